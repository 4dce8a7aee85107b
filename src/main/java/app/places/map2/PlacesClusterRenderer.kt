/*
 * Draws place markers and numbered cluster pins on a Google map and tracks one highlighted place.
 * Clicks go through the cluster manager listeners set in init. These listeners restore the old
 * icon, record the new selection and forward the event to the callbacks. showSelection highlights
 * a place from outside. If its marker is not on the map yet, it stores the place id, and the
 * render callbacks apply the highlight when a matching item or cluster is drawn. Item icons are
 * decoded from image files, with drawable pins as fallback.
 */
package app.places.map2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.SparseArray
import androidx.annotation.DrawableRes
import app.maps.MapIconsRepository
import app.resources2.ResourceManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import ru.platius.mobile.R
import timber.log.Timber
import java.io.File

class PlacesClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MapPlacesItem>,
    private val resourceManager: ResourceManager,
    private val iconStore: MapIconsRepository,
    private val crashReporter: CrashReporter,
    private val onMarkerClickListener: (OrganizationMapInfo) -> Unit,
    private val onClusterClickListener: (Cluster<MapPlacesItem>) -> Unit
) : DefaultClusterRenderer<MapPlacesItem>(context, map, clusterManager) {

    /**
     * Keyed by drawable resource id, not by cluster size, so sizes 10 to 19 share one descriptor.
     */
    private val iconCache = SparseArray<BitmapDescriptor>()

    // Selection requested before the item's marker was rendered
    private var pendingSelection: PendingSelection? = null
    /**
     * Compared with == when a marker is rendered, so a re-rendered item keeps its selected icon.
     */
    private var selectedItem: MapPlacesItem? = null

    init {
        clusterManager.setOnClusterItemClickListener { item ->
            resetSelectedIcon()
            // Must come after resetSelectedIcon, which uses the previous selectedItem to find the
            // marker to restore.
            selectedItem = item
            // With no marker for the item, only selectedItem changes, and
            // onBeforeClusterItemRendered picks the selected icon later.
            getMarker(item)?.apply {
                setIcon(createMarkerIcon(getClusterItem(this), isSelected = true))
            }
            onMarkerClickListener(item.place)
            // Returning true marks the click as handled, so the map's default marker behaviour
            // does not run.
            return@setOnClusterItemClickListener true
        }

        clusterManager.setOnClusterClickListener { item ->
            resetSelectedIcon()
            // A cluster tap leaves no single item highlighted.
            selectedItem = null
            onClusterClickListener(item)
            return@setOnClusterClickListener true
        }
    }

    /**
     * Restores the passive icon but leaves selectedItem unchanged; callers assign the new
     * selection afterwards.
     */
    fun resetSelectedIcon() {
        selectedItem?.let { cluster ->
            getMarker(cluster)?.apply {
                setIcon(createMarkerIcon(getClusterItem(this), isSelected = false))
            }
        }
    }

    override fun onBeforeClusterItemRendered(item: MapPlacesItem, markerOptions: MarkerOptions) {
        markerOptions.icon(createMarkerIcon(item, isSelected = selectedItem == item))
    }

    override fun onClusterItemRendered(clusterItem: MapPlacesItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)

        // Only the item whose place id equals the stored guid completes the request. Clearing it
        // afterwards makes it fire once.
        pendingSelection
            ?.takeIf { clusterItem.place.id == it.guid }
            ?.let {
                selectedItem = clusterItem
                marker.setIcon(createMarkerIcon(clusterItem, isSelected = true))
                onMarkerClickListener(clusterItem.place)
                pendingSelection = null
            }
    }

    override fun shouldRenderAsCluster(
        cluster: Cluster<MapPlacesItem>
    ): Boolean = cluster.size > 1

    override fun onBeforeClusterRendered(cluster: Cluster<MapPlacesItem>, markerOptions: MarkerOptions) {
        val size = cluster.size
        // Clusters that use the same drawable share one cached descriptor instead of decoding the
        // resource again.
        val key = getDrawable(size)
        val descriptor = iconCache[key]
                ?: BitmapDescriptorFactory.fromResource(getDrawable(size)).apply { iconCache.put(key, this) }

        markerOptions.icon(descriptor)
    }

    override fun onClusterRendered(cluster: Cluster<MapPlacesItem>, marker: Marker) {
        super.onClusterRendered(cluster, marker)
        // The pending place can end up inside a cluster. The cluster marker then takes that item's
        // selected icon and the callback fires, but selectedItem is left as it was.
        pendingSelection?.let { item ->
            cluster.items.find { it.place.id == item.guid }?.also { item ->
                marker.setIcon(createMarkerIcon(item, isSelected = true))
                onMarkerClickListener(item.place)
                pendingSelection = null
            }
        }
    }

    /**
     * With a rendered marker, the icon switches at once and the callback runs only if moveCamera
     * is true. Otherwise the guid is stored, and the later render always runs the callback.
     */
    fun showSelection(mapPlacesItem: MapPlacesItem, moveCamera: Boolean) {
        resetSelectedIcon()
        getMarker(mapPlacesItem)?.let { cluster ->
            Timber.tag("PlacesClusterRenderer").d("showSelection onMarkerClickListener.invoke");
            selectedItem = mapPlacesItem
            cluster.setIcon(createMarkerIcon(mapPlacesItem, isSelected = true))
            if (moveCamera) {
                onMarkerClickListener(mapPlacesItem.place)
            }
        } ?: run {
            Timber.tag("PlacesClusterRenderer").d("showSelection pendingIntent");
            pendingSelection = PendingSelection(guid = mapPlacesItem.place.id)
        }
    }

    /**
     * The first matching branch wins. Sizes 2 to 9 have their own pins, 10 to 49 step by tens, and
     * 50 to 199 fall into two buckets. Sizes of 200 or more, and sizes below 2, reach else. For
     * example, size 37 matches 30 until 40 and uses ic_whitepin_30.
     */
    @DrawableRes
    private fun getDrawable(size: Int) = when (size) {
        in 40 until 50 -> R.drawable.ic_whitepin_40
        in 30 until 40 -> R.drawable.ic_whitepin_30
        in 20 until 30 -> R.drawable.ic_whitepin_20
        in 10 until 20 -> R.drawable.ic_whitepin_10
        9 -> R.drawable.ic_whitepin_9
        8 -> R.drawable.ic_whitepin_8
        7 -> R.drawable.ic_whitepin_7
        6 -> R.drawable.ic_whitepin_6
        5 -> R.drawable.ic_whitepin_5
        4 -> R.drawable.ic_whitepin_4
        3 -> R.drawable.ic_whitepin_3
        2 -> R.drawable.ic_whitepin_2
        in 50 until 100 -> R.drawable.ic_whitepin_50
        in 100 until 200 -> R.drawable.ic_whitepin_100
        else -> R.drawable.ic_whitepin_200
    }

    private fun createMarkerIcon(
        item: MapPlacesItem,
        isSelected: Boolean
    ): BitmapDescriptor {
        // The selected state uses the active image and the normal state uses the passive one.
        val imagePath = if (isSelected) {
            item.loadedImageInfo.activePath
        } else {
            item.loadedImageInfo.passivePath
        }

        // Without a path, the default pin is used and no file is read.
        if (imagePath.isNullOrBlank()) {
            return BitmapDescriptorFactory.fromBitmap(resetMarkerIcon(isSelected))
        }

        // A missing or broken file is reported and replaced by the default pin
        val bitmap = try {
            // decodeFile returns null for a missing or undecodable file. The throw sends that case
            // into the same catch as other failures.
            BitmapFactory.decodeFile(File(imagePath).absolutePath)
                ?: throw NullPointerException("Bitmap must not be null")
        } catch (e: Exception) {
            Timber.tag("PlacesClusterRenderer").e(e, "Error processing bitmap from file")
            crashReporter.setCustomKey("fileName", imagePath)
            crashReporter.recordException(e)
            // Passes the image info back to iconStore.saveIcon, while this render still gets the
            // default pin.
            iconStore.saveIcon(item.loadedImageInfo)
            resetMarkerIcon(isSelected)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun resetMarkerIcon(isSelected: Boolean): Bitmap {
        // Selected and plain states use distinct default drawables.
        val resourceId = if (isSelected) R.drawable.ic_pin_selected else R.drawable.ic_pin
        return resourceManager.getBitmap(resourceId)
    }

    /**
     * Only the place id is kept; the render callbacks compare it with place.id.
     */
    private class PendingSelection(val guid: String)

}
