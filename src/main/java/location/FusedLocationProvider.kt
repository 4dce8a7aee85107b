/*
 * Feeds device locations to subscribers through one shared subject. The location client starts
 * when a view registers while permission is held, and stops once the set of registered views is
 * empty. Views are held weakly, but the client is only stopped on an explicit removal.
 */
package location

import android.content.Context
import android.location.Location
import app.location4.LocationAwareView
import app.location4.LocationProvider
import app.rx2.LocationClient
import com.google.android.gms.common.ConnectionResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import location2.PermissionProvider
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class FusedLocationProvider(
    private val context: Context,
    private val permissionsManager: PermissionProvider
) : LocationProvider {

    private val togglers = Collections.newSetFromMap(WeakHashMap<LocationAwareView, Boolean>())

    /**
     * Built on first access, after every property is initialized, so the captured listener is not
     * null. The Request values are in milliseconds: 5 s, 5 s and 1 min.
     */
    private val lazyLocationClient = lazy {
        LocationClient(context, listener, LocationClient.Request(
            TimeUnit.SECONDS.toMillis(5),
            LocationClient.Priority.ACCURATE,
            TimeUnit.SECONDS.toMillis(5),
            TimeUnit.MINUTES.toMillis(1)
        ))
    }
    private val locationClient get() = lazyLocationClient.value

    private val listener = object : LocationClient.Listener {
        override fun onConnectionFailed(connectionResult: ConnectionResult) {
            handleConnectionFailure(connectionResult)
        }

        // Null fixes are dropped, so the subject only emits non-null locations.
        override fun onLocationChanged(location: Location?) {
            if (location != null) {
                locationSubject.onNext(location)
            }
        }
    }

    /**
     * Subscribers get only locations emitted after they subscribe; the last one is not replayed.
     */
    private var locationSubject: PublishSubject<Location> = PublishSubject.create()

    private fun handleConnectionFailure(result: ConnectionResult) {
    }

    private fun stopIfNoTogglers() {
        if (togglers.isEmpty()) {
            locationClient.stop()
        }
    }

    override fun addListener(locationToggler: LocationAwareView) {
        togglers.add(locationToggler)

        // Without permission the view is still recorded, but nothing here starts the client later.
        if (permissionsManager.hasLocationPermission()) {
            locationClient.start()
        }
    }

    override fun removeListener(locationToggler: LocationAwareView) {
        togglers.remove(locationToggler)
        stopIfNoTogglers()
    }

    override fun getLocation(): Observable<Location> {
        return locationSubject
    }

}
