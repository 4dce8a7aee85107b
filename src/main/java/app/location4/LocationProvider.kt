package app.location4

import android.location.Location
import io.reactivex.Observable

interface LocationProvider {

    fun addListener(listener: LocationAwareView)

    fun removeListener(listener: LocationAwareView)

    /**
     * Emits through an Observable; callers subscribe to receive the location.
     */
    fun getLocation(): Observable<Location>

}
