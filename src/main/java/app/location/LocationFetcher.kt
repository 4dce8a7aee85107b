/*
 * Yields one Location: a real fix when the availability flag allows it, otherwise the use case's
 * default location. Destruction is forwarded to LocationUseCase.
 */
package app.location

import milalia.usecase.RxDisposableHolder
import android.location.Location
import app.location4.LocationAwareView
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class LocationFetcher(
    val locationUseCase: LocationUseCase
): RxDisposableHolder(),
    LocationAwareView {

    fun getLocationOnPermissionChange(): Single<Location> {
        // Only the first availability value is used, because first() ends the chain after one
        // result. A subject that completes with no value gives the default.
        return locationUseCase.availabilitySubject
            .flatMapSingle { isAllowGetRealLocation ->
                if (isAllowGetRealLocation) {
                    getRealLocation()
                } else {
                    Single.just(locationUseCase.defaultLocation)
                }
            }
            .first(locationUseCase.defaultLocation)
    }

    fun getRealLocation(): Single<Location> {
        // Takes the first emitted fix. If none arrives within 1500 ms, or the stream fails, the
        // default location is emitted instead of an error.
        return locationUseCase.locationStream
            .first(locationUseCase.defaultLocation)
            .timeout(1500, TimeUnit.MILLISECONDS)
            .onErrorReturnItem(locationUseCase.defaultLocation)
    }

    override fun onDestroy() = locationUseCase.onDestroy()

}
