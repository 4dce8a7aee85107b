package ru.evnovel.guestapp.di.component.app;

import android.content.Context;

import account.FeatureFlags;
import account.RemoteConfigManager2;
import account.UserSession;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;

import application.AppMembersInjector;

import app.di3.AbonementApiModule;
import app.di3.AlertModule;
import app.di3.ApiFactoryFactory;
import app.di3.ApiHolderFactory;
import appmodule.ApiModule;
import appmodule.ApiServiceModule;
import app.di3.AppConfigModule;
import app.di3.AppModule;
import app.di3.AuthHolderModule;
import app.di3.BasketServiceFactory;
import app.di3.BasketStoreFactory;
import app.di3.ClientFactoryFactory;
import app.di3.ConfigFactory;
import app.di3.ContextModule;
import app.di3.CouponApiHolderFactory;
import app.di3.CrashReporterFactory;
import app.di3.CurrencyRepositoryFactory;
import app.di3.GiftApiHolderFactory;
import app.di3.GsonFactoryProvider;
import app.di3.InternalServerErrorModule;
import app.di3.LocationErrorHelperModule;
import app.di3.LocationFactory;
import app.di3.MapDataFactory;
import app.di3.MapIconsConverterFactory;
import app.di3.OrderServiceFactory;
import app.di3.OrderStoreFactory;
import app.di3.PermissionModule;
import appmodule.PersistentStorageModule;
import appmodule.PushHandlerModule;
import app.di3.RemoteConfigModule;
import appmodule.ReportBuilderModule;
import appmodule.ReportsRepositoryModule;
import app.di3.ResourceModule;
import app.di3.SettingsFactory;
import app.di3.UploadApiModule;
import app.di3.XLocationModule;

import app.ui.campaigns.CampaignInfoMembersInjector;

import app.galnerix.AboutSecurityPresenter;
import app.galnerix.BindCardOfferPresenter;
import app.galnerix.MainPresenterInjector;
import app.galnerix.ReviewPresenterInjector;

import app.checkin2.CheckInTablePresenter2;
import checkin.CheckInTablePresenterInjector;

import coach.CoachUseCase;

import binding.StateBinding;

import app.data2.AnalyticsApi;
import app.data2.CoachApi;
import app.data2.FeedRepository2;
import app.data2.InformationApi;
import data.LocationDataRepository;
import app.data2.MapPlacesApi;
import data.SettingsRepository;

import app.di.factories.CoachModule;
import devicemodule.CoachRepositoryFactory;
import app.di.factories.CountriesWithCitiesModule;
import app.di.factories.CountriesWithCitiesRepositoryFactory;
import app.di.factories.InfoModule;
import app.di.factories.LocationInteractorFactory;
import app.di.factories.LocationModule;
import app.di.factories.LocationRepositoryFactory;
import app.di.factories.LocationSourceFactory;
import app.di.factories.MapInfoModule;
import devicemodule.MapInfoRepositoryFactory;
import app.di.factories.MapInteractorFactory;
import app.di.factories.MapLocationUseCaseFactory;
import app.di.factories.NavigatorFactory;
import app.di.factories.OrchestratorFactory;
import devicemodule.PreFetchUseCaseFactory;
import app.di.factories.PresenterFactory;
import app.di.factories.RateAppModule;
import app.di.factories.RemoteDataSourceFactory;
import app.di.factories.ScreenRouterFactory;
import app.di.factories.SettingsStoreFactory;
import app.di.factories.UiKitModule;

import app.location4.AddressResolver;
import geo.LocationProvider;

import app.screen.injection.CheckInListItem;
import app.screen.injection.CheckInScreen2;
import app.screen.injection.ListMembersInjector;
import app.screen.injection.SingleFieldMembersInjector;

import info.InfoUseCase;

import app.location.LocationUseCase;
import location.MapInteractor;
import app.location.PlacesLoadUseCase;
import app.location.PlacesMapCameraUseCase;

