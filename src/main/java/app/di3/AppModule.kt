/*
 * Wires the app's Dagger object graph around a single Application. Storage, resources, crash
 * reporting and the analytics/report path form the base, an HTTP ClientFactory sits on top of
 * them, and one API holder per network interface is built from ApiFactory and passed to the
 * repositories. Providers marked @Singleton give one shared instance per component. The unscoped
 * ones build a new object at each injection point. Dagger orders construction from the parameter
 * lists, so no provider is meant to be called by hand.
 */
package app.di3

import android.app.Application
import android.content.Context
import account.FeatureFlags
import account.UserSession
import app.data.AddressRepository
import app.data.CurrencyListRepository
import app.data.InfoDataRepository
import app.data.ReportsRepository
import app.data2.AnalyticsApi
import app.domain.AddressApi
import app.data2.InformationApi
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.icons.IconDataStore
import app.inject.SessionManager
import app.maps.MapIconsRepository
import app.placetag.storage.PersistentStorageImpl
import app.push.PaymentResultTracker
import app.push.PushNotifier
import app.report.NetworkReportFactory
import app.report.ReportBuilder
import app.resources.ResourceProvider
import app.resources2.PushHandler
import app.resources2.ResourceManager
import app.resources2.ViewStateCallbacks
import app.location4.AddressResolver
import app.location4.LocationProvider
import binding.StateBinding
import configuration.ConfigurationManager
import crashreporting.CrashlyticsReporter
import location.FusedLocationProvider
import location.LocaleAddressResolver
import location2.AndroidPermissionChecker
import location2.PermissionProvider
import map.icons.MapIconsBitmapGenerator
import app.rx2.LocationErrorHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.AppConfigDataManager
import com.redmadrobot.plazius.model.app.RemoteConfigManager
import com.redmadrobot.plazius.model.bitmap_converter.MapIconsBitmapConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.network.ApiFactory
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.ClientFactory
import com.redmadrobot.plazius.network.GsonFactory
import com.redmadrobot.evnovel.network.ReportApi
import com.redmadrobot.plazius.network.ReportApiHolder
import com.redmadrobot.evnovel.network.UploadApi
import com.redmadrobot.plazius.network.UploadApiHolder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.evnovel.guestapp.business_logic.LocationDataTracker
import ru.evnovel.guestapp.data_providers.location.LocationTracker
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter
import ru.evnovel.guestapp.network.api.AbonementApi
import ru.evnovel.guestapp.network.api.CouponApi
import ru.evnovel.guestapp.network.api.GiftApi
import ru.evnovel.guestapp.repository.CurrencyRepository

/**
 * Because the module takes a constructor argument, Dagger cannot create it and the component
 * builder must be given an instance.
 */
@Module
class AppModule(context: Application) {

    /**
     * provideContext returns this same object, so providers that use application directly and
     * those that inject Context receive one instance.
     */
    private val application: Application = context

    /**
     * Reports, analytics, the client factory, icons and the repositories all take this storage, so
     * being singleton makes them share one PersistentStorage.
     */
    @Provides
    @Singleton
    fun providePersistentStorage(
        gsonFactory: GsonFactory,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter
    ): PersistentStorage =
        PersistentStorageImpl(application, gsonFactory, resourceManager, crashReporter)

    /**
     * This holder is built from context and storage rather than ApiFactory. ApiFactory needs
     * ClientFactory, which needs AnalyticsTracker, which needs AnalyticsApi, which needs this
     * holder. Using ApiFactory here would make a cycle that Dagger rejects.
     */
    @Provides
    @Singleton
    fun provideReportApiHolder(
        context: Context,
        persistentStorage: PersistentStorage,
        configurationManager: StateBinding
    ): ReportApiHolder<ReportApi> =
        ReportApiHolder(configurationManager, ReportApi::class.java, context, persistentStorage)
            .apply {
                // provideConfigurationManager is unscoped, so this is a fresh
                // ConfigurationManager, the same one passed to the constructor above; apply
                // returns the holder after binding.
                configurationManager.bindState(this)
            }

    @Provides
    @Singleton
    fun provideReportBuilder(
        context: Context,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter
    ): ReportBuilder = ReportBuilder(context, resourceManager, crashReporter)

    /**
     * Bound to the AnalyticsApi interface, which is the type provideAnalytics asks for. The
     * NetworkReportFactory comes from provideNetworkReportBuilder below.
     */
    @Provides
    @Singleton
    fun provideReportsRepository(
        reportApiHolder: ReportApiHolder<ReportApi>,
        persistentStorage: PersistentStorage,
        networkReportBuilder: NetworkReportFactory,
        context: Context
    ): AnalyticsApi =
        ReportsRepository(reportApiHolder, persistentStorage, networkReportBuilder, context)

