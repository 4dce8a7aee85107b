/*
 * Answers location questions from storage, the location tracker and the permission provider.
 * lastLocation triggers a fresh location request each time it is subscribed, and reading
 * locationState can write to common storage.
 */
package ru.evnovel.guestapp.business_logic

import android.location.Location
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.plazius.model.storage.CommonStorage
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import app.location4.DEFAULT_COORDINATES
import io.reactivex.Single
import location2.PermissionProvider
import ru.evnovel.guestapp.data_providers.location.LocationTracker
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.LocationRepository
import java.util.Optional
import java.util.concurrent.TimeUnit

class LocationDataRepository(
    private val locationTracker: LocationTracker,
    private val permissionsManager: PermissionProvider,
    private val commonStorage: CommonStorage,
    private val persistentStorage: PersistentStorage,
    private val crashReporter: CrashReporter
) : LocationRepository {

    override val cityId: Int get() {
        return commonStorage.getCurrentCityId()
    }

    /**
     * When no current city is stored, the problem is sent to the crash reporter and
     * DEFAULT_COORDINATES are returned instead of failing.
     */
    override val defaultCoordinates: Coordinates get() {
        return persistentStorage.storage().getCurrentCity()?.center
                ?: run {
                    crashReporter.recordException(IllegalStateException("city should not be null"))
                    DEFAULT_COORDINATES
                }
    }

    /**
     * Asks the tracker for one fix on subscription and takes the first emitted location. A
     * 10-second timeout, a stream that ends without a location, or any error all become an empty
     * Optional, so this Single does not fail.
     */
    override val lastLocation: Single<Optional<Location>> get() {
        return locationTracker.lastLocationObservable()
                .doOnSubscribe { locationTracker.requestLocationOnce() }
                .timeout(10, TimeUnit.SECONDS)
                .firstOrError()
                .map { Optional.of(it) }
                .onErrorReturnItem(Optional.empty<Location>())
    }

    override val locationState: LocationState get() {
        val permissionType = permissionsManager.getLocationPermissionType()
        return when (permissionType) {
            LocationPermissionType.NONE, LocationPermissionType.DEVICE -> {
                // A stored never-ask flag of null counts as false.
                LocationState.PermissionsNotGranted(commonStorage.isNeverAskPermissionForLocationChecked() ?: false)
            }
            LocationPermissionType.APP -> {
                LocationState.DeviceLocationDisabled
            }
            else -> {
                // Any permission type other than NONE, DEVICE or APP counts as enabled, and
                // reading the property then also resets the stored never-ask flag to false.
                setNeverAskAgainLocationPermission(false)
                LocationState.LocationEnabled
            }
        }
    }

    override fun setNeverAskAgainLocationPermission(neverAskAgain: Boolean) {
        commonStorage.setNeverAskPermissionForLocationFlag(neverAskAgain)
    }

    companion object {
        private const val TAG = "LocationDataRepository"
    }
}