import app.rx2.LocationErrorHelper;

import map.MapPresenter;
import map.MapPresenterInjector;

import app.maps.MapIconsRepository;

import menu.RouteProvider;

import app.push.FirebaseServiceMembersInjector;

import app.notifications.ui.EnableNotificationsPresenter;
import app.notifications.ui.RootPresenterInjector;

import location2.PermissionProvider;

import places.AllPlacesPresenter;
import app.main2.ViewStatePresenterInjector;

import milalia.usecase.PreFetchUseCase;

import provision.DependencyProvider;

import push.PushUseCase;
import push.RefreshPushUseCase;

import app.di4.LoyaltyServiceFactory;
import pushmodule.PushModule;
import app.di4.PushNotificationsFactory;
import app.di4.PushRepositoryFactory;

import app.referral2.CampaignListPresenter;
import app.referral2.FeatureInjector;

import app.report.NetworkReportFactory;
import app.report.ReportBuilder;

import app.resources2.PushHandler;
import app.resources2.ResourceManager;
import app.resources2.ViewStateCallbacks;

import singleton.Singletons;

import com.redmadrobot.plazius.App;
import com.redmadrobot.plazius.internal.notifications.EvnovelFirebaseMessagingService;
import com.redmadrobot.plazius.model.analytics.CrashReporter;
import com.redmadrobot.plazius.model.bitmap_converter.MapIconsBitmapConverter;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.network.ClientFactory;
import com.redmadrobot.plazius.network.GsonFactory;
import com.redmadrobot.plazius.network.ReportApi;
import com.redmadrobot.plazius.network.ReportApiHolder;
import com.redmadrobot.plazius.network.UploadApi;
import com.redmadrobot.plazius.network.UploadApiHolder;
import com.redmadrobot.plazius.ui.activity.NavigatorHolderInjector;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity;

import ru.evnovel.guestapp.business_logic.abonement.AbonementRepositoryImpl;
import ru.evnovel.guestapp.business_logic.abonement.AbonementRepositoryImpl_Factory;
import ru.evnovel.guestapp.business_logic.coupon.CouponRepositoryImpl;
import ru.evnovel.guestapp.business_logic.coupon.CouponRepositoryImpl_Factory;
import ru.evnovel.guestapp.business_logic.gift.GiftRepositoryImpl;
import ru.evnovel.guestapp.business_logic.gift.GiftRepositoryImpl_Factory;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.module.device.NavigationModule;
import ru.evnovel.guestapp.di.module.device.NavigationModule_ProvideNavigatorHolderFactory;
import ru.evnovel.guestapp.di.module.device.NavigationModule_ProvideRouterFactory;
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter;
import ru.evnovel.guestapp.network.api.AbonementApi;
import ru.evnovel.guestapp.network.api.CouponApi;
import ru.evnovel.guestapp.network.api.GiftApi;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter;
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter_MembersInjector;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.notification.PushRepository;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

