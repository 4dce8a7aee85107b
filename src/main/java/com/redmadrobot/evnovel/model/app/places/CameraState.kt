/*
 * Holds optional map bounds and zoom level, both null by default.
 */
package com.redmadrobot.evnovel.model.app.places

import com.google.android.gms.maps.model.LatLngBounds

data class CameraState(
    val latLngBounds: LatLngBounds? = null,
    val zoomLevel: Float? = null
)
