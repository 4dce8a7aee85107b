/*
 * Chooses which place locations a map should frame. It finds the place nearest the user and
 * gathers the places within 5 km of it. It then returns the farthest-apart pair of that group, the
 * group itself, or the nearest place plus its closest neighbour within 10 km. The helpers are
 * stateless distance computations on android Location.
 */
package app.presenter2

import android.location.Location
import app.rx2.isEven
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData

object NearbyPlacesPicker {
    /**
     * Returns the place closest to origin within getToDistance metres, skipping entries equal to
     * origin, or null when none qualifies.
     */
    private fun nearestOtherLocation(origin: Location, places: List<Location>, getToDistance: Float) : Location? {
        fun distanceTo(location: Location): Float = origin.distanceTo(location)
        val filtered = places.filter { origin.distanceTo(it) <= getToDistance }
            .filter { it != origin }
        return filtered.sortedWith(compareBy(::distanceTo)).firstOrNull()
    }

    /**
     * The origin itself passes this filter when it is in places, since its distance to itself is
     * 0.
     */
    private fun placesWithin(origin: Location, places: List<Location>, getIntoDistance: Float, ): List<Location> {
        return places.filter {
            origin.distanceTo(it) <= getIntoDistance
        }
    }

    /**
     * Checks every pair by brute force. It expects at least two locations and seeds the maximum
     * with the first two, so with exactly two it returns them as given.
     */
    private fun farthestPair(locations: List<Location>) : List<Location> {
        var max = locations[0].distanceTo(locations[1])
        var point1: Location = locations[0]
        var point2: Location = locations[1]
        for (i in 0 until (locations.size - 1)) {
            for (j in (i + 1) until (locations.size)) {
                val distance = locations[i].distanceTo(locations[j])
                if (distance > max) {
                    max = distance
                    point1 = locations[i]
                    point2 = locations[j]
                }
            }
        }
        return listOf(point1, point2)
    }
    private const val VISIBLE_RADIUS_METERS = 5000f
    private const val NEARBY_RADIUS_METERS = 10000f

    // Picks the place locations the map should fit, starting from the place nearest to the user.
    fun pickLocationsForView(mapPlacesData: MapPlacesData, userLocation: Location): List<Location> {
        val locations = mapPlacesData.visiblePlaces.map { it.place.coordinates.toLocation() }
        if (locations.size > 1) {
            val nearest = locations.sortedWith(compareBy(userLocation::distanceTo)).first()
            // Example: places at 1 km and 3 km from the nearest, plus one at 7 km, give a group of
            // three that includes the nearest, so the farthest pair among those three is framed.
            val nearest2 = placesWithin(nearest, locations, VISIBLE_RADIUS_METERS)
            return when {
                nearest2.size > 2 -> {
                    farthestPair(nearest2)
                }
                nearest2.isEven() -> {
                    nearest2
                }
                else -> {
                    val nearestOther = nearestOtherLocation(nearest, locations, NEARBY_RADIUS_METERS)
                    return if (nearestOther != null) {
                        listOf(nearest, nearestOther)
                    } else {
                        listOf(nearest)
                    }
                }
            }
        } else {
            return listOf(locations[0])
        }
    }
}
