/*
 * Provides InputTalvoVioUseCase objects from OrderTrackingModule for dependency injection. The
 * constructor or create only stores the module and one provider per dependency, and nothing is
 * resolved until get() runs. Each get() resolves all five providers and passes the values to the
 * static provideOrderService, which calls the module and rejects a null result.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import talvovio.InputTalvoVioUseCase;
import app.data2.PaymentApi;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies an InputTalvoVioUseCase through the module's provideInputTalvoVioUseCase, which takes
 * five dependencies.
 */
public final class OrderServiceFactory implements Provider<InputTalvoVioUseCase> {
  private final OrderTrackingModule module;

  private final Provider<PaymentApi> paymentApiProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DurationTracker> durationTrackerProvider;

  private final Provider<CrashReporter> reporterProvider;

  public OrderServiceFactory(OrderTrackingModule module, Provider<PaymentApi> paymentApiProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DurationTracker> durationTrackerProvider, Provider<CrashReporter> reporterProvider) {
    this.module = module;
    this.paymentApiProvider = paymentApiProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.durationTrackerProvider = durationTrackerProvider;
    this.reporterProvider = reporterProvider;
  }

  public static OrderServiceFactory create(OrderTrackingModule module,
      Provider<PaymentApi> paymentApiProvider, Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DurationTracker> durationTrackerProvider,
      Provider<CrashReporter> reporterProvider) {
    // Each provider has a distinct type argument, so passing them in the wrong order fails to
    // compile.
    return new OrderServiceFactory(module, paymentApiProvider, resourceManagerProvider, analyticsTrackerProvider, durationTrackerProvider, reporterProvider);
  }

  public static InputTalvoVioUseCase provideOrderService(OrderTrackingModule module,
      PaymentApi paymentApi, ResourceManager resourceManager, AnalyticsTracker analyticsTracker,
      DurationTracker durationTracker, CrashReporter crashReporter) {
    // Calling this static method directly bypasses the providers, so the caller supplies all five
    // values; a null from provideInputTalvoVioUseCase raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideInputTalvoVioUseCase(paymentApi, resourceManager, analyticsTracker, durationTracker, crashReporter));
  }

  @Override
  public InputTalvoVioUseCase get() {
    // Arguments are evaluated left to right, so the providers are called in the order payment API,
    // resource manager, analytics tracker, duration tracker, crash reporter. If any provider
    // throws, the later ones are not called and no use case is built.
    return provideOrderService(module, paymentApiProvider.get(), resourceManagerProvider.get(), analyticsTrackerProvider.get(), durationTrackerProvider.get(), reporterProvider.get());
  }
}
