/*
 * Screen contract for a places map: the presenter sends locations and places data, moves the
 * camera or zooms to the user, clears places, and sets the carousel and loading states.
 */
package app.places.map

import android.location.Location
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData

interface PlacesMapView : MvpView {
    fun showLocations(locations: List<Location>)

    fun moveCameraTo(point: Location)

    fun zoomToUserLocation()

    fun clearPlaces()

    fun showPlaces(placesData: MapPlacesData)

    fun showCarousel(carouselState: CarouselState)

    fun showLoading()
}
