package ru.evnovel.guestapp.di.component.app;

import app.base.SitePresenter;
import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.reservation2.OrganizationScreenInjector;
import app.reservation2.ReservationFinishPresenter;
import app.galnerix.AddEmailPresenter;
import app.galnerix.CheckPresenter;
import check.OrderAppliedCampaignsPresenter;
import app.galnerix.OrganizationPresenterInjector;
import check.PaymentMethodPresenter;
import app.galnerix.PaymentResultPresenter;
import app.checkin2.CallWaiterPresenter;
import app.checkin2.CheckInTalvoVioPresenter;
import checkin.CheckInPresenter;
import app.checkin2.CheckInRpkPresenter2;
import app.checkin2.OrderUpdatingPresenter;
import app.checkin2.OrderWaitingPresenter;
import app.checkin2.WriteMessageToWaiterPresenter;
import checkin.WriteMessageToWaiterPresenter_MembersInjector;
import app.checkout.PaymentResultUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.network.ApiHolder;
import com.redmadrobot.evnovel.ui.view.split_order.SplitOrderBottomPanelLayout;
import di.component.OrderComponent2;
import di.component.PaymentResultComponent;
import di.component.SplitOrderComponent;
import di.component.SupportComponent;
import core.AppConfigManager;
import core.AuthHolder;
import app.data2.InformationApi;
import data.OrderApi;
import app.data2.OrderCompletionApi;
import app.data2.RateApi;
import app.data2.ReservationApi;
import app.data2.SplitOrderApi;
import app.data2.UserProfileApi;
import dialog.CloseSplitOrderDialog;
import dialog.CloseSplitOrderDialog_MembersInjector;
import java.util.Map;
import app.di.factories.ChooseUserLocationModule;
import app.main.MainPresenter2;
import managers.AlertManager;
import app.resources2.ResourceManager;
import app.di4.AnalyticsServiceFactory;
import app.di4.AnalyticsTrackerFactory;
import app.di4.AuthServiceFactory;
import app.di4.CheckoutFactory;
import modules.CompletionFactory;
import modules.FeedFactory2;
import app.di4.OrderModule;
import app.di4.OrderModule2;
import app.di4.OrderTrackingModule;
import app.di4.OrganizationVisitModule;
import app.di4.PaymentResultModule;
import app.di4.ReservationModule;
import app.di4.ResourceStorageModule;
import modules.SupportFactory;
import app.di4.WaiterModule;
import nearby.NearbyPlacesPresenter;
import app.organization.presenter.ImageViewerPresenter;
import app.organization.presenter.OrganizationInfoPresenter;
import panel.SplitOrderBottomPanelLayout_MembersInjector;
import app.talvovio.InputTalvoVioPresenter;
import pay.MainPayPresenter;
import popup.PopupCheckInPresenter;
import primer.PrimerPresenter;
import rank.PlaceRankPresenter;
import rank.RanksAboutPresenter;
import reservation.ReservationViewModel;
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule;
import ru.evnovel.guestapp.di.module.device.user.PreChequeModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderRepositoryModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderRepositoryModule_ProvideOrderRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.AbonementModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.AbonementModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.DeliveryModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.DeliveryModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.GoodsUrlsModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.PreorderModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.PreorderModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.VitrinaModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.VitrinaModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.model.common.WebOrderType;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter;
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter;
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter_MembersInjector;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.repository.WebOrderRepository;
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;
import app.invite.SplitOrderUseCase;
import app.invite.SplitOrderUseCase2;
import app.organization.presenters.CrashReportingMembersInjector;
import app.organization.presenters.OrganizationMembersInjector;
import app.organization.presenters.SplitOrderPresenter;
import app.organization.presenters.SubOrderWaitingPresenter;
import dialog.TipsRangeDialog;
import app.checkin.CheckInWaiterInteractor;

/**
 * Holds the nested component implementations. Each child keeps a reference to every ancestor (app,
 * device, user and, below the order level, order), so it can reach any provider higher up without
 * going through the chain.
 */
public final class DaggerAppComponent {
  private static final class OrderComponentImpl implements OrderComponent {
    /**
     * This field is not final and is not set in the constructor shown. It must hold a provider
     * before any WriteMessageToWaiterPresenter is injected, or the get() below fails.
     */
    private im.a_2<CheckInWaiterInteractor> provideCallWaiterUseCaseProvider;