    /**
     * Same construct-then-bindState pattern as the API holders, but typed as UploadApiHolder so it
     * is injected separately.
     */
    @Provides
    @Singleton
    fun provideUploadApiHolder(
        apiFactory: ApiFactory,
        configurationManager: StateBinding
    ): UploadApiHolder<UploadApi> =
        UploadApiHolder(configurationManager, UploadApi::class.java, apiFactory).apply {
            configurationManager.bindState(this)
        }

    @Provides
    @Singleton
    fun provideLocationTracker(): LocationTracker = LocationDataTracker(application)

    /**
     * Dagger matches providers by return type, so this supplies every PushHandler request
     * regardless of the method's name.
     */
    @Provides
    @Singleton
    fun provideTextProvider(
        context: Context,
        resourceManager: ResourceManager
    ): PushHandler = PushNotifier(context, resourceManager)

    @Provides
    @Singleton
    fun provideRemoteConfigManager(): RemoteConfigManager = RemoteConfigManager()

    @Provides
    @Singleton
    fun provideResourceManager(context: Context): ResourceManager = ResourceProvider(context)

    /**
     * Unscoped, so each injection builds a new AppConfigDataManager using the shared GsonFactory's
     * propertiesGson. Its one consumer here is the singleton MapIconsBitmapConverter, so in
     * practice it is built once for it.
     */
    @Provides
    fun provideAppConfigManager(gsonFactory: GsonFactory): FeatureFlags =
        AppConfigDataManager(
            application,
            gsonFactory.propertiesGson
        )

    /**
     * Unscoped: ClientFactory, AddressRepository and InfoDataRepository each receive their own
     * SessionManager, all wrapping the same singleton storage, analytics and crash reporter.
     */
    @Provides
    fun provideAuthHolder(
        storage: PersistentStorage,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter
    ): UserSession = SessionManager(storage, analytics, crashReporter)

    @Provides
    fun provideContext(): Context = application

    /**
     * createNetwork() runs on every provision since this is unscoped; its only consumer shown is
     * the singleton ClientFactory.
     */
    @Provides
    fun provideInternalServerErrorConverter(
        gsonFactory: GsonFactory,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter
    ): InternalServerErrorConverter =
        InternalServerErrorConverter(gsonFactory.createNetwork(), resourceManager, crashReporter)

    @Provides
    fun provideLocationErrorHelper(
        permissionManager: PermissionProvider
    ): LocationErrorHelper = LocationErrorHelper(permissionManager)

    /**
     * Unscoped, so LocationErrorHelper, PaymentResultTracker and FusedLocationProvider each get a
     * separate AndroidPermissionChecker.
     */
    @Provides
    fun providePermissionManager(context: Context): PermissionProvider =
        AndroidPermissionChecker(context)

    /**
     * Each API interface gets its own typed ApiHolder singleton, bound to the StateBinding it was
     * constructed with.
     */
    @Provides
    @Singleton
    fun provideAbonementApi(
        apiFactory: ApiFactory,
        configurationManager: StateBinding
    ): ApiHolder<AbonementApi> =
        ApiHolder(configurationManager, AbonementApi::class.java, apiFactory).apply {
            configurationManager.bindState(this)
        }

    /**
     * Receives the value returned by storage.storage(), not the PersistentStorage wrapper itself.
     */
    @Provides
    fun provideViewStateCallbacks(
        storage: PersistentStorage,
        permissionManager: PermissionProvider
    ): ViewStateCallbacks = PaymentResultTracker(
        storage.storage(),
        permissionManager
    )

    /**
     * Analytics sits above the report path (AnalyticsApi, ReportBuilder) and below UserSession,
     * ClientFactory and DurationTracker, so it must not depend on anything built from ApiFactory.
     */
    @Provides
    @Singleton
    fun provideAnalytics(
        reportsRepository: AnalyticsApi,
        reportBuilder: ReportBuilder,
        persistentStorage: PersistentStorage,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter
    ): AnalyticsTracker = AnalyticsTracker(
        application,
        reportsRepository,
        reportBuilder,
        persistentStorage,
        resourceManager,
        crashReporter
    )

    /**
     * This single holder is shared by the currency, address and information repositories.
     */
    @Provides
    @Singleton
    fun provideApi(
        apiFactory: ApiFactory,
        configurationManager: StateBinding
    ): ApiHolder<com.redmadrobot.evnovel.network.Api> =
        ApiHolder(configurationManager, com.redmadrobot.evnovel.network.Api::class.java, apiFactory).apply {
            configurationManager.bindState(this)
        }

    /**
     * The return type is inferred as ApiFactory; every ApiHolder and the UploadApiHolder are
     * created through this one instance.
     */
    @Singleton
    @Provides
    fun provideApiFactory(clientFactory: ClientFactory, gsonFactory: GsonFactory) =
        ApiFactory(clientFactory, gsonFactory)

