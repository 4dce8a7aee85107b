package ru.evnovel.guestapp.di.component.app;

import caching.ProviderWrapper;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;
import com.redmadrobot.evnovel.ui.activity.main.MainActivity;
import di.component.CampaignComponent;
import di.component.CompilationComponent;
import components.HistoryComponent;
import di.component.MarketingCampaignComponent;
import di.component.MiscComponent;
import di.component.NetworkComponent;
import components.OrganizationComponent;
import components.ProfileComponent;
import di.component.SearchComponent;
import components.SendPosNfcTagComponent;
import debugpanel.DebugPanelTarget;
import dependency.Provider;
import injection.BottomMenuInjector;
import mapinfo.MapInfoComponent;
import menu.BottomMenuItems;
import app.di4.AppModule;
import app.di4.CacheModule;
import app.di4.PaymentProfileModule;
import modules.PlaceModule;
import app.di4.RpkModule;
import app.di4.SessionModule;
import app.resources2.ResourceManager;
import ru.evnovel.guestapp.di.component.app.device.user.EnterPromocodeComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementComponent;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementModule;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementModule_ProvideAbonementPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.active_search.ActiveSearchComponent;
import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.compilation.CompilationsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponComponent;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponModule;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponModule_ProvideAbonementPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.feed.FeedListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gallery.GalleryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupModule;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupModule_ProvideGiftGroupPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutModule;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutModule_ProvidePlaceAboutPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.web_reservation.WebReservationComponent;
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory;
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter;
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter;
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouterImpl;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouterImpl;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouterImpl_Factory;
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity_MembersInjector;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupPresenter;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupPresenter_Factory;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData;
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity;
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter;
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity;
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.coupon.CouponPresenter;
import ru.evnovel.guestapp.ui.features.place.PlacePresenter;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter;
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase;
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;

public final class DaggerAppComponent {

  /**
   * Promocode screens are built per user: the repository reads the activated-campaigns cache from
   * the user component and the API and auth holder from the app component. Both presenters here
   * get their dependencies through field injection and are never created by this component.
   */
  private static final class EnterPromocodeComponentImpl implements EnterPromocodeComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    /**
     * Lets child components and injectors refer to this instance the same way they refer to the
     * parent components.
     */
    private final EnterPromocodeComponentImpl enterPromocodeComponentImpl = this;

    private Provider<EnterPromocodeRepository> provideEnterPromocodeRepositoryProvider;

    private Provider<EnterPromocodeUseCase> provideEnterPromocodeUseCaseProvider;

    private Provider<PromocodeCampaignsUseCase> providePromocodeCampaignsUseCaseProvider;

