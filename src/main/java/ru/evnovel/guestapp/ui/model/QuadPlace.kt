/*
 * Lets a ShortPlace sit in a PointQuadTree. The projected point is computed once in the
 * constructor from the place's coordinates, and getPoint returns that same point each time.
 */
package ru.evnovel.guestapp.ui.model

import com.google.maps.android.geometry.Point
import com.google.maps.android.projection.SphericalMercatorProjection
import com.google.maps.android.quadtree.PointQuadTree
import com.redmadrobot.plazius.model.app.toLatLong
import ru.evnovel.guestapp.model.place.ShortPlace

/** A place in the map's quad tree, at its coordinates in the given projection. */
class QuadPlace(
    val place: ShortPlace,
    projection: SphericalMercatorProjection
) : PointQuadTree.Item {

    private val point: Point = projection.toPoint(place.coordinates.toLatLong())

    override fun getPoint(): Point = point
}
