package app.location4

import android.location.Location
import io.reactivex.p_2

interface LocationProvider {

    fun addListener(listener: LocationAwareView)

    fun removeListener(listener: LocationAwareView)

    /**
     * Emits through the p_2 stream type; callers subscribe to receive the location.
     */
    fun getLocation(): p_2<Location>

}