    private EnterPromocodeComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        EnterPromocodeModule enterPromocodeModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(enterPromocodeModule);

    }

    private void initialize(final EnterPromocodeModule enterPromocodeModule) {
      // Each provider here is assigned before any later line passes it on, because the factories
      // take the provider object itself; moving a line above the one that assigns its input would
      // hand a null provider to the factory.
      this.provideEnterPromocodeRepositoryProvider = ProviderWrapper.wrap(EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory.create(enterPromocodeModule, appComponentImpl.provideApiProvider, userComponentImpl.provideActivatedCampaignsCacheProvider, appComponentImpl.authHolderProvider));
      // Built on top of the repository provider from the line above, so the use case reads its
      // repository through that provider rather than holding a fixed repository.
      this.provideEnterPromocodeUseCaseProvider = ProviderWrapper.wrap(EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory.create(enterPromocodeModule, provideEnterPromocodeRepositoryProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider));
      // Shares the same repository provider with the use case above, and also reads the promo and
      // organisations-list repositories from the user-level component.
      this.providePromocodeCampaignsUseCaseProvider = ProviderWrapper.wrap(EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory.create(enterPromocodeModule, provideEnterPromocodeRepositoryProvider, userComponentImpl.providePromoRepositoryProvider, userComponentImpl.provideOrganisationsListRepositoryProvider));
    }

    /**
     * The use case comes from this component, while the resource manager and crash reporter come
     * from the app component; the casts are needed because those app-level providers are not typed
     * to these classes.
     */
    private EnterPromocodePresenter injectEnterPromocodePresenter(
        EnterPromocodePresenter instance) {
      EnterPromocodePresenter_MembersInjector.injectEnterPromocodeUseCase(instance, provideEnterPromocodeUseCaseProvider.get());
      EnterPromocodePresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      EnterPromocodePresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    /**
     * Same pattern as the promocode presenter, but with the campaigns use case in place of the
     * entry use case.
     */
    private PromocodeCampaignsPresenter injectPromocodeCampaignsPresenter(
        PromocodeCampaignsPresenter instance) {
      PromocodeCampaignsPresenter_MembersInjector.injectPromocodeCampaignsUseCase(instance, providePromocodeCampaignsUseCaseProvider.get());
      PromocodeCampaignsPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      PromocodeCampaignsPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    @Override
    public void inject(EnterPromocodePresenter presenter) {
      injectEnterPromocodePresenter(presenter);
    }

    @Override
    public void inject(PromocodeCampaignsPresenter promocodeCampaignsPresenter) {
      injectPromocodeCampaignsPresenter(promocodeCampaignsPresenter);
    }
  }

  /**
   * Builds the gift group screen from its module. The screen data provider feeds the presenter
   * factory, so the presenter is tied to the module instance given to this component.
   */
  private static final class GiftGroupComponentImpl implements GiftGroupComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final GiftGroupComponentImpl giftGroupComponentImpl = this;

    private Provider<GiftGroupScreenData> provideGiftGroupPresenterProvider;

    private Provider<GiftGroupPresenter> giftGroupPresenterProvider;

    private GiftGroupComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        GiftGroupModule giftGroupModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(giftGroupModule);

    }

    private void initialize(final GiftGroupModule giftGroupModule) {
      // Despite its name, this provider yields the screen data, not the presenter; the presenter
      // is built on the next line from it.
      this.provideGiftGroupPresenterProvider = ProviderWrapper.wrap(GiftGroupModule_ProvideGiftGroupPresenterFactory.create(giftGroupModule));
      this.giftGroupPresenterProvider = ProviderWrapper.wrap(GiftGroupPresenter_Factory.create(provideGiftGroupPresenterProvider, appComponentImpl.resourceManagerProvider));
    }

    /**
     * The navigator holder is injected as a provider, not as a value, so the activity resolves it
     * itself. The presenter, in contrast, is resolved once here with get() and stored on the
     * activity.
     */
    private GiftGroupActivity injectGiftGroupActivity(GiftGroupActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      GiftGroupActivity_MembersInjector.injectPresenter(instance, giftGroupPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(GiftGroupActivity activity) {
      injectGiftGroupActivity(activity);
    }
  }

  /**
   * Abonement screens get a router that wraps the app-level router, and a presenter built by the
   * module from that router and the resource manager.
   */
  private static final class AbonementComponentImpl implements AbonementComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final AbonementComponentImpl abonementComponentImpl = this;

    private Provider<AbonementRouterImpl> abonementRouterImplProvider;

    private Provider<AbonementRouter> abonementRouterProvider;

    private Provider<AbonementPresenter> provideAbonementPresenterProvider;

    private AbonementComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        AbonementModule abonementModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(abonementModule);

    }

    private void initialize(final AbonementModule abonementModule) {
      // The implementation provider is left unwrapped; only the interface-typed provider below is
      // wrapped, and that wrapped one is what the presenter factory receives.
      this.abonementRouterImplProvider = AbonementRouterImpl_Factory.create(appComponentImpl.provideRouterProvider);
      this.abonementRouterProvider = ProviderWrapper.wrap(abonementRouterImplProvider);
      // Uses abonementRouterProvider, not abonementRouterImplProvider, so the presenter sees the
      // router only through its interface type.
      this.provideAbonementPresenterProvider = ProviderWrapper.wrap(AbonementModule_ProvideAbonementPresenterFactory.create(abonementModule, appComponentImpl.resourceManagerProvider, abonementRouterProvider));
    }

    private AbonementActivity injectAbonementActivity(AbonementActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      AbonementActivity_MembersInjector.injectPresenter(instance, provideAbonementPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AbonementActivity activity) {
      injectAbonementActivity(activity);
    }
  }

  /**
   * Mirrors the abonement component: a coupon router over the app-level router, and a presenter
   * from the coupon module.
   */
  private static final class CouponComponentImpl implements CouponComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final CouponComponentImpl couponComponentImpl = this;

    private Provider<CouponRouterImpl> couponRouterImplProvider;

    private Provider<CouponRouter> couponRouterProvider;

    /**
     * Holds the coupon presenter even though the field and factory names say abonement; the type,
     * CouponPresenter, is what the activity receives.
     */
    private Provider<CouponPresenter> provideAbonementPresenterProvider;

    private CouponComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        CouponModule couponModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(couponModule);

    }

    private void initialize(final CouponModule couponModule) {
      // As in the abonement component, only the interface-typed router provider below is wrapped
      // and passed on.
      this.couponRouterImplProvider = CouponRouterImpl_Factory.create(appComponentImpl.provideRouterProvider);
      this.couponRouterProvider = ProviderWrapper.wrap(couponRouterImplProvider);
      this.provideAbonementPresenterProvider = ProviderWrapper.wrap(CouponModule_ProvideAbonementPresenterFactory.create(couponModule, appComponentImpl.resourceManagerProvider, couponRouterProvider));
    }

    private CouponActivity injectCouponActivity(CouponActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      CouponActivity_MembersInjector.injectPresenter(instance, provideAbonementPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CouponActivity activity) {
      injectCouponActivity(activity);
    }
  }

  /**
   * The about-place presenter needs the place rank use case, which lives at user scope, so this
   * component can only be built from a user component.
   */
  private static final class PlaceAboutComponentImpl implements PlaceAboutComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final PlaceAboutComponentImpl placeAboutComponentImpl = this;

    private Provider<PlaceAboutPresenter> providePlaceAboutPresenterProvider;

    private PlaceAboutComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        PlaceAboutModule placeAboutModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(placeAboutModule);

    }

    private void initialize(final PlaceAboutModule placeAboutModule) {
      this.providePlaceAboutPresenterProvider = ProviderWrapper.wrap(PlaceAboutModule_ProvidePlaceAboutPresenterFactory.create(placeAboutModule, userComponentImpl.provideEvvaLinUseCaseProvider, appComponentImpl.resourceManagerProvider));
    }

    private PlaceAboutActivity injectPlaceAboutActivity(PlaceAboutActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      PlaceAboutActivity_MembersInjector.injectPresenter(instance, providePlaceAboutPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PlaceAboutActivity activity) {
      injectPlaceAboutActivity(activity);
    }
  }

  private static final class PlaceComponentImpl implements PlaceComponent {

    private Provider<PlacePresenter> placePresenterProvider;
  }

  /**
   * Holds per-user state and acts as the parent for every feature component; each builder below
   * receives the app, device and this user component so the child can read providers from all
   * three levels.
   */
  private static final class UserComponentImpl implements UserComponent {
    /**
     * Kept as a field in addition to being passed to initialize, so it stays available after
     * construction.
     */
    private final AppModule authModule;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl = this;

    private UserComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, AppModule authModule, PlaceModule placeModule,
        RpkModule rpkModule, PaymentProfileModule paymentProfileModule, SessionModule sessionModule,
        CacheModule cacheModule, UserFavoritesModule userFavoritesModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.authModule = authModule;
      // initialize must run last in the constructor, after the parent components are stored,
      // because the providers it creates read from them.
      initialize(authModule, placeModule, rpkModule, paymentProfileModule, sessionModule, cacheModule, userFavoritesModule);

    }

    /**
     * This MainActivity also receives the bottom menu items from the device component; the one
     * handled in injectMainActivity2 gets only the navigator holder.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      BottomMenuInjector.injectBottomMenu(instance, (BottomMenuItems) deviceComponentImpl.provideBottomMenuItemsProvider.get());
      return instance;
    }

    /**
     * A different MainActivity class from another package; it is fully qualified so both overloads
     * of inject can coexist.
     */
    private ru.evnovel.guestapp.ui.activity.main.MainActivity injectMainActivity2(
        ru.evnovel.guestapp.ui.activity.main.MainActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      return instance;
    }

    @Override
    public void inject(MainActivity target) {
      injectMainActivity(target);
    }

    @Override
    public void inject(ru.evnovel.guestapp.ui.activity.main.MainActivity target) {
      injectMainActivity2(target);
    }

    @Override
    public void inject(DebugPanelTarget debugPanelTarget) {
      injectDependencyDebugPanelProvider(debugPanelTarget);
    }

    @Override
    public ProfileComponent.Builder profileBuilder() {
      // Every call returns a new builder, so each feature screen gets its own child component and
      // its own child-scoped providers.
      return new ProfileComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public MiscComponent.Builder rpkBuilder() {
      return new RpkComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public SearchComponent.Builder searchBuilder() {
      return new SearchComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public HistoryComponent.Builder historyBuilder() {
      return new HistoryComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public ActiveSearchComponent.Builder activeSearchBuilder() {
      return new ActiveSearchComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public CampaignComponent.Builder campaignsBuilder() {
      return new CampaignsComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public CampaignsListComponent.Builder campaignsListBuilder() {
      return new CampaignsListComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public NetworkComponent.Builder networkBuilder() {
      return new NetworkComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public CompilationsListComponent.Builder compilationsListBuilder() {
      return new CompilationsListComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public CompilationComponent.Builder compilationBuilder() {
      return new CompilationComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public SendPosNfcTagComponent.Builder sendPosNfcTagBuilder() {
      return new SendPosNfcTagComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public WebReservationComponent.Builder webReservationComponentBuilder() {
      return new WebReservationComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public EnterPromocodeComponent.Builder enterPromocodeBuilder() {
      return new EnterPromocodeComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public MapInfoComponent.Builder mapInfoBuilder() {
      return new MapInfoComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public GalleryComponent.Builder galleryBuilder() {
      return new GalleryComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public PlaceComponent.Builder placeBuilder() {
      return new PlaceComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public PlaceAboutComponent.Builder placeAboutBuilder() {
      return new PlaceAboutComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public OrganizationComponent.Builder organizationBuilder() {
      return new OrganizationComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    /**
     * Returns the order component builder, despite the check-in name of the method.
     */
    @Override
    public OrderComponent.Builder checkInBuilder() {
      return new OrderComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public MapComponent.Builder mapBuilder() {
      return new MapComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public ReservationsHistoryComponent.Builder reservationsHistoryComponentBuilder() {
      return new ReservationsHistoryComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public MarketingCampaignComponent.Builder referralCampaignBuidler() {
      return new ReferralCampaignComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public AbonementComponent.Builder abonementBuilder() {
      return new AbonementComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public CouponComponent.Builder couponBuilder() {
      return new CouponComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public GiftGroupComponent.Builder giftGroupBuilder() {
      return new GiftGroupComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }

    @Override
    public FeedListComponent.Builder feedListBuilder() {
      return new FeedListComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
    }
  }
}
