/*
 * Supplies an OrderWaitingUseCase: the object stores OrderModule and six providers, and each get()
 * resolves them and passes the values to the static provideReceipt. provideReceipt forwards them
 * to module.provideOrderWaitingUseCase and rejects a null result. Callers that already hold the
 * six instances can call the static method directly.
 */
package app.di4;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import checkin2.OrderWaitingUseCase;
import app.data2.PaymentApi;
import app.data2.VisitApi;
import app.resources2.ResourceManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая OrderWaitingUseCase из OrderModule. */
public final class ReceiptFactory implements Provider<OrderWaitingUseCase> {
  
  /**
   * ResourceManager comes before DurationTracker, the same order the module method takes, so get()
   * passes the values straight through. PreChequeFactory uses the opposite order for these two
   * types.
   */
  public ReceiptFactory(OrderModule module, Provider<VisitApi> visitApiProvider,
      Provider<PaymentApi> paymentApiProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<DurationTracker> durationTrackerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.visitApiProvider = visitApiProvider;
    this.paymentApiProvider = paymentApiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.durationTrackerProvider = durationTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }
  
  /**
   * create adds nothing beyond calling the constructor with the same arguments in the same order.
   */
  public static ReceiptFactory create(OrderModule module,
      Provider<VisitApi> visitApiProvider, Provider<PaymentApi> paymentApiProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<DurationTracker> durationTrackerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new ReceiptFactory(module, visitApiProvider, paymentApiProvider, analyticsTrackerProvider, resourceManagerProvider, durationTrackerProvider, crashReporterProvider);
  }
  
  /**
   * Builds OrderWaitingUseCase through module.provideOrderWaitingUseCase despite this method's name. The
   * ResourceManager argument is named compilation. The result passes through Preconditions.checkNotNullFromProvides first.
   */
  public static OrderWaitingUseCase provideReceipt(OrderModule module, VisitApi visitApi,
      app.data2.PaymentApi paymentApi, AnalyticsTracker analyticsTracker, ResourceManager compilation,
      DurationTracker durationTracker, CrashReporter crashReporter) {
    return Preconditions.checkNotNullFromProvides(module.provideOrderWaitingUseCase(visitApi, paymentApi, analyticsTracker, compilation, durationTracker, crashReporter));
  }
  
  @Override
  public OrderWaitingUseCase get() {
    // Providers run left to right, starting with VisitApi. A throwing provider stops the call
    // before the module is reached. Nothing is memoised, so each call asks the module again.
    return provideReceipt(module, visitApiProvider.get(), paymentApiProvider.get(), analyticsTrackerProvider.get(), resourceManagerProvider.get(), durationTrackerProvider.get(), crashReporterProvider.get());
  }
  
  /**
   * Fields never change after construction. When adding a dependency, keep their types in step
   * with the constructor, create and provideReceipt.
   */
  private final OrderModule module;
  
  private final Provider<VisitApi> visitApiProvider;
  
  private final Provider<PaymentApi> paymentApiProvider;
  
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  
  private final Provider<ResourceManager> resourceManagerProvider;
  
  private final Provider<DurationTracker> durationTrackerProvider;
  
  private final Provider<CrashReporter> crashReporterProvider;
}
