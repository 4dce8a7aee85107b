/*
 * Closed set of zoom targets: the user's location plus a place's coordinates with a shift flag,
 * one location with an optional finish callback, or a location at default zoom.
 */
package com.redmadrobot.evnovel.model.app.places

import android.location.Location
import com.redmadrobot.plazius.model.app.Coordinates

sealed class PlacesZoomType {
    data class BoundsUserAndPlace(
        val userLocation: Location,
        val nearbyPlaceCoordinates: Coordinates,
        val withShift: Boolean,
    ) : PlacesZoomType()

    data class BoundsPlace(
        val location: Location,
        val onItemZoomingFinished: (() -> Unit)? = null,
    ) : PlacesZoomType()

    data class LocationWithDefaultZoom(val location: Location) : PlacesZoomType()
}
