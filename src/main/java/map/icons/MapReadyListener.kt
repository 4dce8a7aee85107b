/*
 * Waits for two independent events, the MapView delivering its GoogleMap and the root view having
 * a nonzero measured size, and then hands the map to the callback. The constructor checks the size
 * at once and registers a global-layout listener only if the view is not yet measured. It then
 * requests the map asynchronously. onMapReady applies the raw map style and stores the map. Both
 * event handlers funnel into a synchronized readiness check.
 */
package map.icons

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import ru.platius.mobile.R

internal class MapReadyListener constructor(
    private val mapView: MapView,
    private val rootView: View,
    private val mapReadyCallback: (GoogleMap) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener, OnMapReadyCallback {

    @Volatile
    private var mapReady: Boolean = false

    @Volatile
    private var layoutReady: Boolean = false

    private var googleMap: GoogleMap? = null

    init {
        // Already measured, so no layout pass needs to be awaited.
        if (rootView.measuredWidth > 0 && rootView.measuredHeight > 0) {
            layoutReady = true
        } else {
            rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        mapView.getMapAsync(this)
    }

    // Calls back only once both the map and the layout are ready.
    private fun notifyIfReady() {
        synchronized(this) {
            // Without a stored map nothing can be delivered yet.
            val map = googleMap ?: return

            if (layoutReady && mapReady) {
                mapReadyCallback.invoke(map)
            }
        }
    }

    override fun onGlobalLayout() {
        mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        layoutReady = true
        notifyIfReady()
    }

    override fun onMapReady(map: GoogleMap) {
        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(rootView.context, R.raw.google_map_styles)
        )

        // The map is stored before the flag is set, so the check sees both together.
        googleMap = map
        mapReady = true

        notifyIfReady()
    }
}
