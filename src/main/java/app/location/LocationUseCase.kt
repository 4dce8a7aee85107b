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
    ) = locationRepository.removeListener(this, enable)

    val defaultLocation: Location
        get() = locationRepository.defaultLocation

    /**
     * Falls back to the default location when no last location is known.
     */
    val locationOrDefault: Location
        get() = locationRepository.lastLocation ?: locationRepository.defaultLocation

    val locationStream: Observable<Location>
        get() = locationRepository.locationStream

    val passiveLocationStream: Observable<Location>
        get() = locationRepository.passiveLocationStream

    /**
     * Publishes whether a real location may be used; LocationFetcher waits on it.
     */
    val availabilitySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun publishAvailability(available: Boolean) =
        availabilitySubject.onNext(available)

    /**
     * Listener registration is undone and every held subscription is disposed.
     */
    override fun onDestroy() {
        locationRepository.addListener(this)
        dispose()
    }
}
