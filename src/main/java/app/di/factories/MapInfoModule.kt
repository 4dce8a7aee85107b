/*
 * Assembles the map places stack. OrganizationMapRepository, exposed as a MapPlacesApi, is the
 * common source: PlacesMapCameraUseCase, PreFetchUseCase and PlacesLoadUseCase each take a
 * MapPlacesApi. PlacesLoadUseCase sits at the top and also needs the camera use case and the
 * LocationFetcher that other methods here build, so those must be built before it. The module
 * keeps no instances, so sharing one repository depends on the caller passing the same object each
 * time.
 */
package app.di.factories

import app.location.LocationFetcher
import app.location.PlacesLoadUseCase
import app.location.PlacesMapCameraUseCase
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import milalia.usecase.PreFetchUseCase
import app.maps.MapIconsRepository
import app.data.OrganizationMapRepository
import app.data2.MapPlacesApi
import app.data2.InformationApi
import app.data2.LocationProvider
import coach.CoachUseCase
import app.analytics.AnalyticsTracker
import account.FeatureFlags
import account.UserSession
import app.resources2.ResourceManager
import app.location.LocationUseCase

class MapInfoModule {
    /**
     * Passes the whole PersistentStorage as storage, whereas the location repositories receive
     * storage().
     */
    fun provideMapInfoRepository(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        iconStore: MapIconsRepository,
        authHolder: UserSession
    ): MapPlacesApi =
        OrganizationMapRepository(
            api = api,
            storage = persistentStorage,
            iconStore = iconStore,
            authHolder = authHolder
        )

    /**
     * Named arguments bind each value to its own parameter whatever the order, so listing
     * infoRepository and mapInfoRepository in a different order here cannot swap them.
     */
    fun providePlacesLoadUseCase(
        placesMapCameraUseCase: PlacesMapCameraUseCase,
        placesLocationUseCase: LocationFetcher,
        locationRepository: LocationProvider,
        coachUseCase: CoachUseCase,
        mapInfoRepository: MapPlacesApi,
        infoRepository: InformationApi,
        analytics: AnalyticsTracker,
        appConfigManager: FeatureFlags,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter
    ): PlacesLoadUseCase = PlacesLoadUseCase(
        placesMapCameraUseCase = placesMapCameraUseCase,
        placesLocationUseCase = placesLocationUseCase,
        locationRepository = locationRepository,
        coachUseCase = coachUseCase,
        infoRepository = infoRepository,
        mapInfoRepository = mapInfoRepository,
        analytics = analytics,
        appConfigManager = appConfigManager,
        resourceManager = resourceManager,
        crashReporter = crashReporter
    )

    /**
     * Returns a LocationFetcher, which providePlacesLoadUseCase takes as placesLocationUseCase.
     */
    fun provideLocationFetcher(locationUseCase: LocationUseCase) =
        LocationFetcher(locationUseCase)

    /**
     * The camera use case needs only the map repository.
     */
    fun providePlacesMapCameraUseCase(mapInfoRepository: MapPlacesApi) =
        PlacesMapCameraUseCase(mapInfoRepository)

    /**
     * This returns a PreFetchUseCase built over the map repository.
     */
    fun providePreFetchUseCase(mapInfoRepository: MapPlacesApi, crashReporter: CrashReporter) =
        PreFetchUseCase(mapInfoRepository, crashReporter)
}
