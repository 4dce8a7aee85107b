package app.di4;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import checkin2.OrderWaitingUseCase;
import app.data2.PaymentApi;
import app.data2.VisitApi;
import app.resources2.ResourceManager;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая OrderWaitingUseCase из OrderModule. */
public final class ReceiptFactory implements a_2<OrderWaitingUseCase> {
  
  /**
   * Constructor order is VisitApi, PaymentApi, AnalyticsTracker, ResourceManager, DurationTracker,
   * CrashReporter. This matches the module method, where ResourceManager comes before
   * DurationTracker.
   */
  public ReceiptFactory(OrderModule module, a_2<VisitApi> visitApiProvider,
      a_2<PaymentApi> paymentApiProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ResourceManager> resourceManagerProvider,
      a_2<DurationTracker> durationTrackerProvider,
      a_2<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.visitApiProvider = visitApiProvider;
    this.paymentApiProvider = paymentApiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.durationTrackerProvider = durationTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }
  
  public static ReceiptFactory create(OrderModule module,
      a_2<VisitApi> visitApiProvider, a_2<PaymentApi> paymentApiProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<ResourceManager> resourceManagerProvider,
      a_2<DurationTracker> durationTrackerProvider,
      a_2<CrashReporter> crashReporterProvider) {
    return new ReceiptFactory(module, visitApiProvider, paymentApiProvider, analyticsTrackerProvider, resourceManagerProvider, durationTrackerProvider, crashReporterProvider);
  }
  
  /**
   * Builds OrderWaitingUseCase through module.provideVisitUseCase despite this method's name. The
   * ResourceManager argument is named compilation. The result passes through e_2.d first.
   */
  public static OrderWaitingUseCase provideReceipt(OrderModule module, VisitApi visitApi,
      app.data2.PaymentApi paymentApi, AnalyticsTracker analyticsTracker, ResourceManager compilation,
      DurationTracker durationTracker, CrashReporter crashReporter) {
    return e_2.d(module.provideVisitUseCase(visitApi, paymentApi, analyticsTracker, compilation, durationTracker, crashReporter));
  }
  
  @Override
  public OrderWaitingUseCase get() {
    // All six providers are read per call; each get() builds anew through the module.
    return provideReceipt(module, visitApiProvider.get(), paymentApiProvider.get(), analyticsTrackerProvider.get(), resourceManagerProvider.get(), durationTrackerProvider.get(), crashReporterProvider.get());
  }
  
  private final OrderModule module;
  
  private final a_2<VisitApi> visitApiProvider;
  
  private final a_2<PaymentApi> paymentApiProvider;
  
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;
  
  private final a_2<ResourceManager> resourceManagerProvider;
  
  private final a_2<DurationTracker> durationTrackerProvider;
  
  private final a_2<CrashReporter> crashReporterProvider;
}
