package app.di4;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import talvovio.InputTalvoVioUseCase;
import app.data2.PaymentApi;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import im.a_2;
import mk.e_2;

/**
 * Supplies an InputTalvoVioUseCase through the module's provideOrderTrackingUseCase, which takes
 * five dependencies.
 */
public final class OrderServiceFactory implements a_2<InputTalvoVioUseCase> {
  private final OrderTrackingModule module;

  private final a_2<PaymentApi> paymentApiProvider;

  private final a_2<ResourceManager> resourceManagerProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<DurationTracker> durationTrackerProvider;

  private final a_2<CrashReporter> reporterProvider;

  public OrderServiceFactory(OrderTrackingModule module, a_2<PaymentApi> paymentApiProvider,
      a_2<ResourceManager> resourceManagerProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<DurationTracker> durationTrackerProvider, a_2<CrashReporter> reporterProvider) {
    this.module = module;
    this.paymentApiProvider = paymentApiProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.durationTrackerProvider = durationTrackerProvider;
    this.reporterProvider = reporterProvider;
  }

  public static OrderServiceFactory create(OrderTrackingModule module,
      a_2<PaymentApi> paymentApiProvider, a_2<ResourceManager> resourceManagerProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<DurationTracker> durationTrackerProvider,
      a_2<CrashReporter> reporterProvider) {
    return new OrderServiceFactory(module, paymentApiProvider, resourceManagerProvider, analyticsTrackerProvider, durationTrackerProvider, reporterProvider);
  }

  /**
   * The arguments go to the module in this exact order: payment API, resources, analytics,
   * duration tracker, crash reporter. Keep the order if you add a parameter.
   */
  public static InputTalvoVioUseCase provideOrderService(OrderTrackingModule module,
      PaymentApi paymentApi, ResourceManager resourceManager, AnalyticsTracker analyticsTracker,
      DurationTracker durationTracker, CrashReporter crashReporter) {
    return e_2.d(module.provideOrderTrackingUseCase(paymentApi, resourceManager, analyticsTracker, durationTracker, crashReporter));
  }

  @Override
  public InputTalvoVioUseCase get() {
    return provideOrderService(module, paymentApiProvider.get(), resourceManagerProvider.get(), analyticsTrackerProvider.get(), durationTrackerProvider.get(), reporterProvider.get());
  }
}
