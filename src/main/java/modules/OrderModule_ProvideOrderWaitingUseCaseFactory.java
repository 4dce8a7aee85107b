/*
 * Assembles an OrderWaitingUseCase from a VisitApi, a PaymentApi and four helpers for analytics,
 * resources, timing and crash reporting. The constructor stores the six providers untouched. get()
 * resolves them in the module method's parameter order and calls provideOrderWaitingUseCase on the
 * stored OrderModule. A null return is turned into a NullPointerException by Dagger's
 * Preconditions. The static method repeats the call for values already resolved.
 */
package modules;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.data2.PaymentApi;
import app.data2.VisitApi;
import app.di4.OrderModule;
import app.resources2.ResourceManager;
import checkin2.OrderWaitingUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the OrderWaitingUseCase of OrderModule.provideOrderWaitingUseCase, with visitRepository,
 * orderRepository, analytics, resourceManager, eventDurationTracker, crashReporter from their
 * providers.
 */
public final class OrderModule_ProvideOrderWaitingUseCaseFactory implements Provider<OrderWaitingUseCase> {
  private final OrderModule module;
  private final Provider<VisitApi> visitRepositoryProvider;
  /**
   * Yields a PaymentApi despite the name; the name follows the matching parameter of
   * provideOrderWaitingUseCase.
   */
  private final Provider<PaymentApi> orderRepositoryProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<DurationTracker> eventDurationTrackerProvider;
  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Only stores the providers. All six types are distinct, so argument mix-ups are caught at
   * compile time.
   */
  public OrderModule_ProvideOrderWaitingUseCaseFactory(OrderModule module, Provider<VisitApi> visitRepositoryProvider, Provider<PaymentApi> orderRepositoryProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ResourceManager> resourceManagerProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static OrderModule_ProvideOrderWaitingUseCaseFactory create(OrderModule module, Provider<VisitApi> visitRepositoryProvider, Provider<PaymentApi> orderRepositoryProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ResourceManager> resourceManagerProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new OrderModule_ProvideOrderWaitingUseCaseFactory(module, visitRepositoryProvider, orderRepositoryProvider, analyticsProvider, resourceManagerProvider, eventDurationTrackerProvider, crashReporterProvider);
  }

  public static OrderWaitingUseCase provideOrderWaitingUseCase(OrderModule instance, VisitApi visitRepository, PaymentApi orderRepository, AnalyticsTracker analytics, ResourceManager resourceManager, DurationTracker eventDurationTracker, CrashReporter crashReporter) {
    // The argument order here, with resourceManager before eventDurationTracker, differs from the
    // CheckUseCase factory. Each call must follow its own module method's signature, not the other
    // factories.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderWaitingUseCase(visitRepository, orderRepository, analytics, resourceManager, eventDurationTracker, crashReporter));
  }

  @Override
  public OrderWaitingUseCase get() {
    // The six providers are asked left to right before the module runs. If visitRepositoryProvider
    // throws, none of the other five are asked and no use case is built. Each get() repeats the
    // full resolution.
    return provideOrderWaitingUseCase(module, visitRepositoryProvider.get(), orderRepositoryProvider.get(), analyticsProvider.get(), resourceManagerProvider.get(), eventDurationTrackerProvider.get(), crashReporterProvider.get());
  }
}
