/*
 * Holds one snapshot of the map: the places currently visible, all loaded places, and the camera
 * bounds and zoom, either of which may be null.
 */
package com.redmadrobot.evnovel.model.ui_data.places

import com.google.android.gms.maps.model.LatLngBounds

data class MapPlacesData(
    val visiblePlaces: List<MapPlacesItem>,
    val allPlaces: List<MapPlacesItem>,
    val cameraBounds: LatLngBounds?,
    val cameraZoomLevel: Float?
) {
    companion object {
        /**
         * Empty starting state with no places and no camera data, created once on first use and
         * then shared.
         */
        val default: MapPlacesData by lazy {
            MapPlacesData(
                visiblePlaces = emptyList(),
                allPlaces = emptyList(),
                cameraBounds = null,
                cameraZoomLevel = null
            )
        }
    }
}
