/*
 * Builds two parallel location stacks. LocationDataRepository2 is built over a tracker, the API,
 * the session, permissions and key-value storage; it is exposed as a LocationProvider and used by
 * LocationUseCase. LocationDataRepository is built over a LocationTracker; it is exposed as a
 * LocationRepository and used by MapLocationUseCase. The two stacks take different tracker types
 * and do not refer to each other here.
 */
package app.di.factories

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import app.data.LocationDataRepository2
import ru.evnovel.guestapp.business_logic.LocationDataRepository
import ru.evnovel.guestapp.data_providers.location.LocationTracker
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase
import app.location.LocationUseCase
import app.data2.LocationProvider
import account.UserSession
import location2.PermissionProvider
import app.location4.LocationProvider as TrackerLocationProvider

class LocationModule {
    /**
     * Only the storage() result of persistentStorage reaches the repository, not the
     * PersistentStorage itself.
     */
    fun provideLocationProvider(
        locationTracker: TrackerLocationProvider,
        api: ApiHolder<Api>,
        authHolder: UserSession,
        permissionsManager: PermissionProvider,
        persistentStorage: PersistentStorage
    ): LocationProvider =
        LocationDataRepository2(
            locationTracker = locationTracker,
            api = api,
            authHolder = authHolder,
            permissionsManager = permissionsManager,
            storage = persistentStorage.storage()
        )

    fun provideLocationUseCase(locationRepository: LocationProvider) =
        LocationUseCase(locationRepository)

    /**
     * Takes the LocationRepository type that provideLocationRepository returns, not the
     * LocationProvider.
     */
    fun provideMapLocationUseCase(locationRepository: LocationRepository) =
        MapLocationUseCase(locationRepository)

    /**
     * Unlike provideLocationProvider, this passes both persistentStorage.storage() and
     * persistentStorage itself, plus a crash reporter.
     */
    fun provideLocationRepository(
        locationTracker: LocationTracker,
        permissionsManager: PermissionProvider,
        persistentStorage: PersistentStorage,
        crashReporter: CrashReporter
    ): LocationRepository =
        LocationDataRepository(
            locationTracker = locationTracker,
            permissionsManager = permissionsManager,
            commonStorage = persistentStorage.storage(),
            persistentStorage = persistentStorage,
            crashReporter = crashReporter
        )
}