    /**
     * Pulls in UserSession and AnalyticsTracker, which is why the whole report/analytics chain is
     * kept independent of ApiFactory.
     */
    @Provides
    @Singleton
    fun provideClientFactory(
        context: Context,
        storage: PersistentStorage,
        internalServerErrorConverter: InternalServerErrorConverter,
        authHolder: UserSession,
        analytics: AnalyticsTracker
    ): ClientFactory = ClientFactory(
        context,
        storage,
        internalServerErrorConverter,
        authHolder,
        analytics
    )

    /**
     * Unscoped: every holder provider gets its own ConfigurationManager instance.
     */
    @Provides
    fun provideConfigurationManager(context: Context): StateBinding =
        ConfigurationManager(context)

    @Provides
    @Singleton
    fun provideCouponApi(
        apiFactory: ApiFactory,
        configurationManager: StateBinding
    ): ApiHolder<CouponApi> =
        ApiHolder(configurationManager, CouponApi::class.java, apiFactory).apply {
            configurationManager.bindState(this)
        }

    /**
     * Crashlytics is fetched once and wrapped, so storage, reports, analytics, icons and error
     * conversion all report through one CrashReporter.
     */
    @Provides
    @Singleton
    fun provideCrashReporter(): CrashReporter {
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        return CrashlyticsReporter(firebaseCrashlytics)
    }

    /**
     * Requests for CurrencyRepository resolve to CurrencyListRepository over the shared main Api
     * holder.
     */
    @Provides
    @Singleton
    fun provideCurrencyRepository(
        api: ApiHolder<com.redmadrobot.evnovel.network.Api>,
        resourceManager: ResourceManager
    ): CurrencyRepository =
        CurrencyListRepository(api, resourceManager)

    /**
     * Built on the singleton AnalyticsTracker, so durations go through the same tracker as other
     * events.
     */
    @Provides
    @Singleton
    fun provideDurationTracker(analytics: AnalyticsTracker): DurationTracker =
        DurationTracker(analytics)

    /**
     * Combines the main Api holder with storage and its own unscoped UserSession instance.
     */
    @Provides
    @Singleton
    fun provideAddressApi(
        api: ApiHolder<com.redmadrobot.evnovel.network.Api>,
        storage: PersistentStorage,
        authHolder: UserSession
    ): AddressApi = AddressRepository(api, storage, authHolder)

    @Provides
    @Singleton
    fun provideAddressResolver(): AddressResolver = LocaleAddressResolver(application)

    @Provides
    @Singleton
    fun provideGiftApi(
        apiFactory: ApiFactory,
        configurationManager: StateBinding
    ): ApiHolder<GiftApi> =
        ApiHolder(configurationManager, GiftApi::class.java, apiFactory).apply {
            configurationManager.bindState(this)
        }

    @Provides
    @Singleton
    fun provideGsonFactory(): GsonFactory =
        GsonFactory()

    /**
     * Bound to MapIconsRepository; the converter it receives comes from
     * provideMapIconsBitmapConverter.
     */
    @Provides
    @Singleton
    fun provideBitmapCache(
        storage: PersistentStorage,
        mapIconsBitmapConverter: MapIconsBitmapConverter,
        crashReporter: CrashReporter
    ): MapIconsRepository =
        IconDataStore(application, storage, mapIconsBitmapConverter, crashReporter)

    /**
     * Besides the main Api holder and storage, it also reads from the singleton
     * RemoteConfigManager.
     */
    @Provides
    @Singleton
    fun provideInformationApi(
        authHolder: UserSession,
        api: ApiHolder<com.redmadrobot.evnovel.network.Api>,
        persistentStorage: PersistentStorage,
        remoteConfig: RemoteConfigManager
    ): InformationApi = InfoDataRepository(authHolder, api, persistentStorage, remoteConfig)

    /**
     * Uses the application field directly; the permission checker is a fresh unscoped instance.
     */
    @Provides
    @Singleton
    fun provideLocationProvider(permissionsManager: PermissionProvider): LocationProvider =
        FusedLocationProvider(application, permissionsManager)

    /**
     * Generates map icon bitmaps using the FeatureFlags instance provided above.
     */
    @Provides
    @Singleton
    fun provideMapIconsBitmapConverter(
        appConfigManager: FeatureFlags,
        crashReporter: CrashReporter
    ): MapIconsBitmapConverter =
        MapIconsBitmapGenerator(application, appConfigManager, crashReporter)

    /**
     * Shared by provideReportsRepository; takes the same storage and resources as the report
     * builder.
     */
    @Provides
    @Singleton
    fun provideNetworkReportBuilder(
        persistentStorage: PersistentStorage,
        resourceManager: ResourceManager,
        context: Context
    ): NetworkReportFactory =
        NetworkReportFactory(persistentStorage, resourceManager, context)
}