public final class DaggerAppComponent {
    private DaggerAppComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    private static final class AppComponentImpl implements AppComponent {
        private final AppComponentImpl appComponentImpl;
        private DependencyProvider<Context> contextProvider;
        private DependencyProvider<GsonFactory> provideGsonFactoryProvider;
        private DependencyProvider<ResourceManager> resourceManagerProvider;
        private DependencyProvider<CrashReporter> provideCrashReporterProvider;
        private DependencyProvider<PersistentStorage> providePersistentStorageRepositoryProvider;
        private DependencyProvider<StateBinding> provideConfigurationManagerProvider;
        private DependencyProvider<ReportApiHolder<ReportApi>> provideReportApiProvider;
        private DependencyProvider<NetworkReportFactory> provideNetworkReportBuilderProvider;
        private DependencyProvider<AnalyticsApi> provideReportsRepositoryProvider;
        private DependencyProvider<ReportBuilder> provideReportBuilderProvider;
        private DependencyProvider<AnalyticsTracker> provideAnalyticsProvider;
        private DependencyProvider<DurationTracker> provideEventDurationTrackerProvider;
        private DependencyProvider<LocationTracker> provideXLocationRepositoryProvider;
        private DependencyProvider<InternalServerErrorConverter> internalServerErrorConverterProvider;
        private DependencyProvider<UserSession> authHolderProvider;
        private DependencyProvider<ClientFactory> provideClientFactoryProvider;
        private DependencyProvider<ApiFactory> provideApiFactoryProvider;
        private DependencyProvider<ApiHolder<Api>> provideApiProvider;
        private DependencyProvider<PushHandler> pushNotificationManagerProvider;
        private DependencyProvider<FeatureFlags> appConfigManagerProvider;
        private DependencyProvider<PermissionProvider> permissionManagerProvider;
        private DependencyProvider<Router> provideRouterProvider;
        private DependencyProvider<NavigatorHolder> provideNavigatorHolderProvider;
        private DependencyProvider<UploadApiHolder<UploadApi>> provideUploadApiProvider;
        private DependencyProvider<ApiHolder<CouponApi>> provideCouponApiProvider;
        private DependencyProvider<ApiHolder<AbonementApi>> provideAbonementApiProvider;
        private DependencyProvider<ApiHolder<GiftApi>> provideGiftApiProvider;
        private DependencyProvider<LocationProvider> provideLocationRepositoryProvider;
        private DependencyProvider<CurrencyRepository> provideCurrencyRepositoryProvider;
        private DependencyProvider<GiftRepositoryImpl> giftRepositoryImplProvider;
        private DependencyProvider<CouponRepositoryImpl> couponRepositoryImplProvider;
        private DependencyProvider<AbonementRepositoryImpl> abonementRepositoryImplProvider;
        private DependencyProvider<RemoteConfigManager2> remoteConfigManagerProvider;
        private DependencyProvider<InformationApi> provideInfoRepositoryProvider;
        private DependencyProvider<MapIconsBitmapConverter> provideMapIconsBitmapConverterProvider;
        private DependencyProvider<MapIconsRepository> provideImageStoreProvider;
        private DependencyProvider<ViewStateCallbacks> provideAlertManagerProvider;
        private DependencyProvider<AddressResolver> provideGeoCoderRepositoryProvider;
        private DependencyProvider<FeedRepository2> provideFeedRepositoryProvider;
        private DependencyProvider<LocationErrorHelper> locationErrorHelperProvider;

        private AppComponentImpl(AppModule appModuleParam, NavigationModule navigationModuleParam) {
            this.appComponentImpl = this;
            initialize(appModuleParam, navigationModuleParam);
        }

        private void initialize(final AppModule appModuleParam,
            final NavigationModule navigationModuleParam) {
            // Each provider field is read when it is passed on, not later. So every line here must
            // come after the lines that assign the providers it passes; moving a line up hands its
            // factory a null field.
            this.contextProvider = Singletons.provider(ContextModule.provideContext(appModuleParam));
            // This has no dependencies, so it could go anywhere before its first user: persistent
            // storage on the following lines, and later the error converter, the app config and
            // the push repository.
            this.provideGsonFactoryProvider = Singletons.provider(GsonFactoryProvider.create(appModuleParam));
            // Needs contextProvider from the line above. That is why the context is built first.
            this.resourceManagerProvider = Singletons.provider(ResourceModule.provideResourceManager(appModuleParam, contextProvider));
            this.provideCrashReporterProvider = Singletons.provider(CrashReporterFactory.create(appModuleParam));
            // Persistent storage comes after Gson, resources and the crash reporter, which it
            // takes. Most later providers take it, so it must stay this early.
            this.providePersistentStorageRepositoryProvider = Singletons.provider(PersistentStorageModule.providePersistentStorage(appModuleParam, provideGsonFactoryProvider, resourceManagerProvider, provideCrashReporterProvider));
            this.provideConfigurationManagerProvider = Singletons.provider(SettingsFactory.create(appModuleParam, contextProvider));
            // The report API needs storage and the configuration manager. Both are assigned on the
            // lines just above.
            this.provideReportApiProvider = Singletons.provider(ApiServiceModule.provideReportApi(appModuleParam, contextProvider, providePersistentStorageRepositoryProvider, provideConfigurationManagerProvider));
            this.provideNetworkReportBuilderProvider = Singletons.provider(ApiModule.provideNetworkReportBuilder(appModuleParam, providePersistentStorageRepositoryProvider, resourceManagerProvider, contextProvider));
            // Takes the report API and the network report builder. Both are assigned just above.
            this.provideReportsRepositoryProvider = Singletons.provider(ReportsRepositoryModule.provideReportsRepository(appModuleParam, provideReportApiProvider, providePersistentStorageRepositoryProvider, provideNetworkReportBuilderProvider, contextProvider));
            this.provideReportBuilderProvider = Singletons.provider(ReportBuilderModule.provideReportBuilder(appModuleParam, contextProvider, resourceManagerProvider, provideCrashReporterProvider));
            // The analytics tracker needs the reports repository and the report builder. Those in
            // turn depend on storage, resources and the crash reporter. All of them must be
            // assigned before this line.
            this.provideAnalyticsProvider = Singletons.provider(BasketServiceFactory.create(appModuleParam, provideReportsRepositoryProvider, provideReportBuilderProvider, providePersistentStorageRepositoryProvider, resourceManagerProvider, provideCrashReporterProvider));
            // The duration tracker wraps the analytics tracker, so it must follow line 266.
            this.provideEventDurationTrackerProvider = Singletons.provider(BasketStoreFactory.create(appModuleParam, provideAnalyticsProvider));
            this.provideXLocationRepositoryProvider = Singletons.provider(XLocationModule.provideLocationTracker(appModuleParam));
            this.internalServerErrorConverterProvider = Singletons.provider(InternalServerErrorModule.provideInternalServerErrorConverter(appModuleParam, provideGsonFactoryProvider, resourceManagerProvider, provideCrashReporterProvider));
            // The auth holder takes storage, analytics and the crash reporter. Keep it after line
            // 266; the client factory and every repository that takes authHolderProvider come
            // after it.
            this.authHolderProvider = Singletons.provider(AuthHolderModule.provideAuthHolder(appModuleParam, providePersistentStorageRepositoryProvider, provideAnalyticsProvider, provideCrashReporterProvider));
            // The client factory pulls in the error converter and the auth holder. Both are
            // assigned on the two lines before.
            this.provideClientFactoryProvider = Singletons.provider(ClientFactoryFactory.create(appModuleParam, contextProvider, providePersistentStorageRepositoryProvider, internalServerErrorConverterProvider, authHolderProvider, provideAnalyticsProvider));
            // The API factory needs the client factory and Gson. Every API holder below is built
            // from it, so this line must stay above them.
            this.provideApiFactoryProvider = Singletons.provider(ApiFactoryFactory.create(appModuleParam, provideClientFactoryProvider, provideGsonFactoryProvider));
            // The main API holder is chosen with the configuration manager from line 261. Several
            // app providers use it, and so do many device-scope providers.
            this.provideApiProvider = Singletons.provider(ApiHolderFactory.create(appModuleParam, provideApiFactoryProvider, provideConfigurationManagerProvider));
            this.pushNotificationManagerProvider = Singletons.provider(PushHandlerModule.providePushHandler(appModuleParam, contextProvider, resourceManagerProvider));
            this.appConfigManagerProvider = Singletons.provider(AppConfigModule.provideAppConfigManager(appModuleParam, provideGsonFactoryProvider));
            this.permissionManagerProvider = Singletons.provider(PermissionModule.providePermissionManager(appModuleParam, contextProvider));
            // The navigator holder depends only on the navigation module. Its position is free, as
            // long as it comes before any use.
            this.provideNavigatorHolderProvider = Singletons.provider(NavigationModule_ProvideNavigatorHolderFactory.create(navigationModuleParam));
            // Line 278 and the three lines after it all take the same pair: the API factory and
            // the configuration manager. Each yields a holder for a different API type.
            this.provideUploadApiProvider = Singletons.provider(UploadApiModule.provideUploadApi(appModuleParam, provideApiFactoryProvider, provideConfigurationManagerProvider));
            this.provideCouponApiProvider = Singletons.provider(CouponApiHolderFactory.create(appModuleParam, provideApiFactoryProvider, provideConfigurationManagerProvider));
            this.provideAbonementApiProvider = Singletons.provider(AbonementApiModule.provideAbonementApi(appModuleParam, provideApiFactoryProvider, provideConfigurationManagerProvider));
            this.provideGiftApiProvider = Singletons.provider(GiftApiHolderFactory.create(appModuleParam, provideApiFactoryProvider, provideConfigurationManagerProvider));
            // This uses the permission manager from line 276. The device-scope location repository
            // later reads this field through appComponentImpl.
            this.provideLocationRepositoryProvider = Singletons.provider(LocationFactory.create(appModuleParam, permissionManagerProvider));
            this.provideCurrencyRepositoryProvider = Singletons.provider(CurrencyRepositoryFactory.create(appModuleParam, provideApiProvider, resourceManagerProvider));
            // Unlike their neighbours, these three repository providers are not passed through
            // Singletons.provider. Each needs its API holder from lines 279 to 281 and the auth
            // holder.
            this.giftRepositoryImplProvider = GiftRepositoryImpl_Factory.create(provideGiftApiProvider, authHolderProvider);
            this.couponRepositoryImplProvider = CouponRepositoryImpl_Factory.create(provideCouponApiProvider, authHolderProvider);
            this.abonementRepositoryImplProvider = AbonementRepositoryImpl_Factory.create(provideAbonementApiProvider, authHolderProvider);
            // The router provider is assigned late, but no earlier line passes it, so the order is
            // still consistent.
            this.provideRouterProvider = Singletons.provider(NavigationModule_ProvideRouterFactory.create(navigationModuleParam));
            this.remoteConfigManagerProvider = Singletons.provider(RemoteConfigModule.provideRemoteConfigManager(appModuleParam));
            // Remote config must be assigned on line 288 before this line, which passes it
            // alongside the auth holder, the API holder and storage.
            this.provideInfoRepositoryProvider = Singletons.provider(OrderStoreFactory.create(appModuleParam, authHolderProvider, provideApiProvider, providePersistentStorageRepositoryProvider, remoteConfigManagerProvider));
            this.provideMapIconsBitmapConverterProvider = Singletons.provider(MapIconsConverterFactory.create(appModuleParam, appConfigManagerProvider, provideCrashReporterProvider));
            // The image store needs the bitmap converter from line 290. That converter needs the
            // app config from line 275.
            this.provideImageStoreProvider = Singletons.provider(MapDataFactory.create(appModuleParam, providePersistentStorageRepositoryProvider, provideMapIconsBitmapConverterProvider, provideCrashReporterProvider));
            this.provideAlertManagerProvider = Singletons.provider(AlertModule.provideAlertManager(appModuleParam, providePersistentStorageRepositoryProvider, permissionManagerProvider));
            this.provideGeoCoderRepositoryProvider = Singletons.provider(ConfigFactory.create(appModuleParam));
            this.provideFeedRepositoryProvider = Singletons.provider(OrderServiceFactory.create(appModuleParam, provideApiProvider, providePersistentStorageRepositoryProvider, authHolderProvider));
            this.locationErrorHelperProvider = Singletons.provider(LocationErrorHelperModule.provideLocationErrorHelper(appModuleParam, permissionManagerProvider));
        }

        @Override
        public DeviceComponent.Builder deviceBuilder() {
            // The device builder gets this app component so that device providers can read its
            // provider fields directly. It relies on appComponentImpl having been set to this
            // before initialize ran.
            return new DeviceComponentBuilder(appComponentImpl);
        }
    }

