/*
 * Supplies a fixed default position, both as plain coordinates and as a Location tagged with a
 * marker provider, plus nullable getters that return null for that marker Location.
 */
package app.location4

import android.location.Location
import com.redmadrobot.plazius.model.app.Coordinates

val DEFAULT_COORDINATES: Coordinates
    get() = Coordinates(55.75222, 37.61556)

fun FallbackLocation(): Location {
    return Location("FALLBACK_PROVIDER").apply {
        latitude = 55.75222
        longitude = 37.61556
    }
}

fun Location?.getLatitudeOrNull(): Double? =
    this?.takeUnless(Location::isFallbackLocation)?.latitude

fun Location?.getLongitudeOrNull(): Double? =
    this?.takeUnless(Location::isFallbackLocation)?.longitude

fun Location.isFallbackLocation(): Boolean = provider == "FALLBACK_PROVIDER"
