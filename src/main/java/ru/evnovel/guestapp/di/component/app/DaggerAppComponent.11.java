package ru.evnovel.guestapp.di.component.app;

import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent;
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent;
import ru.evnovel.guestapp.di.module.device.OnboardingModule;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvideMainSearchRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvidePlaceTagRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvideSearchTagsUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoritesUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvideIconGeneratorFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvideMarkerCacheFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvidePlaceRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvidePlacesUseCaseFactory;
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter;
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter;
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter;
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter;
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter_MembersInjector;
import ru.evnovel.guestapp.repository.PlaceTagRepository;
import ru.evnovel.guestapp.repository.SearchRepository;
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter_MembersInjector;
import ru.evnovel.guestapp.usecase.favorites.FavoritesPlaceUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesToggleUseCase;
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase;
import ru.evnovel.guestapp.usecase.search.SearchUseCase;
import ru.evnovel.guestapp.utils.IconGenerator;
import ru.evnovel.guestapp.utils.MarkerCache;
import profile.HistoryListPresenter;
import profile.HistoryListPresenter_MembersInjector;
import app.di4.HistoryModule;
import app.di4.CurrencyUseCaseFactory;
import app.di4.CurrencyRateFactory;
import app.di4.CardStoreFactory;
import app.di4.NetworkModule;
import modules.NetworkRepositoryFactory;
import app.di4.ServiceProviderFactory;
import app.di4.ProcessorFactory;
import app.di4.CampaignModule;
import app.di4.ProcessorFactory2;
import app.di4.SessionRepositoryFactory;
import app.organization4.OrganizationListViewModel;
import app.organization4.NearbyOrganizationViewModel;
import app.data2.OrganizationListApi;
import app.data2.HistoryApi;
import app.data2.OrganizationSearchApi;
import app.history4.HistoryOrderInteractor;
import app.history4.HistoryPager;
import campaigns.pagination.CampaignsPaginationUseCase;
import network.places.NetworkPlacesPresenter;
import places.NetworkPlacesPresenter_MembersInjector;
import app.history2.HistoryDetailPresenter;
import detail.HistoryDetailPresenter_MembersInjector;
import app.checkin3.OrganizationCheckInPresenter;
import app.checkin3.MainScreenInjector;
import app.referral2.OrganizationsWithSameCampaignsPresenter;
import app.referral2.ConfigInjector;
import di.component.NetworkComponent;
import di.component.OrderHistoryComponent;
import di.component.CampaignComponent;
import inject.Provider;
import internal.DoubleCheck;

public final class DaggerAppComponent {
  private static final class OnboardingComponentImpl implements OnboardingComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final DeepLinkComponentImpl deepLinkComponentImpl;