    /**
     * Device-scope graph. It reads app-scope providers through appComponentImpl; it does not copy
     * them, so app-scope singletons are shared with it.
     */
    private static final class DeviceComponentImpl implements DeviceComponent {
        private final DeviceComponentImpl deviceComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private DependencyProvider<SettingsRepository> provideRateAppRepositoryProvider;
        private DependencyProvider<InfoUseCase> provideInfoUseCaseProvider;
        private DependencyProvider<LocationRepository> provideXLocationRepositoryProvider;
        private DependencyProvider<LocationUseCase> providePlacesLocationUseCaseProvider;
        private DependencyProvider<MapLocationUseCase> provideMapUseCaseProvider;
        private DependencyProvider<CountriesWithCitiesRepository> provideCountriesWithCitiesRepositoryProvider;
        private DependencyProvider<MapInteractor> provideLocationUseCaseProvider;
        private DependencyProvider<LocationDataRepository> provideLocationRepositoryProvider;
        private DependencyProvider<PlacesLoadUseCase> providePlacesLoadUseCaseProvider;
        private DependencyProvider<CoachApi> provideCoachRepositoryProvider;
        private DependencyProvider<CoachUseCase> provideCheckCoachUseCaseProvider;
        private DependencyProvider<MapPlacesApi> provideMapInfoRepositoryProvider;
        private DependencyProvider<PushRepository> providePushRepositoryProvider;
        private DependencyProvider<PushUseCase> provideProcessPushUseCaseProvider;
        private DependencyProvider<RefreshPushUseCase> providePushUseCaseProvider;
        private DependencyProvider<PreFetchUseCase> providePreFetchUseCaseProvider;
        private DependencyProvider<RouteProvider> provideBottomMenuItemsProvider;
        private DependencyProvider<PlacesMapCameraUseCase> providePlacesMapCameraUseCaseProvider;

