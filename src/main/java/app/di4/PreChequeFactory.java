/*
 * Supplies an OrderCheckInUseCase built from twelve dependencies. The constructor or create stores
 * OrderModule and twelve providers. get() resolves each one and hands the values to the static
 * providePreCheque, which calls module.provideOrderCheckInUseCase and rejects a null result
 * through checkNotNullFromProvides. Two of the dependencies, OrderStatusApi and PaymentApi, are
 * the same types that ApiClientFactory and ServiceFactory2 produce.
 */
package app.di4;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.data2.FullOrganizationApi;
import app.data2.OrderStatusApi;
import app.data2.PaymentApi;
import app.data2.SpasiboHintStore;
import app.data2.VisitApi;
import app.data2.UserProfileApi;
import app.order3.OrderCheckInUseCase;
import app.resources2.ResourceManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;

/** Фабрика, предоставляющая OrderCheckInUseCase из OrderModule. */
public final class PreChequeFactory implements Provider<OrderCheckInUseCase> {
  
  /**
   * The constructor only stores references and calls no provider. A failing dependency, or a null
   * provider passed here, shows up only on the first get(), not when the factory is constructed.
   */
  public PreChequeFactory(
      OrderModule module, 
      Provider<VisitApi> visitApiProvider, 
      Provider<OrderStatusApi> orderStatusApiProvider, 
      Provider<PaymentApi> paymentApiProvider, 
      Provider<SpasiboHintStore> hintStoreProvider, 
      Provider<UserProfileApi> userProfileApiProvider, 
      Provider<FullOrganizationApi> fullOrganizationApiProvider, 
      Provider<CurrencyRepository> currencyRepositoryProvider, 
      Provider<PreChequeUseCase> preChequeUseCaseProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<DurationTracker> durationTrackerProvider, 
      Provider<ResourceManager> resourceManagerProvider, 
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.visitApiProvider = visitApiProvider;
    this.orderStatusApiProvider = orderStatusApiProvider;
    this.paymentApiProvider = paymentApiProvider;
    this.hintStoreProvider = hintStoreProvider;
    this.userProfileApiProvider = userProfileApiProvider;
    this.fullOrganizationApiProvider = fullOrganizationApiProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.preChequeUseCaseProvider = preChequeUseCaseProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.durationTrackerProvider = durationTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }
  
  /**
   * create mirrors the constructor argument for argument, so a new dependency needs a parameter in
   * both lists, a field, and a slot in the get() call.
   */
  public static PreChequeFactory create(OrderModule module,
      Provider<VisitApi> visitApiProvider,
      Provider<OrderStatusApi> orderStatusApiProvider,
      Provider<PaymentApi> paymentApiProvider,
      Provider<SpasiboHintStore> hintStoreProvider,
      Provider<UserProfileApi> userProfileApiProvider,
      Provider<FullOrganizationApi> fullOrganizationApiProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<PreChequeUseCase> preChequeUseCaseProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DurationTracker> durationTrackerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    // The argument order matches the constructor's. Every Provider here has a different type
    // argument, so swapping two of them is caught at compile time.
    return new PreChequeFactory(module, visitApiProvider, orderStatusApiProvider, paymentApiProvider, hintStoreProvider, userProfileApiProvider, fullOrganizationApiProvider, currencyRepositoryProvider, preChequeUseCaseProvider, analyticsTrackerProvider, durationTrackerProvider, resourceManagerProvider, crashReporterProvider);
  }
  
  /**
   * Builds OrderCheckInUseCase through module.provideOrderCheckInUseCase despite this method's
   * name. The ResourceManager parameter is named compilation here. The order is VisitApi,
   * OrderStatusApi, PaymentApi, SpasiboHintStore, UserProfileApi, FullOrganizationApi,
   * CurrencyRepository, PreChequeUseCase, AnalyticsTracker, DurationTracker, ResourceManager,
   * CrashReporter. Several neighbours are distinct types, so a swap fails to compile, but keep the
   * order when adding any.
   */
  public static OrderCheckInUseCase providePreCheque(OrderModule module, VisitApi visitApi,
      OrderStatusApi orderStatusApi, app.data2.PaymentApi paymentApi, SpasiboHintStore hintStore,
      UserProfileApi userProfileApi, FullOrganizationApi fullOrganizationApi,
      CurrencyRepository currencyRepository, PreChequeUseCase preChequeUseCase,
      AnalyticsTracker analyticsTracker, DurationTracker durationTracker, ResourceManager compilation,
      CrashReporter crashReporter) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideOrderCheckInUseCase(visitApi, orderStatusApi, paymentApi, hintStore, userProfileApi, fullOrganizationApi, currencyRepository, preChequeUseCase, analyticsTracker, durationTracker, compilation, crashReporter));
  }
  
  @Override
  public OrderCheckInUseCase get() {
    // Arguments are evaluated left to right, so the VisitApi provider runs first and the
    // CrashReporter provider runs last. If one throws, the later providers are not called and no
    // use case is built. Nothing is cached, so each get() repeats all twelve lookups and the
    // module call.
    return providePreCheque(module, visitApiProvider.get(), orderStatusApiProvider.get(), paymentApiProvider.get(), hintStoreProvider.get(), userProfileApiProvider.get(), fullOrganizationApiProvider.get(), currencyRepositoryProvider.get(), preChequeUseCaseProvider.get(), analyticsTrackerProvider.get(), durationTrackerProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get());
  }
  
  /**
   * All thirteen fields are final and assigned only in the constructor, so a factory never changes
   * which module or providers it uses.
   */
  private final OrderModule module;
  
  private final Provider<VisitApi> visitApiProvider;
  
  /**
   * The OrderStatusApi and PaymentApi providers are asked again on every get(), so the module
   * receives whatever those providers return at that moment.
   */
  private final Provider<OrderStatusApi> orderStatusApiProvider;
  
  private final Provider<PaymentApi> paymentApiProvider;
  
  private final Provider<SpasiboHintStore> hintStoreProvider;
  
  private final Provider<UserProfileApi> userProfileApiProvider;
  
  private final Provider<FullOrganizationApi> fullOrganizationApiProvider;
  
  private final Provider<CurrencyRepository> currencyRepositoryProvider;
  
  private final Provider<PreChequeUseCase> preChequeUseCaseProvider;
  
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  
  private final Provider<DurationTracker> durationTrackerProvider;
  
  private final Provider<ResourceManager> resourceManagerProvider;
  
  private final Provider<CrashReporter> crashReporterProvider;
}
