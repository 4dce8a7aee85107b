/*
 * Helpers for map markers: build MarkerOptions from a rendered bitmap, read back a marker's
 * display state, get the visible bounds and zoom, parse a place id from a marker tag, and tint the
 * marker background by rating. Marker state is not stored on its own. getMarkerOptionsForBitmap
 * encodes it in the z-index and Marker.state decodes it, so both must use the same constants.
 */
package ru.evnovel.guestapp.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.redmadrobot.plazius.model.app.toLatLong
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.MarkerState

/**
 * Each z-index value stands for one MarkerState, and the values 1, 2 and 3 are distinct and exact,
 * so the float comparison in Marker.state is reliable.
 */
private const val DEFAULT_MARKER_Z_INDEX = 2f
private const val SELECTED_MARKER_Z_INDEX = DEFAULT_MARKER_Z_INDEX + 1f
private const val SMALL_MARKER_Z_INDEX = 1f

private const val V_ANCHOR_MARKER = 0.5f
private const val U_ANCHOR_MARKER = 0.5f
private const val V_ANCHOR_MARKER_EXPANDED = 0.5f

fun getMarkerOptionsForBitmap(
    shouldBeUnfolded: Boolean = false,
    isSelected: Boolean = false,
    place: ShortPlace,
    bitmap: Bitmap,
    markerWithIconSize: Float
): MarkerOptions {
    // An unfolded bitmap is wider than its icon, so the horizontal anchor goes to the icon's
    // center. For example, a 48 px icon on a 240 px bitmap gives 24 / 240 = 0.1.
    val anchor =
        if (shouldBeUnfolded) (markerWithIconSize / 2) / bitmap.width.toFloat() else U_ANCHOR_MARKER
    val zIndex = when {
        shouldBeUnfolded -> SELECTED_MARKER_Z_INDEX
        isSelected -> DEFAULT_MARKER_Z_INDEX
        else -> SMALL_MARKER_Z_INDEX
    }
    return MarkerOptions()
        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        .position(place.coordinates.toLatLong())
        .zIndex(zIndex)
        .anchor(anchor, V_ANCHOR_MARKER)
}

/**
 * Any zIndex other than the three constants throws IllegalStateException.
 */
val Marker.state: MarkerState
    get() = when (zIndex) {
        SELECTED_MARKER_Z_INDEX -> MarkerState.SELECTED
        DEFAULT_MARKER_Z_INDEX -> MarkerState.BIG
        SMALL_MARKER_Z_INDEX -> MarkerState.SMALL
        else -> error("Unknown marker zIndex")
    }

fun GoogleMap.toBoundsAndZoom(): Pair<LatLngBounds, Float> {
    val projection = projection
    val bounds = projection.visibleRegion
    val zoom = cameraPosition.zoom
    return bounds.latLngBounds to zoom
}

/**
 * The tag must be a String that holds a number; otherwise the cast or toLong throws.
 */
fun Marker.placeId(): Long = (tag as String).toLong()

fun getMarkerBackgroundWithRatingColor(
    resourceManager: ResourceManager,
    place: ShortPlace,
    isBig: Boolean = true,
): Drawable {
    val marker = resourceManager.getDrawable(R.drawable.background_map_marker) as LayerDrawable
    val ratingColor = getRatingColor(place.rating)

    val backgroundColor = ratingColor.backgroundColor(isBig)
    val markerBackgroundDrawable =
        marker.findDrawableByLayerId(R.id.map_marker_background) as GradientDrawable
    markerBackgroundDrawable.setColor(resourceManager.getColor(backgroundColor))

    val borderColor = ratingColor.borderColor(isBig)
    val markerBorderDrawable =
        marker.findDrawableByLayerId(R.id.map_marker_border) as GradientDrawable
    markerBorderDrawable.setColor(resourceManager.getColor(borderColor))

    return marker
}