        /**
         * The order here differs from the field order and must follow dependencies. A device
         * provider has to be assigned before another device provider takes it. App-scope providers
         * are already set when the app component is constructed.
         */
        private void initialize(final CoachModule coachModuleParam,
            final LocationModule locationModuleParam,
            final MapInfoModule mapInfoModuleParam, final InfoModule infoModuleParam,
            final PushModule pushModuleParam,
            final RateAppModule rateAppModuleParam, final UiKitModule uiKitModuleParam,
            final CountriesWithCitiesModule countriesWithCitiesModuleParam) {
            // The push repository comes first because both push use cases on the next two lines
            // take it.
            this.providePushRepositoryProvider = Singletons.provider(PushRepositoryFactory.create(pushModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.provideGsonFactoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
            this.provideProcessPushUseCaseProvider = Singletons.provider(PushNotificationsFactory.create(pushModuleParam, providePushRepositoryProvider, appComponentImpl.pushNotificationManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
            this.providePushUseCaseProvider = Singletons.provider(LoyaltyServiceFactory.create(pushModuleParam, providePushRepositoryProvider, appComponentImpl.authHolderProvider, appComponentImpl.pushNotificationManagerProvider));
            // The coach repository must precede the check-coach use case on the next line. That
            // use case is later passed to the places orchestrator and injected into the map
            // presenter.
            this.provideCoachRepositoryProvider = Singletons.provider(CoachRepositoryFactory.create(coachModuleParam, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.permissionManagerProvider));
            this.provideCheckCoachUseCaseProvider = Singletons.provider(LocationSourceFactory.create(coachModuleParam, provideCoachRepositoryProvider));
            this.provideBottomMenuItemsProvider = Singletons.provider(PresenterFactory.create(uiKitModuleParam, appComponentImpl.resourceManagerProvider, appComponentImpl.appConfigManagerProvider));
            // This device field has the same name as an app field but a different type. It is a
            // LocationRepository built from the app-scope LocationTracker in
            // appComponentImpl.provideXLocationRepositoryProvider.
            this.provideXLocationRepositoryProvider = Singletons.provider(LocationInteractorFactory.create(locationModuleParam, appComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.permissionManagerProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideCrashReporterProvider));
            // Uses the device-scope field assigned on the line above, not the app-scope field of
            // the same name.
            this.provideMapUseCaseProvider = Singletons.provider(MapLocationUseCaseFactory.create(locationModuleParam, provideXLocationRepositoryProvider));
            this.provideCountriesWithCitiesRepositoryProvider = Singletons.provider(CountriesWithCitiesRepositoryFactory.create(countriesWithCitiesModuleParam, appComponentImpl.provideApiProvider));
            // This field also shares its name with an app-scope field. The app-scope
            // LocationProvider is passed in to build the device-scope LocationDataRepository.
            this.provideLocationRepositoryProvider = Singletons.provider(LocationRepositoryFactory.create(locationModuleParam, appComponentImpl.provideLocationRepositoryProvider, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider, appComponentImpl.permissionManagerProvider, appComponentImpl.providePersistentStorageRepositoryProvider));
            // Must follow line 341, since the map interactor takes that device-scope repository.
            this.provideLocationUseCaseProvider = Singletons.provider(MapInteractorFactory.create(locationModuleParam, provideLocationRepositoryProvider));
            // The map info repository feeds the prefetch use case, the camera use case and the
            // orchestrator. It must be assigned before all three.
            this.provideMapInfoRepositoryProvider = Singletons.provider(MapInfoRepositoryFactory.create(mapInfoModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideImageStoreProvider, appComponentImpl.authHolderProvider));
            this.providePreFetchUseCaseProvider = Singletons.provider(PreFetchUseCaseFactory.create(mapInfoModuleParam, provideMapInfoRepositoryProvider, appComponentImpl.provideCrashReporterProvider));
            // Wraps the app-scope InformationApi that the app component built with
            // OrderStoreFactory.
            this.provideInfoUseCaseProvider = Singletons.provider(RemoteDataSourceFactory.create(infoModuleParam, appComponentImpl.provideInfoRepositoryProvider));
            this.provideRateAppRepositoryProvider = Singletons.provider(SettingsStoreFactory.create(rateAppModuleParam, appComponentImpl.providePersistentStorageRepositoryProvider));
            // The camera use case is built from the map info repository of line 343.
            this.providePlacesMapCameraUseCaseProvider = Singletons.provider(NavigatorFactory.create(mapInfoModuleParam, provideMapInfoRepositoryProvider));
            // The places location use case takes the map interactor from line 342, so it must come
            // after it.
            this.providePlacesLocationUseCaseProvider = Singletons.provider(ScreenRouterFactory.create(mapInfoModuleParam, provideLocationUseCaseProvider));
            // The orchestrator takes eleven providers: five device-scope ones from the lines above
            // and six app-scope ones. It must stay last, after lines 335, 341, 343, 347 and 348.
            this.providePlacesLoadUseCaseProvider = Singletons.provider(OrchestratorFactory.create(mapInfoModuleParam, providePlacesMapCameraUseCaseProvider, providePlacesLocationUseCaseProvider, provideLocationRepositoryProvider, provideCheckCoachUseCaseProvider, provideMapInfoRepositoryProvider, appComponentImpl.provideInfoRepositoryProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.appConfigManagerProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
        }

        private AllPlacesPresenter injectAllPlacesPresenter(AllPlacesPresenter presenter) {
            ViewStatePresenterInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        /**
         * Called with the application object. This sets its analytics, duration tracker and
         * location tracker from the app-scope singletons.
         */
        private App injectApp(App app) {
            AppMembersInjector.injectAnalytics(app, appComponentImpl.provideAnalyticsProvider.get());
            AppMembersInjector.injectEventDurationTracker(app, appComponentImpl.provideEventDurationTrackerProvider.get());
            // The app receives the app-scope LocationTracker, not the device-scope
            // LocationRepository of the same field name.
            AppMembersInjector.injectLocationTracker(app, appComponentImpl.provideXLocationRepositoryProvider.get());
            return app;
        }

        private CampaignInfoActivity injectCampaignInfoActivity(CampaignInfoActivity activity) {
            // The activity is handed the navigator holder provider itself rather than an instance
            // obtained with get().
            NavigatorHolderInjector.injectNavigatorHolder(activity, appComponentImpl.provideNavigatorHolderProvider);
            CampaignInfoMembersInjector.injectAppConfigManager(activity, appComponentImpl.appConfigManagerProvider.get());
            return activity;
        }

        private CampaignListPresenter injectCampaignsListPresenter(CampaignListPresenter presenter) {
            FeatureInjector.injectAppConfigManager(presenter, appComponentImpl.appConfigManagerProvider.get());
            FeatureInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        /**
         * The name ends without a 2 while the type does; the next method is the reverse. Each
         * calls the injector class that matches its own type.
         */
        private CheckInTablePresenter2 injectCheckInTablePresenter(CheckInTablePresenter2 presenter) {
            CheckInTablePresenterInjector.injectEventDurationTracker(presenter, appComponentImpl.provideEventDurationTrackerProvider.get());
            CheckInTablePresenterInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private CheckInTablePresenter injectCheckInTablePresenter2(CheckInTablePresenter presenter) {
            CheckInTablePresenter_MembersInjector.injectEventDurationTracker(presenter,
                    appComponentImpl.provideEventDurationTrackerProvider.get());
            CheckInTablePresenter_MembersInjector.injectAnalytics(presenter,
                    appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private EnableNotificationsPresenter injectEnableNotificationsPresenter(EnableNotificationsPresenter presenter) {
            RootPresenterInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private CheckInScreen2 injectGiftGroupPresenter(CheckInScreen2 presenter) {
            ListMembersInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private CheckInListItem injectGiftInfoPresenter(CheckInListItem presenter) {
            SingleFieldMembersInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private GiftInfoPresenter injectGiftInfoPresenter2(GiftInfoPresenter presenter) {
            GiftInfoPresenter_MembersInjector.injectResources(presenter,
                    appComponentImpl.resourceManagerProvider.get());
            return presenter;
        }

        private BindCardOfferPresenter injectLinkCardHintPresenter(BindCardOfferPresenter presenter) {
            MainPresenterInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private AboutSecurityPresenter injectLinkCardSecurityHintPresenter(AboutSecurityPresenter presenter) {
            ReviewPresenterInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private MapPresenter injectMapPresenter(MapPresenter presenter) {
            MapPresenterInjector.injectPermissionManager(presenter, appComponentImpl.permissionManagerProvider.get());
            // The check-coach use case is the device-scope singleton from line 336. It shares
            // state with the places orchestrator.
            MapPresenterInjector.injectCheckCoachUseCase(presenter, provideCheckCoachUseCaseProvider.get());
            MapPresenterInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        /**
         * The messaging service receives both push use cases. These share one push repository
         * built on line 332.
         */
        private EvnovelFirebaseMessagingService injectEvnovelFirebaseMessagingService(EvnovelFirebaseMessagingService service) {
            FirebaseServiceMembersInjector.injectProcessPushUseCase(service, provideProcessPushUseCaseProvider.get());
            FirebaseServiceMembersInjector.injectPushUseCase(service, providePushUseCaseProvider.get());
            FirebaseServiceMembersInjector.injectResourceManager(service, appComponentImpl.resourceManagerProvider.get());
            FirebaseServiceMembersInjector.injectContext(service, appComponentImpl.contextProvider.get());
            return service;
        }
    }
}
