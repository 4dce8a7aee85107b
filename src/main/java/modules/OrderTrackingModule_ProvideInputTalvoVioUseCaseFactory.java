/*
 * Assembles an InputTalvoVioUseCase from a PaymentApi and four helpers for resources, analytics,
 * timing and crash reporting. It draws on OrderTrackingModule rather than OrderModule. The
 * providers are kept until get(), which resolves them in parameter order and calls
 * provideInputTalvoVioUseCase on the stored module instance. A null return is rejected by Dagger's
 * Preconditions. The static method takes resolved values for the same call.
 */
package modules;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.data2.PaymentApi;
import app.di4.OrderTrackingModule;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import talvovio.InputTalvoVioUseCase;

/**
 * Supplies the InputTalvoVioUseCase of OrderTrackingModule.provideInputTalvoVioUseCase, with
 * orderRepository, resourceManager, analytics, eventDurationTracker, crashReporter from their
 * providers.
 */
public final class OrderTrackingModule_ProvideInputTalvoVioUseCaseFactory implements Provider<InputTalvoVioUseCase> {
  private final OrderTrackingModule module;
  /**
   * Yields a PaymentApi; the name matches the orderRepository parameter of
   * provideInputTalvoVioUseCase, not the type.
   */
  private final Provider<PaymentApi> orderRepositoryProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<DurationTracker> eventDurationTrackerProvider;
  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Stores the module and five providers without calling them. Each provider type is distinct, so
   * passing them in the wrong order does not compile.
   */
  public OrderTrackingModule_ProvideInputTalvoVioUseCaseFactory(OrderTrackingModule module, Provider<PaymentApi> orderRepositoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static OrderTrackingModule_ProvideInputTalvoVioUseCaseFactory create(OrderTrackingModule module, Provider<PaymentApi> orderRepositoryProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new OrderTrackingModule_ProvideInputTalvoVioUseCaseFactory(module, orderRepositoryProvider, resourceManagerProvider, analyticsProvider, eventDurationTrackerProvider, crashReporterProvider);
  }

  public static InputTalvoVioUseCase provideInputTalvoVioUseCase(OrderTrackingModule instance, PaymentApi orderRepository, ResourceManager resourceManager, AnalyticsTracker analytics, DurationTracker eventDurationTracker, CrashReporter crashReporter) {
    // Returns the module's object unchanged when it is non-null; a null return surfaces as a
    // NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideInputTalvoVioUseCase(orderRepository, resourceManager, analytics, eventDurationTracker, crashReporter));
  }

  @Override
  public InputTalvoVioUseCase get() {
    // The providers are asked in order: payment API, resources, analytics, duration tracker, crash
    // reporter. If the third throws, the last two are skipped and the module is not called.
    // Nothing is cached, so each get() repeats this.
    return provideInputTalvoVioUseCase(module, orderRepositoryProvider.get(), resourceManagerProvider.get(), analyticsProvider.get(), eventDurationTrackerProvider.get(), crashReporterProvider.get());
  }
}
