package ru.evnovel.guestapp.di.component.app;

import account.AppConfigManager;
import account.AuthHolder;
import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.referral2.ReferralCampaignPresenter;
import app.referral2.RouterInjector;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.ui.activity.places.network_map.NetworkPlacesMapActivity;
import com.redmadrobot.evnovel.ui.activity.places.search.SearchPlacesActivity;
import di.component.ListingComponent;
import di.component.MarketingCampaignComponent;
import di.component.MiscComponent;
import di.component.SearchComponent;
import app.data2.PlacesSearchApi;
import app.data2.ReferralApi;
import app.data2.ReferrerApi;
import data.SendPosNfcTagRepository;
import di.PlacesMapPresenter;
import di.PresenterMembersInjector;
import app.di4.AdapterFactory;
import app.di4.ApiServiceFactory;
import app.di4.ApiServiceFactory2;
import app.di4.ConfigObjectFactory;
import app.di4.MapperFactory;
import app.di4.NfcTagModule;
import app.di4.OrderFlowFactory;
import app.di4.RankedObjectFactory;
import app.di4.ReferralModule;
import app.di4.ReferrerModule;
import dimodules.SearchModule;
import app.di4.StorageBackedFactory;
import app.di4.StorageServiceFactory2;
import app.rx2.LocationErrorHelper;
import feed.MainFeedUseCase;
import geodata.LocationRepository;
import app.location.LocationUseCase;
import app.location.PlacesLoadUseCase;
import location.PlacesLocationUseCase;
import app.location.PlacesMapCameraUseCase;
import mapcomponent.MapInfoComponent;
import app.maps.MapIconsRepository;
import networkmap.NetworkMapActivityMembersInjector;
import app.presenter2.NetworkPlacesMapPresenter;
import app.presenter2.PresenterFieldInjector;
import nfc.SendPosNfcTagUseCase;
import permissions.PermissionManager;
import app.placeinfo.PlaceShortInfoPresenter;
import placeinfo.PlaceShortInfoPresenterMembersInjector;
import app.places.map2.PlacesMapDelegate;
import placesmap.PlacesMapDelegateMembersInjector;
import presenter.MainPresenterMembersInjector;
import presenter.ProfilePresenterMembersInjector;
import presenter.ReadTableNfcTagPresenter;
import presenter.SendPosNfcTagPresenter;
import profile.ProfileInfoUseCase;
import app.referral.ReferralLinkTracker;
import app.referral.ReferrerUseCase;
import app.referral.ShareEventTracker;
import referralui.ReferralLinkMembersInjector;
import app.referral3.ReferralLinkPresenter;
import app.referral3.ReferralPresenter;
import referralui.ReferrerMembersInjector;
import app.resources2.ResourceManager;
import ru.evnovel.guestapp.di.component.app.device.user.active_search.ActiveSearchComponent;
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule_ProvideActiveSearchRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule_ProvideActiveSearchUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory;
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter;
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter;
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter;
import ru.evnovel.guestapp.repository.ActiveSearchRepository;
import ru.evnovel.guestapp.repository.ReservationsHistoryRepository;
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase;
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase;
import app.search.SearchPresenter2;
import app.dashboard.DashboardPresenterBinder;
import app.dashboard.PlaceSearchPresenter;
import searchplaces.SearchActivityMembersInjector;
import searchpresenter.SearchPlacesMembersInjector;
import app.search2.SearchPlacesPresenter;

/**
 * Holds the subcomponents of the app graph. Each one keeps references to the app, device and user
 * components it was made from, and resolves shared bindings through their provider fields rather
 * than building its own copies.
 */
public final class DaggerAppComponent {

  /**
   * Scoped below the user component. Its repository and use case are built once per instance of
   * this class, so a new user component gives a new reservation history graph.
   */
  private static final class ReservationsHistoryComponentImpl implements ReservationsHistoryComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private im.a_2<ReservationsHistoryRepository> provideReservationsHistoryRepositoryProvider;

