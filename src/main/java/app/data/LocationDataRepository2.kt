/*
 * Wraps the tracker's location stream and the permission checks behind LocationProvider and
 * remembers the newest fix. lastLocation is written only as fixes pass through
 * observeLocationUpdates, so until some caller subscribes, getLastLocation gives null and
 * getLocation gives a FallbackLocation. observeLocation reads lastLocation when it is called, not
 * at subscription, so a late subscriber replays the fix current at call time.
 */
package app.data

import account.UserSession
import android.location.Location
import app.data2.LocationProvider
import app.location4.FallbackLocation
import app.location4.LocationAwareView
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.model.storage.CommonStorage
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Observable
import location2.PermissionProvider
import app.location4.LocationProvider as TrackerLocationProvider

/**
 * The device's location for the app's screens: fixes from the location tracker while the
 * permission and the location services allow them, the fallback location (the city centre)
 * otherwise; the last fix is kept for callers that need a location at once.
 */
class LocationDataRepository2(
    private val locationTracker: TrackerLocationProvider,
    private val api: ApiHolder<Api>,
    authHolder: UserSession,
    private val permissionsManager: PermissionProvider,
    private val storage: CommonStorage
) : BaseAuthRepository(authHolder), LocationProvider {

    @Volatile
    private var lastLocation: Location? = null

    override fun getLocationPermissionType(): LocationPermissionType = permissionsManager.getLocationPermissionType()

    override fun isLocationEnabled(): Boolean = permissionsManager.isLocationAvailable()

    override fun isLocationPermitted(): Boolean = permissionsManager.hasLocationPermission()

    override fun addLocationListener(listener: LocationAwareView) = locationTracker.addListener(listener)

    override fun removeLocationListener(listener: LocationAwareView, procession: Boolean) =
        locationTracker.removeListener(listener)

    override fun getLastLocation(): Location? = lastLocation

    /**
     * With no fix seen yet, each call builds a new FallbackLocation.
     */
    override fun getLocation(): Location = lastLocation ?: FallbackLocation()

    /** Fixes as they come, starting with the last one when there is one. */
    override fun observeLocation(): Observable<Location> =
        observeLocationUpdates().let { updates -> lastLocation?.let { updates.startWith(it) } ?: updates }

    /**
     * Each call asks the tracker for a new stream. doOnNext stores every fix before the subscriber
     * sees it, so a subscriber that reads getLocation inside onNext gets that same fix.
     */
    override fun observeLocationUpdates(): Observable<Location> =
        locationTracker.getLocation().doOnNext { lastLocation = it }
}
