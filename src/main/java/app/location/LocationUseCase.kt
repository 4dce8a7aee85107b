/*
 * Wraps a LocationProvider: the getters forward to it for default, last-known and streamed
 * locations. publishAvailability feeds an availability flag into a BehaviorSubject.
 * setTrackingEnabled registers or removes this instance as a listener, and onDestroy removes it
 * and disposes held subscriptions.
 */
package app.location

import milalia.usecase.RxDisposableHolder
import android.location.Location
import app.data2.LocationProvider
import app.location4.LocationAwareView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class LocationUseCase(private val locationRepository: LocationProvider
): RxDisposableHolder(),
    LocationAwareView {
    fun setTrackingEnabled(
        enable: Boolean = true
    ) = if (enable) locationRepository.addLocationListener(this) else locationRepository.removeLocationListener(this, enable)

    val defaultLocation: Location
        get() = locationRepository.getLocation()

    /**
     * Falls back to the provider's default location when no last location is stored.
     */
    val locationOrDefault: Location
        get() = locationRepository.getLastLocation() ?: locationRepository.getLocation()

    val locationStream: Observable<Location>
        get() = locationRepository.observeLocation()

    val passiveLocationStream: Observable<Location>
        get() = locationRepository.observeLocationUpdates()

    /**
     * A BehaviorSubject replays the latest flag to each new subscriber, so a late subscriber still
     * sees a value already published.
     */
    val availabilitySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun publishAvailability(available: Boolean) =
        availabilitySubject.onNext(available)

    override fun onDestroy() {
        locationRepository.removeLocationListener(this, false)
        dispose()
    }
}
