/*
 * Assembles an OrderCheckInUseCase, the widest of these order factories, from twelve
 * collaborators: visit, order status, payment, hint, profile, organization and currency sources
 * plus the pre-cheque use case and the analytics, timing, resource and crash-reporting helpers.
 * The providers are stored at construction and resolved only inside get(), in the exact order of
 * the module method's parameters. The resolved values then go, with the stored OrderModule, to
 * provideOrderCheckInUseCase. The result passes through Dagger's null check. The static method is
 * the same path for callers holding resolved values.
 */
package modules;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.data2.FullOrganizationApi;
import app.data2.OrderStatusApi;
import app.data2.PaymentApi;
import app.data2.SpasiboHintStore;
import app.data2.UserProfileApi;
import app.data2.VisitApi;
import app.di4.OrderModule;
import app.order3.OrderCheckInUseCase;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;

/**
 * Supplies the OrderCheckInUseCase of OrderModule.provideOrderCheckInUseCase, with
 * visitRepository, orderUpdatingRepository, orderRepository, orderHintsRepository,
 * profileRepository, organizationRepository, currencyRepository, preChequeUseCase, analytics,
 * eventDurationTracker, resourceManager, crashReporter from their providers.
 */
public final class OrderModule_ProvideOrderCheckInUseCaseFactory implements Provider<OrderCheckInUseCase> {
  private final OrderModule module;
  /**
   * visitRepositoryProvider yields a VisitApi and orderUpdatingRepositoryProvider yields an
   * OrderStatusApi. The names follow the parameters of provideOrderCheckInUseCase, not the types
   * they hold.
   */
  private final Provider<VisitApi> visitRepositoryProvider;
  private final Provider<OrderStatusApi> orderUpdatingRepositoryProvider;
  /**
   * The PaymentApi provider is named orderRepositoryProvider, as it is in the other OrderModule
   * factories in this package.
   */
  private final Provider<PaymentApi> orderRepositoryProvider;
  private final Provider<SpasiboHintStore> orderHintsRepositoryProvider;
  private final Provider<UserProfileApi> profileRepositoryProvider;
  private final Provider<FullOrganizationApi> organizationRepositoryProvider;
  private final Provider<CurrencyRepository> currencyRepositoryProvider;
  private final Provider<PreChequeUseCase> preChequeUseCaseProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<DurationTracker> eventDurationTrackerProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Only assigns the thirteen fields and calls nothing. Every provider type here is distinct, so
   * arguments passed out of place fail to compile rather than silently injecting the wrong
   * dependency.
   */
  public OrderModule_ProvideOrderCheckInUseCaseFactory(OrderModule module, Provider<VisitApi> visitRepositoryProvider, Provider<OrderStatusApi> orderUpdatingRepositoryProvider, Provider<PaymentApi> orderRepositoryProvider, Provider<SpasiboHintStore> orderHintsRepositoryProvider, Provider<UserProfileApi> profileRepositoryProvider, Provider<FullOrganizationApi> organizationRepositoryProvider, Provider<CurrencyRepository> currencyRepositoryProvider, Provider<PreChequeUseCase> preChequeUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.orderUpdatingRepositoryProvider = orderUpdatingRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.orderHintsRepositoryProvider = orderHintsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.preChequeUseCaseProvider = preChequeUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Static equivalent of the constructor with the same thirteen arguments in the same order; it
   * adds no checks.
   */
  public static OrderModule_ProvideOrderCheckInUseCaseFactory create(OrderModule module, Provider<VisitApi> visitRepositoryProvider, Provider<OrderStatusApi> orderUpdatingRepositoryProvider, Provider<PaymentApi> orderRepositoryProvider, Provider<SpasiboHintStore> orderHintsRepositoryProvider, Provider<UserProfileApi> profileRepositoryProvider, Provider<FullOrganizationApi> organizationRepositoryProvider, Provider<CurrencyRepository> currencyRepositoryProvider, Provider<PreChequeUseCase> preChequeUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<DurationTracker> eventDurationTrackerProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new OrderModule_ProvideOrderCheckInUseCaseFactory(module, visitRepositoryProvider, orderUpdatingRepositoryProvider, orderRepositoryProvider, orderHintsRepositoryProvider, profileRepositoryProvider, organizationRepositoryProvider, currencyRepositoryProvider, preChequeUseCaseProvider, analyticsProvider, eventDurationTrackerProvider, resourceManagerProvider, crashReporterProvider);
  }

  /**
   * Forwards all twelve resolved values in the order the module method declares them. A null
   * return from provideOrderCheckInUseCase becomes a NullPointerException via
   * checkNotNullFromProvides; any other value is returned as is.
   */
  public static OrderCheckInUseCase provideOrderCheckInUseCase(OrderModule instance, VisitApi visitRepository, OrderStatusApi orderUpdatingRepository, PaymentApi orderRepository, SpasiboHintStore orderHintsRepository, UserProfileApi profileRepository, FullOrganizationApi organizationRepository, CurrencyRepository currencyRepository, PreChequeUseCase preChequeUseCase, AnalyticsTracker analytics, DurationTracker eventDurationTracker, ResourceManager resourceManager, CrashReporter crashReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderCheckInUseCase(visitRepository, orderUpdatingRepository, orderRepository, orderHintsRepository, profileRepository, organizationRepository, currencyRepository, preChequeUseCase, analytics, eventDurationTracker, resourceManager, crashReporter));
  }

  @Override
  public OrderCheckInUseCase get() {
    // The twelve providers are asked strictly left to right, from visitRepositoryProvider to
    // crashReporterProvider. If, for example, preChequeUseCaseProvider (the eighth) throws, the
    // last four are skipped and the module is not called. Every call repeats the whole sequence,
    // because no result is kept here.
    return provideOrderCheckInUseCase(module, visitRepositoryProvider.get(), orderUpdatingRepositoryProvider.get(), orderRepositoryProvider.get(), orderHintsRepositoryProvider.get(), profileRepositoryProvider.get(), organizationRepositoryProvider.get(), currencyRepositoryProvider.get(), preChequeUseCaseProvider.get(), analyticsProvider.get(), eventDurationTrackerProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get());
  }
}