    /**
     * Holds the whole parent chain: app, device, user, order and deep link. The module is passed
     * to initialize after the parent fields are set.
     */
    private OnboardingComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl,
        UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl,
        DeepLinkComponentImpl deepLinkComponentImpl, OnboardingModule onboardingModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      this.deepLinkComponentImpl = deepLinkComponentImpl;
      initialize(onboardingModuleParam);
    }
  }

  private static final class NetworkComponentImpl implements NetworkComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    /**
     * Self-reference kept alongside the parent references; initialize and the injectors use the
     * fields directly.
     */
    private final NetworkComponentImpl networkComponentImpl = this;

    private Provider<OrganizationListApi> provideNetworkRepositoryProvider;

    private Provider<OrganizationListViewModel> provideNetworkPaginationUseCaseProvider;

    private Provider<NearbyOrganizationViewModel> provideNetworkPlacesUseCaseProvider;

    /**
     * Parents are assigned before initialize because initialize dereferences appComponentImpl and
     * deviceComponentImpl.
     */
    private NetworkComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl,
        UserComponentImpl userComponentImpl, NetworkModule networkModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(networkModuleParam);
    }

    /**
     * The pagination and places values are per-component singletons. The location and analytics
     * values come from parent components and follow their scoping.
     */
    private NetworkPlacesPresenter injectNetworkPlacesPresenter(NetworkPlacesPresenter instance) {
      NetworkPlacesPresenter_MembersInjector.injectNetworkPaginationUseCase(instance, provideNetworkPaginationUseCaseProvider.get());
      NetworkPlacesPresenter_MembersInjector.injectNetworkPlacesUseCase(instance, provideNetworkPlacesUseCaseProvider.get());
      NetworkPlacesPresenter_MembersInjector.injectLocationUseCase(instance, deviceComponentImpl.provideLocationUseCaseProvider.get());
      NetworkPlacesPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Reuses the cached places provider and the device location provider that
     * NetworkPlacesPresenter also receives, so both presenters from one component share those
     * instances.
     */
    private OrganizationCheckInPresenter injectOrganizationInfoPopupCheckInPresenter(OrganizationCheckInPresenter instance) {
      MainScreenInjector.injectRouter(instance, appComponentImpl.appConfigManagerProvider.get());
      MainScreenInjector.injectSettings(instance, provideNetworkPlacesUseCaseProvider.get());
      MainScreenInjector.injectConfig(instance, deviceComponentImpl.provideLocationUseCaseProvider.get());
      MainScreenInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Provider order is a dependency order. The repository must be assigned first, because both
     * use-case factories take provideNetworkRepositoryProvider as an argument and keep the
     * reference they were given.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NetworkModule networkModuleParam) {
      // Memoized for this component: every presenter injected here gets the same repository, built
      // from the app-wide API, persistent storage and auth holder.
      this.provideNetworkRepositoryProvider = DoubleCheck.provider(NetworkRepositoryFactory.create(networkModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
      // Depends on the repository above and on the device-level location provider. Either being
      // null at this point breaks the first get().
      this.provideNetworkPaginationUseCaseProvider = DoubleCheck.provider(ServiceProviderFactory.create(networkModuleParam, provideNetworkRepositoryProvider, deviceComponentImpl.provideLocationUseCaseProvider));
      this.provideNetworkPlacesUseCaseProvider = DoubleCheck.provider(ProcessorFactory.create(networkModuleParam, provideNetworkRepositoryProvider));
    }

    @Override
    public void inject(NetworkPlacesPresenter presenter) {
      injectNetworkPlacesPresenter(presenter);
    }

    @Override
    public void inject(OrganizationCheckInPresenter organizationCheckInPresenter) {
      injectOrganizationInfoPopupCheckInPresenter(organizationCheckInPresenter);
    }
  }

  /**
   * Scoped child of the app, device and user components for the history screens. The three history
   * providers are cached here, so every presenter injected through one instance of this component
   * shares one repository, one pager and one interactor.
   */
  private static final class HistoryComponentImpl implements OrderHistoryComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final HistoryComponentImpl historyComponentImpl = this;

    private Provider<HistoryApi> provideHistoryRepositoryProvider;

    private Provider<HistoryPager> provideHistoryPaginationUseCaseProvider;

    private Provider<HistoryOrderInteractor> provideHistoryOrderInfonUseCaseProvider;

    /**
     * Parent references are stored before initialize runs, because initialize reads providers from
     * appComponentImpl and deviceComponentImpl. Swapping these steps would throw a
     * NullPointerException.
     */
    private HistoryComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl,
        UserComponentImpl userComponentImpl, HistoryModule historyModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(historyModuleParam);
    }

    /**
     * Member injection into an existing presenter, which the caller constructs. Each get()
     * resolves the dependency at injection time, so calling this before the parents are ready
     * fails here rather than later.
     */
    private HistoryListPresenter injectHistoryListPresenter(HistoryListPresenter instance) {
      HistoryListPresenter_MembersInjector.injectHistoryPaginationUseCase(instance, provideHistoryPaginationUseCaseProvider.get());
      HistoryListPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      HistoryListPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Same history pager as the plain history list, plus a crash reporter. Both list presenters
     * injected from one component instance see one pager object.
     */
    private OrderHistoryListPresenter injectOrderHistoryListPresenter(OrderHistoryListPresenter instance) {
      OrderHistoryListPresenter_MembersInjector.injectHistoryPaginationUseCase(instance, provideHistoryPaginationUseCaseProvider.get());
      OrderHistoryListPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      OrderHistoryListPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      OrderHistoryListPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    private HistoryDetailPresenter injectHistoryDetailPresenter(HistoryDetailPresenter instance) {
      HistoryDetailPresenter_MembersInjector.injectHistoryOrderInfoUseCase(instance, provideHistoryOrderInfonUseCaseProvider.get());
      HistoryDetailPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      HistoryDetailPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Order matters: the pager and interactor factories capture provideHistoryRepositoryProvider
     * by value when created. Moving the repository line below them would hand them a null provider
     * and fail on the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HistoryModule historyModuleParam) {
      // DoubleCheck.provider makes each binding lazy and memoized. The factory runs once, on the
      // first get(), and later calls from any thread return that same instance for the life of
      // this component.
      this.provideHistoryRepositoryProvider = DoubleCheck.provider(CardStoreFactory.create(historyModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
      // Shares the cached history repository above, so paging and order lookups read from one
      // repository instance.
      this.provideHistoryPaginationUseCaseProvider = DoubleCheck.provider(CurrencyRateFactory.create(historyModuleParam, provideHistoryRepositoryProvider));
      // The currency repository comes from the app component, so its lifetime is governed there,
      // not by this component.
      this.provideHistoryOrderInfonUseCaseProvider = DoubleCheck.provider(CurrencyUseCaseFactory.create(historyModuleParam, provideHistoryRepositoryProvider, appComponentImpl.provideCurrencyRepositoryProvider));
    }

    @Override
    public void inject(HistoryListPresenter presenter) {
      injectHistoryListPresenter(presenter);
    }

    @Override
    public void inject(OrderHistoryListPresenter orderHistoryListPresenter) {
      injectOrderHistoryListPresenter(orderHistoryListPresenter);
    }

    @Override
    public void inject(HistoryDetailPresenter historyDetailPresenter) {
      injectHistoryDetailPresenter(historyDetailPresenter);
    }
  }

  private static final class CampaignsComponentImpl implements CampaignComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final CampaignsComponentImpl campaignsComponentImpl = this;

    private Provider<OrganizationSearchApi> provideCampaignsRepositoryProvider;

    private Provider<CampaignsPaginationUseCase> provideCampaignsPaginationUseCaseProvider;

    /**
     * Parents are stored first; initialize reads deviceComponentImpl and appComponentImpl.
     */
    private CampaignsComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl,
        UserComponentImpl userComponentImpl, CampaignModule campaignModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(campaignModuleParam);
    }

    /**
     * Fills the three members from this component's pagination provider, the device location
     * provider and app analytics, each resolved at injection time.
     */
    private OrganizationsWithSameCampaignsPresenter injectOrganizationsWithSameCampaignsPresenter(
        OrganizationsWithSameCampaignsPresenter instance) {
      ConfigInjector.injectTracker(instance, provideCampaignsPaginationUseCaseProvider.get());
      ConfigInjector.injectLogger(instance, deviceComponentImpl.provideLocationUseCaseProvider.get());
      ConfigInjector.injectConfig(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * The repository must be assigned before the pagination provider, which captures it when
     * created.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CampaignModule campaignModuleParam) {
      // Lazy, single instance per CampaignsComponentImpl, built from app-wide API, storage and
      // auth providers.
      this.provideCampaignsRepositoryProvider = DoubleCheck.provider(SessionRepositoryFactory.create(campaignModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
      this.provideCampaignsPaginationUseCaseProvider = DoubleCheck.provider(ProcessorFactory2.create(campaignModuleParam, provideCampaignsRepositoryProvider, deviceComponentImpl.provideLocationUseCaseProvider));
    }

    @Override
    public void inject(OrganizationsWithSameCampaignsPresenter organizationsWithSameCampaignsPresenter) {
      injectOrganizationsWithSameCampaignsPresenter(organizationsWithSameCampaignsPresenter);
    }
  }

  private static final class MapComponentImpl implements MapComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final MapComponentImpl mapComponentImpl = this;

    private Provider<IconGenerator> provideIconGeneratorProvider;

    private Provider<MarkerCache> provideMarkerCacheProvider;

    private Provider<NetworkCampaignPlacesRepository> providePlaceRepositoryProvider;

    private Provider<PlacesUseCase> providePlacesUseCaseProvider;

    private Provider<PlaceTagRepository> providePlaceTagRepositoryProvider;

    private Provider<SearchRepository> provideMainSearchRepositoryProvider;

    private Provider<SearchUseCase> provideSearchTagsUseCaseProvider;

    private Provider<FavoritesPlaceUseCase> provideFavoritesPlaceUseCaseProvider;

    private Provider<FavoritesToggleUseCase> provideFavoriteToggleUseCaseProvider;

    private Provider<FavoritesScreenUseCase> provideFavoritesUseCaseProvider;

    /**
     * Three module instances are passed straight to initialize. The parent fields must be set
     * first because initialize reads them.
     */
    private MapComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl,
        UserComponentImpl userComponentImpl, MapModule mapModuleParam, MainSearchModule mainSearchModuleParam,
        FavoritesScreenModule favoritesScreenModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(mapModuleParam, mainSearchModuleParam, favoritesScreenModuleParam);
    }

    /**
     * Base-map members are injected before the subclass member, in the same sequence for every map
     * presenter. All map presenters from one component share one marker cache.
     */
    private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
      BaseMapPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, appComponentImpl.provideEventDurationTrackerProvider.get());
      BaseMapPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      BaseMapPresenter_MembersInjector.injectMapUseCase(instance, deviceComponentImpl.provideMapUseCaseProvider.get());
      // The cached marker cache is shared by search, favorites and places-list presenters injected
      // from the same component.
      BaseMapPresenter_MembersInjector.injectMarkerCache(instance, provideMarkerCacheProvider.get());
      BaseMapPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      // The same search use case instance is given to TagGroupsPresenter, so tag selection and
      // search results act on one object.
      SearchPresenter_MembersInjector.injectSearchUseCase(instance, provideSearchTagsUseCaseProvider.get());
      return instance;
    }

    /**
     * Same base-map members as the other map presenters; only the final use case differs.
     */
    private FavoritesPresenter injectFavoritesPresenter(FavoritesPresenter instance) {
      BaseMapPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, appComponentImpl.provideEventDurationTrackerProvider.get());
      BaseMapPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      BaseMapPresenter_MembersInjector.injectMapUseCase(instance, deviceComponentImpl.provideMapUseCaseProvider.get());
      BaseMapPresenter_MembersInjector.injectMarkerCache(instance, provideMarkerCacheProvider.get());
      BaseMapPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      FavoritesPresenter_MembersInjector.injectUseCase(instance, provideFavoritesUseCaseProvider.get());
      return instance;
    }

    /**
     * Same base-map members as the other map presenters; gets the cached places use case.
     */
    private PlacesListMapPresenter injectPlacesListMapPresenter(PlacesListMapPresenter instance) {
      BaseMapPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, appComponentImpl.provideEventDurationTrackerProvider.get());
      BaseMapPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      BaseMapPresenter_MembersInjector.injectMapUseCase(instance, deviceComponentImpl.provideMapUseCaseProvider.get());
      BaseMapPresenter_MembersInjector.injectMarkerCache(instance, provideMarkerCacheProvider.get());
      BaseMapPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      PlacesListMapPresenter_MembersInjector.injectUseCase(instance, providePlacesUseCaseProvider.get());
      return instance;
    }

    /**
     * Not a base-map presenter, so it receives only the search use case, analytics and the
     * permission manager.
     */
    private TagGroupsPresenter injectTagGroupsPresenter(TagGroupsPresenter instance) {
      TagGroupsPresenter_MembersInjector.injectSearchUseCase(instance, provideSearchTagsUseCaseProvider.get());
      TagGroupsPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      TagGroupsPresenter_MembersInjector.injectPermissionsManager(instance, appComponentImpl.permissionManagerProvider.get());
      return instance;
    }

    /**
     * Assignment order follows the dependency graph. Icon generator comes before marker cache,
     * place repository before places use case, both tag and search repositories before the search
     * use case, and place and toggle use cases before the favorites use case. Each factory keeps
     * the provider reference passed in, so a later assignment would leave it holding null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MapModule mapModuleParam, final MainSearchModule mainSearchModuleParam,
        final FavoritesScreenModule favoritesScreenModuleParam) {
      this.provideIconGeneratorProvider = DoubleCheck.provider(MapModule_ProvideIconGeneratorFactory.create(mapModuleParam, appComponentImpl.contextProvider));
      // The marker cache takes the memoized icon generator, so all markers built through this
      // component share one generator.
      this.provideMarkerCacheProvider = DoubleCheck.provider(MapModule_ProvideMarkerCacheFactory.create(mapModuleParam, appComponentImpl.contextProvider, appComponentImpl.resourceManagerProvider, provideIconGeneratorProvider));
      this.providePlaceRepositoryProvider = DoubleCheck.provider(MapModule_ProvidePlaceRepositoryFactory.create(mapModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.provideCouponApiProvider, appComponentImpl.provideAbonementApiProvider, appComponentImpl.provideGiftApiProvider, appComponentImpl.authHolderProvider));
      // Combines device location, the cached place repository and the user-level favorites
      // repository. The favorites repository is owned by the user component, so it is the same
      // object across map, search and favorites use cases built here.
      this.providePlacesUseCaseProvider = DoubleCheck.provider(MapModule_ProvidePlacesUseCaseFactory.create(mapModuleParam, deviceComponentImpl.provideXLocationRepositoryProvider, providePlaceRepositoryProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
      this.providePlaceTagRepositoryProvider = DoubleCheck.provider(MainSearchModule_ProvidePlaceTagRepositoryFactory.create(mainSearchModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider));
      this.provideMainSearchRepositoryProvider = DoubleCheck.provider(MainSearchModule_ProvideMainSearchRepositoryFactory.create(mainSearchModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      // Eight inputs. The two repositories must already be assigned above; the rest come from
      // parent components.
      this.provideSearchTagsUseCaseProvider = DoubleCheck.provider(MainSearchModule_ProvideSearchTagsUseCaseFactory.create(mainSearchModuleParam, providePlaceTagRepositoryProvider, provideMainSearchRepositoryProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
      this.provideFavoritesPlaceUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory.create(favoritesScreenModuleParam, deviceComponentImpl.provideXLocationRepositoryProvider, deviceComponentImpl.provideCountriesWithCitiesRepositoryProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider));
      this.provideFavoriteToggleUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory.create(favoritesScreenModuleParam, userComponentImpl.provideFavoritesPlaceRepositoryProvider, deviceComponentImpl.provideCountriesWithCitiesRepositoryProvider));
      // Composes the two favorites use cases above, so the screen use case and the objects it
      // wraps share the same cached instances.
      this.provideFavoritesUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoritesUseCaseFactory.create(favoritesScreenModuleParam, provideFavoritesPlaceUseCaseProvider, provideFavoriteToggleUseCaseProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
    }

    @Override
    public void inject(SearchPresenter searchPresenter) {
      injectSearchPresenter(searchPresenter);
    }

    @Override
    public void inject(FavoritesPresenter presenter) {
      injectFavoritesPresenter(presenter);
    }

    @Override
    public void inject(PlacesListMapPresenter placesListMapPresenter) {
      injectPlacesListMapPresenter(placesListMapPresenter);
    }

    @Override
    public void inject(TagGroupsPresenter tagGroupsPresenter) {
      injectTagGroupsPresenter(tagGroupsPresenter);
    }
  }
}
