/*
 * Extension functions that convert between Coordinates, Android Location, Address and Maps LatLng,
 * and estimate a search radius from the visible map region.
 */
@file:JvmName("CoordinatesKt")

package com.redmadrobot.plazius.model.app

import android.location.Address
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion

fun Location.toCoordinates() = Coordinates(latitude, longitude)

fun Coordinates.toLatLong() = LatLng(lat, lon)

fun Coordinates.toLocation(): Location {
    val location = Location("")
    location.latitude = lat
    location.longitude = lon

    return location
}

/**
 * Finds the midpoint of the far edge and the midpoint of the near edge by averaging their corners,
 * then takes the distance between the two midpoints in meters.
 */
fun VisibleRegion.toRadius(): Int {
    val viewportDist = FloatArray(2)

    val parts = 2
    
    Location.distanceBetween((farLeft.latitude + farRight.latitude) / parts,
            (farLeft.longitude + farRight.longitude) / parts,
            (nearLeft.latitude + nearRight.latitude) / parts,
            (nearLeft.longitude + nearRight.longitude) / parts,
            viewportDist)
    
    
    // Half the near-to-far distance, truncated to whole meters: 1500.7 m becomes 1500, and then
    // 750.
    return viewportDist[0].toInt() / parts
}

fun LatLng.toCoordinates() = Coordinates(latitude, longitude)

fun Location.toLatLong() = LatLng(latitude, longitude)

fun Address.toLocation(): Location {
    val location = Location("")
    location.latitude = latitude
    location.longitude = longitude

    return location
}