    /**
     * Self reference handed to child builders, so a child built from this order scope reads its
     * providers through this exact instance.
     */
    private final OrderComponentImpl orderComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private WriteMessageToWaiterPresenter injectWriteMessageToWaiterPresenter(
        WriteMessageToWaiterPresenter instance) {
      // A fresh get() happens on every inject call, so each presenter receives whatever the
      // provider yields at that moment.
      WriteMessageToWaiterPresenter_MembersInjector.injectCallWaiterUseCase(instance, provideCallWaiterUseCaseProvider.get());
      return instance;
    }

    /**
     * Every child builder gets the full ancestor chain plus this order scope. A child created here
     * can depend on order-scoped bindings such as the order repository.
     */
    @Override
    public DeepLinkComponent.Builder deepLinkBuilder() {
      return new DeepLinkComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    @Override
    public void inject(MainPresenter2 presenter) {
      injectMainPresenter(presenter);
    }

    @Override
    public PaymentResultComponent.Builder paymentResultBuilder() {
      return new PaymentResultComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    /**
     * The reservation builder is typed as SupportComponent.Builder. ReservationComponentImpl
     * implements that interface.
     */
    @Override
    public SupportComponent.Builder reservationBuilder() {
      return new ReservationComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    @Override
    public SplitOrderComponent.Builder splitOrderBuilder() {
      return new SplitOrderComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    @Override
    public OrderComponent2.Builder validateCodeBuilder() {
      return new ValidateCodeComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    @Override
    public WebOrderComponent.Builder webOrderBuilder() {
      return new WebOrderComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    /**
     * The ancestor fields are final and assigned before initialize runs. Providers created in
     * initialize may then read them.
     */
    private OrderComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrganizationVisitModule organizationVisitModule, WaiterModule waiterModule,
        OrderModule orderModule, PreChequeModule preChequeModule, GooglePayModule googlePayModule,
        ResourceStorageModule resourceStorageModule, OrderTrackingModule orderTrackingModule,
        ChooseUserLocationModule chooseUserLocationModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      // This must stay after the three assignments above. Moving it earlier would let initialize
      // see null ancestor references.
      initialize(organizationVisitModule, waiterModule, orderModule, preChequeModule, googlePayModule, resourceStorageModule, orderTrackingModule, chooseUserLocationModule);
    }

    @Override
    public void inject(MainPresenter presenter) {
      injectMainPresenter2(presenter);
    }

    @Override
    public void inject(MainPayPresenter presenter) {
      injectMainPayPresenter(presenter);
    }

    @Override
    public void inject(InputTalvoVioPresenter presenter) {
      injectInputTalvoVioPresenter(presenter);
    }

    @Override
    public void inject(CheckInPresenter presenter) {
      injectCheckInPresenter(presenter);
    }

    @Override
    public void inject(CheckPresenter presenter) {
      injectCheckPresenter(presenter);
    }

    @Override
    public void inject(GooglePayPaymentPresenter presenter) {
      injectGooglePayPaymentPresenter(presenter);
    }

    @Override
    public void inject(TipsRangeDialog dialog) {
      injectTipsRangeDialog(dialog);
    }

    @Override
    public void inject(OrderAppliedCampaignsPresenter presenter) {
      injectOrderAppliedCampaignsPresenter(presenter);
    }

    @Override
    public void inject(OrderWaitingPresenter presenter) {
      injectOrderWaitingPresenter(presenter);
    }

    @Override
    public void inject(OrderUpdatingPresenter presenter) {
      injectOrderUpdatingPresenter(presenter);
    }

    @Override
    public void inject(AddEmailPresenter presenter) {
      injectAddEmailDialogPresenter(presenter);
    }

    @Override
    public void inject(CheckInRpkPresenter2 presenter) {
      injectCheckInRpkPresenter(presenter);
    }

    @Override
    public void inject(CheckInRpkPresenter presenter) {
      injectCheckInRpkPresenter2(presenter);
    }

    @Override
    public void inject(CheckInTalvoVioPresenter presenter) {
      injectCheckInTalvoVioPresenter(presenter);
    }

    @Override
    public void inject(PopupCheckInPresenter presenter) {
      injectPopupCheckInPresenter(presenter);
    }

    @Override
    public void inject(CallWaiterPresenter presenter) {
      injectCallWaiterPresenter(presenter);
    }

    @Override
    public void inject(WriteMessageToWaiterPresenter presenter) {
      injectWriteMessageToWaiterPresenter(presenter);
    }

    @Override
    public void inject(NearbyPlacesPresenter presenter) {
      injectNearbyPlacesPresenter(presenter);
    }

    @Override
    public void inject(OrganizationInfoPresenter presenter) {
      injectOrganizationInfoPresenter(presenter);
    }

    @Override
    public void inject(SitePresenter presenter) {
      injectOrganizationAboutPresenter(presenter);
    }

    @Override
    public void inject(ImageViewerPresenter presenter) {
      injectImageViewerPresenter(presenter);
    }

    @Override
    public void inject(PlaceRankPresenter presenter) {
      injectEvvaLinPresenter(presenter);
    }

    @Override
    public void inject(RanksAboutPresenter presenter) {
      injectRanksAboutPresenter(presenter);
    }

    // No members to inject.
    @Override
    public void inject(PaymentMethodPresenter presenter) {
    }

    // No members to inject.
    @Override
    public void inject(PrimerPresenter presenter) {
    }
  }

  /**
   * This is a child of the order scope. It keeps no provider fields, so its repository and use
   * case are rebuilt on every injection.
   */
  private static final class PaymentResultComponentImpl implements PaymentResultComponent {
    private final PaymentResultComponentImpl paymentResultComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final PaymentResultModule paymentResultModule;

    private PaymentResultPresenter injectPaymentResultPresenter(PaymentResultPresenter instance) {
      // The resource manager, use case and config are injected in this order. Each value is
      // fetched from its provider at call time.
      OrganizationPresenterInjector.injectRepository(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      // paymentResultUseCase() is called afresh here rather than read from a field. Two injected
      // presenters therefore each trigger their own factory call.
      OrganizationPresenterInjector.injectRouter(instance, paymentResultUseCase());
      OrganizationPresenterInjector.injectInteractor(instance, (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
      return instance;
    }

    private OrderCompletionApi paymentResultRepository() {
      // Creates the completion API from the module, the API holder and the auth holder. It is
      // called once per paymentResultUseCase() call.
      return CompletionFactory.create(paymentResultModule, (ApiHolder) appComponentImpl.provideApiProvider.get(), (AuthHolder) appComponentImpl.authHolderProvider.get());
    }

    private PaymentResultUseCase paymentResultUseCase() {
      // The arguments are positional. Their order must match CheckoutFactory.create exactly, and
      // the casts only narrow the provider results to the expected types.
      return CheckoutFactory.create(paymentResultModule, paymentResultRepository(), (RateApi) deviceComponentImpl.provideRateAppRepositoryProvider.get(), (InformationApi) appComponentImpl.provideInfoRepositoryProvider.get(), (AppConfigManager) appComponentImpl.appConfigManagerProvider.get(), (CurrencyRepository) appComponentImpl.provideCurrencyRepositoryProvider.get(), (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get(), (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get(), (AlertManager) appComponentImpl.provideAlertManagerProvider.get(), (ResourceManager) appComponentImpl.resourceManagerProvider.get(), (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
    }

    @Override
    public void inject(PaymentResultPresenter presenter) {
      injectPaymentResultPresenter(presenter);
    }

    private PaymentResultComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, PaymentResultModule paymentResultModuleParam) {
      this.appComponentImpl = appComponentImpl;

      this.deviceComponentImpl = deviceComponentImpl;

      this.userComponentImpl = userComponentImpl;

      this.orderComponentImpl = orderComponentImpl;

      this.paymentResultModule = paymentResultModuleParam;
    }
  }

  /**
   * Split order scope. Both use cases are created on demand from the module passed to the
   * constructor.
   */
  private static final class SplitOrderComponentImpl implements SplitOrderComponent {
    private final SplitOrderComponentImpl splitOrderComponentImpl = this;

    private final OrderModule2 splitOrderModule;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private CloseSplitOrderDialog injectCloseSplitOrderDialog(CloseSplitOrderDialog instance) {
      CloseSplitOrderDialog_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private SplitOrderBottomPanelLayout injectSplitOrderBottomPanelLayout(
        SplitOrderBottomPanelLayout instance) {
      SplitOrderBottomPanelLayout_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    private SplitOrderPresenter injectSplitOrderPresenter(SplitOrderPresenter instance) {
      CrashReportingMembersInjector.injectFeedService(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      // splitOrderUseCase() runs anew for each injected presenter.
      CrashReportingMembersInjector.injectProvider(instance, splitOrderUseCase());
      CrashReportingMembersInjector.injectSettings(instance, (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
      CrashReportingMembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    private SubOrderWaitingPresenter injectSubOrderWaitingPresenter(
        SubOrderWaitingPresenter instance) {
      // The sub-order presenter gets a SplitOrderUseCase, which is a different type from the
      // SplitOrderUseCase2 given to SplitOrderPresenter.
      OrganizationMembersInjector.injectDelegate(instance, subOrderWaitingUseCase());
      OrganizationMembersInjector.injectCache(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    /**
     * Each use case below calls this method itself. The two use cases therefore never share the
     * result of a single repository call.
     */
    private SplitOrderApi splitOrderRepository() {
      return AuthServiceFactory.create(splitOrderModule, (ApiHolder) appComponentImpl.provideApiProvider.get(), (AuthHolder) appComponentImpl.authHolderProvider.get());
    }

    private SplitOrderUseCase2 splitOrderUseCase() {
      // The arguments are positional and must follow AnalyticsServiceFactory.create. The order
      // repository comes from the parent order scope, and the profile repository from the user
      // scope.
      return AnalyticsServiceFactory.create(splitOrderModule, splitOrderRepository(), (OrderApi) orderComponentImpl.provideOrderRepositoryProvider.get(), (AppConfigManager) appComponentImpl.appConfigManagerProvider.get(), (UserProfileApi) userComponentImpl.provideProfileRepositoryProvider.get(), (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get(), (ResourceManager) appComponentImpl.resourceManagerProvider.get(), (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get(), (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
    }

    private SplitOrderUseCase subOrderWaitingUseCase() {
      // This is a narrower argument list than splitOrderUseCase(), with no config, profile or
      // analytics tracker.
      return AnalyticsTrackerFactory.create(splitOrderModule, splitOrderRepository(), (OrderApi) orderComponentImpl.provideOrderRepositoryProvider.get(), (ResourceManager) appComponentImpl.resourceManagerProvider.get(), (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get(), (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
    }

    @Override
    public void inject(SplitOrderPresenter presenter) {
      injectSplitOrderPresenter(presenter);
    }

    private SplitOrderComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, OrderModule2 splitOrderModuleParam) {
      this.appComponentImpl = appComponentImpl;

      this.deviceComponentImpl = deviceComponentImpl;

      this.userComponentImpl = userComponentImpl;

      this.orderComponentImpl = orderComponentImpl;

      this.splitOrderModule = splitOrderModuleParam;
    }

    @Override
    public void inject(SplitOrderBottomPanelLayout layout) {
      injectSplitOrderBottomPanelLayout(layout);
    }

    @Override
    public void inject(CloseSplitOrderDialog dialog) {
      injectCloseSplitOrderDialog(dialog);
    }

    @Override
    public void inject(SubOrderWaitingPresenter presenter) {
      injectSubOrderWaitingPresenter(presenter);
    }
  }

  /**
   * Web order scope. All provider fields are set once in initialize, and the presenter is later
   * served from provideWebOrderUseCaseProvider5.
   */
  private static final class WebOrderComponentImpl implements WebOrderComponent {
    private im.a_2<WebOrderRepository> provideOrderRepositoryProvider;

    private im.a_2<GoodsUrlsUseCase> provideGoodsUrlsUseCaseProvider;

    private im.a_2<WebOrderUseCase> provideWebOrderUseCaseProvider;

    private im.a_2<WebOrderUseCase> provideWebOrderUseCaseProvider2;

    private im.a_2<WebOrderUseCase> provideWebOrderUseCaseProvider3;

    private im.a_2<WebOrderUseCase> provideWebOrderUseCaseProvider4;

    private im.a_2<Map<WebOrderType, im.a_2<WebOrderUseCase>>> mapOfWebOrderTypeAndProviderOfWebOrderUseCaseProvider;

    private im.a_2<WebOrderUseCase> provideWebOrderUseCaseProvider5;

    private final WebOrderComponentImpl webOrderComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    /**
     * The order of statements here is required. Each provider is built from ones created on the
     * lines before it, so moving a line up would pass a null field.
     */
    private void initialize(WebOrderModule webOrderModule,
        WebOrderRepositoryModule webOrderRepositoryModule, GoodsUrlsModule goodsUrlsModule,
        PreorderModule preorderModule, VitrinaModule vitrinaModule, AbonementModule abonementModule,
        DeliveryModule deliveryModule) {
      // This single repository provider feeds the goods URLs use case, which in turn feeds all
      // four typed use cases.
      this.provideOrderRepositoryProvider = mk.c_2.a(WebOrderRepositoryModule_ProvideOrderRepositoryFactory.create(webOrderRepositoryModule, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      // The same goods URLs provider is shared by the preorder, vitrina, abonement and delivery
      // use cases. Unlike the lines after it, it is passed on without the extra mk.c_2.a call.
      this.provideGoodsUrlsUseCaseProvider = GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory.create(goodsUrlsModule, provideOrderRepositoryProvider, appComponentImpl.resourceManagerProvider);
      // The preorder use case is the only one of the four that also takes the event duration
      // tracker.
      this.provideWebOrderUseCaseProvider = mk.c_2.a(PreorderModule_ProvideWebOrderUseCaseFactory.create(preorderModule, provideGoodsUrlsUseCaseProvider, orderComponentImpl.provideOrderRepositoryProvider, appComponentImpl.provideEventDurationTrackerProvider, appComponentImpl.provideAnalyticsProvider));
      this.provideWebOrderUseCaseProvider2 = mk.c_2.a(VitrinaModule_ProvideWebOrderUseCaseFactory.create(vitrinaModule, provideGoodsUrlsUseCaseProvider, orderComponentImpl.provideOrderRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      this.provideWebOrderUseCaseProvider3 = mk.c_2.a(AbonementModule_ProvideWebOrderUseCaseFactory.create(abonementModule, provideGoodsUrlsUseCaseProvider, orderComponentImpl.provideOrderRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      this.provideWebOrderUseCaseProvider4 = mk.c_2.a(DeliveryModule_ProvideWebOrderUseCaseFactory.create(deliveryModule, provideGoodsUrlsUseCaseProvider, orderComponentImpl.provideOrderRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      // Maps each WebOrderType to its use case provider. The 4 passed first equals the number of
      // entries added. Adding a type means adding an entry and changing that number to match.
      this.mapOfWebOrderTypeAndProviderOfWebOrderUseCaseProvider = mk.d_2.b(4).c(WebOrderType.PREORDER, provideWebOrderUseCaseProvider).c(WebOrderType.VITRINA, provideWebOrderUseCaseProvider2).c(WebOrderType.ABONEMENT, provideWebOrderUseCaseProvider3).c(WebOrderType.DELIVERY, provideWebOrderUseCaseProvider4).b();
      // The final use case is built from the map, not from a single type. It is the only one
      // handed to the presenter.
      this.provideWebOrderUseCaseProvider5 = mk.c_2.a(WebOrderModule_ProvideWebOrderUseCaseFactory.create(webOrderModule, mapOfWebOrderTypeAndProviderOfWebOrderUseCaseProvider));
    }

    private WebOrderPresenter injectWebOrderPresenter(WebOrderPresenter instance) {
      // The presenter gets the map-based use case, never one of the four typed ones directly.
      WebOrderPresenter_MembersInjector.injectWebOrderUseCase(instance, provideWebOrderUseCaseProvider5.get());
      WebOrderPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      WebOrderPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    @Override
    public void inject(WebOrderPresenter presenter) {
      injectWebOrderPresenter(presenter);
    }

    /**
     * The seven modules are passed straight through to initialize. None of them is kept as a
     * field.
     */
    private WebOrderComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, WebOrderModule webOrderModule,
        WebOrderRepositoryModule webOrderRepositoryModule, GoodsUrlsModule goodsUrlsModule,
        PreorderModule preorderModule, VitrinaModule vitrinaModule, AbonementModule abonementModule,
        DeliveryModule deliveryModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      // This runs after the ancestor fields are set, because initialize reads appComponentImpl and
      // orderComponentImpl.
      initialize(webOrderModule, webOrderRepositoryModule, goodsUrlsModule, preorderModule, vitrinaModule, abonementModule, deliveryModule);
    }
  }

  /**
   * Reservation scope. It implements SupportComponent and is created by reservationBuilder().
   */
  private static final class ReservationComponentImpl implements SupportComponent {
    private im.a_2<ReservationApi> provideReservationRepositoryProvider;

    private im.a_2<ReservationViewModel> provideReservationUseCaseProvider;

    private final ReservationComponentImpl reservationComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    /**
     * The repository provider is created first because the use case provider on the next line
     * takes it as input.
     */
    private void initialize(ReservationModule reservationModule) {
      this.provideReservationRepositoryProvider = mk.c_2.a(SupportFactory.create(reservationModule, appComponentImpl.provideApiProvider));
      // This draws on the app scope (resources, persistent storage, analytics) and the user scope
      // (profile repository), alongside the repository created just above.
      this.provideReservationUseCaseProvider = mk.c_2.a(FeedFactory2.create(reservationModule, appComponentImpl.resourceManagerProvider, provideReservationRepositoryProvider, userComponentImpl.provideProfileRepositoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
    }

    private ReservationFinishPresenter injectReservationFinishPresenter(
        ReservationFinishPresenter instance) {
      OrganizationScreenInjector.injectSession(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      // The preference store slot receives the ReservationViewModel from
      // provideReservationUseCaseProvider.
      OrganizationScreenInjector.injectPreferenceStore(instance, provideReservationUseCaseProvider.get());
      OrganizationScreenInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      OrganizationScreenInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }
  }
}
