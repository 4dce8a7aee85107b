package app.screen.presenter

import android.location.Location

// A location with both coordinates at -1.0 stands for "no location".
fun isUnset(location: Location): Boolean = location.hasSentinelCoordinates()
fun unsetLocation(): Location = Location("")
    .apply {
        latitude = -1.0
        longitude = -1.0
    }

/**
 * A real fix at exactly (-1.0, -1.0) also reads as unset.
 */
private fun Location.hasSentinelCoordinates(): Boolean =
    latitude == -1.0 && longitude == -1.0
