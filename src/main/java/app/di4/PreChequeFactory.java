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
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;

/** Фабрика, предоставляющая OrderCheckInUseCase из OrderModule. */
public final class PreChequeFactory implements a_2<OrderCheckInUseCase> {
  
  /**
   * The widest factory here: twelve providers, stored in the same order the module method takes
   * them. hintStoreProvider supplies SpasiboHintStore. None is resolved until get().
   */
  public PreChequeFactory(
      OrderModule module, 
      a_2<VisitApi> visitApiProvider, 
      a_2<OrderStatusApi> orderStatusApiProvider, 
      a_2<PaymentApi> paymentApiProvider, 
      a_2<SpasiboHintStore> hintStoreProvider, 
      a_2<UserProfileApi> userProfileApiProvider, 
      a_2<FullOrganizationApi> fullOrganizationApiProvider, 
      a_2<CurrencyRepository> currencyRepositoryProvider, 
      a_2<PreChequeUseCase> preChequeUseCaseProvider, 
      a_2<AnalyticsTracker> analyticsTrackerProvider, 
      a_2<DurationTracker> durationTrackerProvider, 
      a_2<ResourceManager> resourceManagerProvider, 
      a_2<CrashReporter> crashReporterProvider) {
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
   * Only forwards to the constructor, keeping the same parameter order.
   */
  public static PreChequeFactory create(OrderModule module,
      a_2<VisitApi> visitApiProvider,
      a_2<OrderStatusApi> orderStatusApiProvider,
      a_2<PaymentApi> paymentApiProvider,
      a_2<SpasiboHintStore> hintStoreProvider,
      a_2<UserProfileApi> userProfileApiProvider,
      a_2<FullOrganizationApi> fullOrganizationApiProvider,
      a_2<CurrencyRepository> currencyRepositoryProvider,
      a_2<PreChequeUseCase> preChequeUseCaseProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<DurationTracker> durationTrackerProvider,
      a_2<ResourceManager> resourceManagerProvider,
      a_2<CrashReporter> crashReporterProvider) {
    return new PreChequeFactory(module, visitApiProvider, orderStatusApiProvider, paymentApiProvider, hintStoreProvider, userProfileApiProvider, fullOrganizationApiProvider, currencyRepositoryProvider, preChequeUseCaseProvider, analyticsTrackerProvider, durationTrackerProvider, resourceManagerProvider, crashReporterProvider);
  }
  
  /**
   * Builds OrderCheckInUseCase through module.provideVisitCheckoutUseCase despite this method's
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
    // The module's result passes through e_2.d before it is returned.
    return e_2.d(module.provideVisitCheckoutUseCase(visitApi, orderStatusApi, paymentApi, hintStore, userProfileApi, fullOrganizationApi, currencyRepository, preChequeUseCase, analyticsTracker, durationTracker, compilation, crashReporter));
  }
  
  @Override
  public OrderCheckInUseCase get() {
    // Every one of the twelve providers is queried on each call, so building this use case
    // resolves its whole dependency set anew.
    return providePreCheque(module, visitApiProvider.get(), orderStatusApiProvider.get(), paymentApiProvider.get(), hintStoreProvider.get(), userProfileApiProvider.get(), fullOrganizationApiProvider.get(), currencyRepositoryProvider.get(), preChequeUseCaseProvider.get(), analyticsTrackerProvider.get(), durationTrackerProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get());
  }
  
  private final OrderModule module;
  
  private final a_2<VisitApi> visitApiProvider;
  
  private final a_2<OrderStatusApi> orderStatusApiProvider;
  
  private final a_2<PaymentApi> paymentApiProvider;
  
  private final a_2<SpasiboHintStore> hintStoreProvider;
  
  private final a_2<UserProfileApi> userProfileApiProvider;
  
  private final a_2<FullOrganizationApi> fullOrganizationApiProvider;
  
  private final a_2<CurrencyRepository> currencyRepositoryProvider;
  
  private final a_2<PreChequeUseCase> preChequeUseCaseProvider;
  
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;
  
  private final a_2<DurationTracker> durationTrackerProvider;
  
  private final a_2<ResourceManager> resourceManagerProvider;
  
  private final a_2<CrashReporter> crashReporterProvider;
}