    private im.a_2<ReservationsHistoryUseCase> provideReservationsHistoryUseCaseProvider;

    /**
     * The module instance is used only inside initialize. After that, the bindings depend on it
     * only through the factories it was passed to.
     */
    private ReservationsHistoryComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, ReservationsHistoryModule reservationsHistoryModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(reservationsHistoryModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReservationsHistoryModule reservationsHistoryModuleParam) {
      // Wrapping the factory in mk.c_2.a makes every get() on this field go through that wrapper.
      // The use case below is built from this wrapped provider, so the presenter and the use case
      // reach the repository by the same path.
      this.provideReservationsHistoryRepositoryProvider = mk.c_2.a(ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory.create(reservationsHistoryModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider, appComponentImpl.providePersistentStorageRepositoryProvider));
      // This must run after the repository line. Java passes the field's current value, and before
      // that assignment it would still be null.
      this.provideReservationsHistoryUseCaseProvider = mk.c_2.a(ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory.create(reservationsHistoryModuleParam, provideReservationsHistoryRepositoryProvider));
    }

    @Override
    public void inject(ReservationsHistoryListPresenter reservationsHistoryListPresenter) {
      injectReservationsHistoryListPresenter(reservationsHistoryListPresenter);
    }

    /**
     * A provider is read each time an inject call runs. Injecting the same presenter twice
     * therefore sets its fields again, and any earlier values are overwritten.
     */
    private ReservationsHistoryListPresenter injectReservationsHistoryListPresenter(
        ReservationsHistoryListPresenter instance) {
      ReservationsHistoryListPresenter_MembersInjector.injectReservationsHistoryUseCase(instance, provideReservationsHistoryUseCaseProvider.get());
      // The cast matches the field type the members injector expects. It stays safe only while
      // resourceManagerProvider produces a ResourceManager.
      ReservationsHistoryListPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Although it implements MarketingCampaignComponent, this class also wires the referral,
   * referrer and promocode presenters. It takes three modules for that reason.
   */
  private static final class ReferralCampaignComponentImpl implements MarketingCampaignComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    /**
     * Self-reference kept for symmetry with the other subcomponents. Nothing shown in this class
     * reads it.
     */
    private final ReferralCampaignComponentImpl referralCampaignComponentImpl = this;

    private im.a_2<ShareEventTracker> provideCampaignInfoUseCaseProvider;

    private im.a_2<ReferralApi> provideReferralRepositoryProvider;

    private im.a_2<ReferralLinkTracker> provideReferralUseCaseProvider;

    private im.a_2<ReferrerApi> provideReferrerRepositoryProvider;

    private im.a_2<ReferrerUseCase> provideReferrerUseCaseProvider;

    private im.a_2<EnterPromocodeRepository> provideEnterPromocodeRepositoryProvider;

    private im.a_2<PromocodeCampaignsUseCase> providePromocodeCampaignsUseCaseProvider;

    private ReferralCampaignComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, ReferralModule referralModuleParam, ReferrerModule referrerModuleParam, EnterPromocodeModule enterPromocodeModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(referralModuleParam, referrerModuleParam, enterPromocodeModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReferralModule referralModuleParam,
        final ReferrerModule referrerModuleParam, final EnterPromocodeModule enterPromocodeModuleParam) {
      // Both repositories are declared before the use cases that consume them. The initialization
      // order below depends on this.
      this.provideReferralRepositoryProvider = mk.c_2.a(ApiServiceFactory.create(referralModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      this.provideReferrerRepositoryProvider = mk.c_2.a(ApiServiceFactory2.create(referrerModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      // The referral use case reads both the referral and referrer repositories. Both fields must
      // be assigned before this line, or it would capture null.
      this.provideReferralUseCaseProvider = mk.c_2.a(OrderFlowFactory.create(referralModuleParam, provideReferralRepositoryProvider, provideReferrerRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      this.provideReferrerUseCaseProvider = mk.c_2.a(ConfigObjectFactory.create(referrerModuleParam, provideReferrerRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      // Built from the referrer module and repository, like the referrer use case, but as a
      // separate binding. The field and the use case are not shared objects.
      this.provideCampaignInfoUseCaseProvider = mk.c_2.a(RankedObjectFactory.create(referrerModuleParam, provideReferrerRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      // Reads the activated campaigns cache from the user component. The promocode repository is
      // therefore tied to the lifetime of that user component.
      this.provideEnterPromocodeRepositoryProvider = mk.c_2.a(EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory.create(enterPromocodeModuleParam, appComponentImpl.provideApiProvider, userComponentImpl.provideActivatedCampaignsCacheProvider, appComponentImpl.authHolderProvider));
      // Depends on the repository assigned on the line above, and on two providers from the user
      // component.
      this.providePromocodeCampaignsUseCaseProvider = mk.c_2.a(EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory.create(enterPromocodeModuleParam, provideEnterPromocodeRepositoryProvider, userComponentImpl.providePromoRepositoryProvider, userComponentImpl.provideOrganisationsListRepositoryProvider));
    }

    @Override
    public void inject(ReferralLinkPresenter referralLinkPresenter) {
      injectReferralPresenter(referralLinkPresenter);
    }

    @Override
    public void inject(ReferralPresenter referralPresenter) {
      injectReferrerPresenter(referralPresenter);
    }

    @Override
    public void inject(ReferralCampaignPresenter referralCampaignPresenter) {
      injectCampaignInfoPresenter(referralCampaignPresenter);
    }

    @Override
    public void inject(MarketingCampaignPresenter marketingCampaignPresenter) {
      injectMarketingCampaignPresenter(marketingCampaignPresenter);
    }

    /**
     * This overload injects nothing. A PlaceMarketingCampaignsListPresenter passed here keeps
     * whatever field values it already had.
     */
    @Override
    public void inject(PlaceMarketingCampaignsListPresenter placeMarketingCampaignsListPresenter) {
    }

    private ReferralLinkPresenter injectReferralPresenter(ReferralLinkPresenter instance) {
      ReferralLinkMembersInjector.injectReferralUseCase(instance, provideReferralUseCaseProvider.get());
      ReferralLinkMembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    private ReferralPresenter injectReferrerPresenter(ReferralPresenter instance) {
      ReferrerMembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      ReferrerMembersInjector.injectReferrerUseCase(instance, provideReferrerUseCaseProvider.get());
      return instance;
    }

    /**
     * The campaign info use case goes in as the router, and the resource manager as the navigator.
     * The injector's method names do not match the types passed, so go by the argument types.
     */
    private ReferralCampaignPresenter injectCampaignInfoPresenter(
        ReferralCampaignPresenter instance) {
      RouterInjector.injectRouter(instance, provideCampaignInfoUseCaseProvider.get());
      RouterInjector.injectNavigator(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    private MarketingCampaignPresenter injectMarketingCampaignPresenter(
        MarketingCampaignPresenter instance) {
      // The marketing presenter gets the same provideCampaignInfoUseCaseProvider instance as the
      // referral campaign presenter.
      MarketingCampaignPresenter_MembersInjector.injectCampaignInfoUseCase(instance, provideCampaignInfoUseCaseProvider.get());
      MarketingCampaignPresenter_MembersInjector.injectPromocodeCampaignsUseCase(instance, providePromocodeCampaignsUseCaseProvider.get());
      MarketingCampaignPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      MarketingCampaignPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      MarketingCampaignPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }
  }

  /**
   * Implements ListingComponent but wires the NFC tag presenters. The module is named
   * sendPosNfcTagModuleParam here and passed to both factories.
   */
  private static final class SendPosNfcTagComponentImpl implements ListingComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final SendPosNfcTagComponentImpl sendPosNfcTagComponentImpl = this;

    private im.a_2<SendPosNfcTagRepository> provideSendPosNfcTagRepositoryProvider;

    private im.a_2<SendPosNfcTagUseCase> provideSendPosNfcTagUseCaseProvider;

    private SendPosNfcTagComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, NfcTagModule sendPosNfcTagModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(sendPosNfcTagModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NfcTagModule sendPosNfcTagModuleParam) {
      // The repository takes the API, persistent storage and auth holder in this argument order.
      // The order differs from the factory calls in the other subcomponents, so check it against
      // each factory's signature.
      this.provideSendPosNfcTagRepositoryProvider = mk.c_2.a(StorageServiceFactory2.create(sendPosNfcTagModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
      // Must follow the repository assignment, because it captures the provider field's value at
      // this point.
      this.provideSendPosNfcTagUseCaseProvider = mk.c_2.a(AdapterFactory.create(sendPosNfcTagModuleParam, provideSendPosNfcTagRepositoryProvider));
    }

    @Override
    public void inject(SendPosNfcTagPresenter sendPosNfcTagPresenter) {
      injectSendPosNfcTagPresenter(sendPosNfcTagPresenter);
    }

    @Override
    public void inject(ReadTableNfcTagPresenter readTableNfcTagPresenter) {
      injectReadTableNfcTagPresenter(readTableNfcTagPresenter);
    }

    /**
     * Only the analytics tracker is injected into ReadTableNfcTagPresenter. It is passed through a
     * method named injectPresenter.
     */
    private ReadTableNfcTagPresenter injectReadTableNfcTagPresenter(
        ReadTableNfcTagPresenter instance) {
      MainPresenterMembersInjector.injectPresenter(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * The setter names do not match the argument types. The use case goes into injectRouter and
     * the ResourceManager into injectConfig.
     */
    private SendPosNfcTagPresenter injectSendPosNfcTagPresenter(SendPosNfcTagPresenter instance) {
      ProfilePresenterMembersInjector.injectRouter(instance, provideSendPosNfcTagUseCaseProvider.get());
      ProfilePresenterMembersInjector.injectConfig(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      ProfilePresenterMembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      ProfilePresenterMembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }
  }

  /**
   * Has no bindings or modules of its own. Every dependency comes from the app, device or user
   * component, so the constructor only stores them.
   */
  private static final class MapInfoComponentImpl implements MapInfoComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final MapInfoComponentImpl mapInfoComponentImpl = this;

    private MapInfoComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public void inject(PlaceShortInfoPresenter placeShortInfoPresenter) {
      injectPlaceShortInfoPresenter(placeShortInfoPresenter);
    }

    @Override
    public void inject(NetworkPlacesMapPresenter networkPlacesMapPresenter) {
      injectNetworkPlacesMapPresenter(networkPlacesMapPresenter);
    }

    @Override
    public void inject(PlacesMapPresenter placesMapPresenter) {
      injectPlacesMapPresenter(placesMapPresenter);
    }

    @Override
    public void inject(NetworkPlacesMapActivity networkPlacesMapActivity) {
      injectNetworkPlacesMapActivity(networkPlacesMapActivity);
    }

    @Override
    public void inject(PlacesMapDelegate placesMapDelegate) {
      injectBasePlacesMapDelegate(placesMapDelegate);
    }

    private PlacesMapDelegate injectBasePlacesMapDelegate(PlacesMapDelegate instance) {
      PlacesMapDelegateMembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      PlacesMapDelegateMembersInjector.injectIconStore(instance, (MapIconsRepository) appComponentImpl.provideImageStoreProvider.get());
      PlacesMapDelegateMembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    private NetworkPlacesMapActivity injectNetworkPlacesMapActivity(
        NetworkPlacesMapActivity instance) {
      // The NavigatorHolder provider itself is passed, not a value from get(). The activity can
      // resolve the holder lazily.
      com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      NetworkMapActivityMembersInjector.injectLocationErrorHelper(instance, (LocationErrorHelper) appComponentImpl.locationErrorHelperProvider.get());
      return instance;
    }

    /**
     * Places-location use case comes from the device component. The permission manager and image
     * store come from the app component.
     */
    private NetworkPlacesMapPresenter injectNetworkPlacesMapPresenter(
        NetworkPlacesMapPresenter instance) {
      PresenterFieldInjector.injectPlacesLocationUseCase(instance, (PlacesLocationUseCase) deviceComponentImpl.providePlacesLocationUseCaseProvider.get());
      PresenterFieldInjector.injectPermissionManager(instance, (PermissionManager) appComponentImpl.permissionManagerProvider.get());
      PresenterFieldInjector.injectImageStore(instance, (MapIconsRepository) appComponentImpl.provideImageStoreProvider.get());
      return instance;
    }

    private PlaceShortInfoPresenter injectPlaceShortInfoPresenter(PlaceShortInfoPresenter instance) {
      PlaceShortInfoPresenterMembersInjector.injectPermissionsManager(instance, (PermissionManager) appComponentImpl.permissionManagerProvider.get());
      PlaceShortInfoPresenterMembersInjector.injectLocationUseCase(instance, (LocationUseCase) deviceComponentImpl.provideLocationUseCaseProvider.get());
      PlaceShortInfoPresenterMembersInjector.injectAppConfigManager(instance, (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
      PlaceShortInfoPresenterMembersInjector.injectEventDurationTracker(instance, (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
      return instance;
    }

    /**
     * Setter names do not describe what they receive: setConfig gets a PlacesLocationUseCase,
     * setStorage a PermissionManager, setFlowRouter an AuthHolder, setRouter an AppConfigManager
     * and setNotifier a PlacesLoadUseCase. Keep each cast aligned with what the setter's parameter
     * takes.
     */
    private PlacesMapPresenter injectPlacesMapPresenter(PlacesMapPresenter instance) {
      PresenterMembersInjector.setTracker(instance, (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
      PresenterMembersInjector.setLocationService(instance, (PlacesMapCameraUseCase) deviceComponentImpl.providePlacesMapCameraUseCaseProvider.get());
      PresenterMembersInjector.setConfig(instance, (PlacesLocationUseCase) deviceComponentImpl.providePlacesLocationUseCaseProvider.get());
      // Reads from the user component, so this presenter can only be injected while a user
      // component exists.
      PresenterMembersInjector.setSession(instance, (ProfileInfoUseCase) userComponentImpl.provideProfileInfoUseCaseProvider.get());
      PresenterMembersInjector.setSettings(instance, (LocationRepository) appComponentImpl.provideLocationRepositoryProvider.get());
      PresenterMembersInjector.setStorage(instance, (PermissionManager) appComponentImpl.permissionManagerProvider.get());
      PresenterMembersInjector.setFlowRouter(instance, (AuthHolder) appComponentImpl.authHolderProvider.get());
      PresenterMembersInjector.setNotifier(instance, (PlacesLoadUseCase) deviceComponentImpl.providePlacesLoadUseCaseProvider.get());
      PresenterMembersInjector.setRouter(instance, (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
      return instance;
    }
  }

  /**
   * Owns the active search repository and use case, one pair per instance of this component.
   */
  private static final class ActiveSearchComponentImpl implements ActiveSearchComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final ActiveSearchComponentImpl activeSearchComponentImpl = this;

    private im.a_2<ActiveSearchRepository> provideActiveSearchRepositoryProvider;

    private im.a_2<ActiveSearchUseCase> provideActiveSearchUseCaseProvider;

    private ActiveSearchComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, ActiveSearchModule activeSearchModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(activeSearchModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActiveSearchModule activeSearchModuleParam) {
      // The repository arguments here are in storage-first order: storage, API, auth holder. This
      // differs from the other repository factories.
      this.provideActiveSearchRepositoryProvider = mk.c_2.a(ActiveSearchModule_ProvideActiveSearchRepositoryFactory.create(activeSearchModuleParam, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      // Unlike the other use cases, this one also takes the device-level location repository, the
      // resource manager and the crash reporter. Their providers are passed uninvoked, so they are
      // resolved when the use case is created.
      this.provideActiveSearchUseCaseProvider = mk.c_2.a(ActiveSearchModule_ProvideActiveSearchUseCaseFactory.create(activeSearchModuleParam, provideActiveSearchRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
    }

    @Override
    public void inject(ActiveSearchPresenter activeSearchPresenter) {
      injectActiveSearchPresenter(activeSearchPresenter);
    }

    private ActiveSearchPresenter injectActiveSearchPresenter(ActiveSearchPresenter instance) {
      ActiveSearchPresenter_MembersInjector.injectActiveSearchUseCase(instance, provideActiveSearchUseCaseProvider.get());
      ActiveSearchPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Search graph with its own network repository and search use case. Presenters and the activity
   * are injected from here.
   */
  private static final class SearchComponentImpl implements SearchComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final SearchComponentImpl searchComponentImpl = this;

    private im.a_2<PlacesSearchApi> provideNetworkRepositoryProvider;

    /**
     * The field is typed SearchPresenter2 but filled by MapperFactory. It is injected into
     * SearchPlacesPresenter as its search use case.
     */
    private im.a_2<SearchPresenter2> provideNetworkSearchUseCaseProvider;

    private SearchComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, SearchModule searchModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(searchModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchModule searchModuleParam) {
      this.provideNetworkRepositoryProvider = mk.c_2.a(StorageBackedFactory.create(searchModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
      // Depends on provideNetworkRepositoryProvider, which must already be assigned on the line
      // above.
      this.provideNetworkSearchUseCaseProvider = mk.c_2.a(MapperFactory.create(searchModuleParam, provideNetworkRepositoryProvider));
    }

    @Override
    public void inject(SearchPlacesPresenter searchPlacesPresenter) {
      injectSearchPlacesPresenter(searchPlacesPresenter);
    }

    @Override
    public void inject(PlaceSearchPresenter searchGeoPresenter) {
      injectSearchGeoPresenter(searchGeoPresenter);
    }

    @Override
    public void inject(SearchPlacesActivity searchPlacesActivity) {
      injectSearchPlacesActivity(searchPlacesActivity);
    }

    private SearchPlacesActivity injectSearchPlacesActivity(SearchPlacesActivity instance) {
      com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      SearchActivityMembersInjector.injectLocationErrorHelper(instance, (LocationErrorHelper) appComponentImpl.locationErrorHelperProvider.get());
      return instance;
    }

    private SearchPlacesPresenter injectSearchPlacesPresenter(SearchPlacesPresenter instance) {
      SearchPlacesMembersInjector.injectSearchUseCase(instance, provideNetworkSearchUseCaseProvider.get());
      SearchPlacesMembersInjector.injectLocationUseCase(instance, (LocationUseCase) deviceComponentImpl.provideLocationUseCaseProvider.get());
      SearchPlacesMembersInjector.injectPermissionsManager(instance, (PermissionManager) appComponentImpl.permissionManagerProvider.get());
      SearchPlacesMembersInjector.injectAppConfigManager(instance, (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
      SearchPlacesMembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Binds the feed use case from the user component as the router, and the analytics tracker as
     * the callback.
     */
    private PlaceSearchPresenter injectSearchGeoPresenter(PlaceSearchPresenter instance) {
      DashboardPresenterBinder.bindRouter(instance, (MainFeedUseCase) userComponentImpl.provideFeedUseCaseProvider.get());
      DashboardPresenterBinder.bindCallback(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Declares no bindings and no inject methods of its own. It only keeps the parent component
   * references.
   */
  private static final class RpkComponentImpl implements MiscComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final RpkComponentImpl rpkComponentImpl = this;
  }
}
