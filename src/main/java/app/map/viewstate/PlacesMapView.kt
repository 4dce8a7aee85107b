/*
 * Defines the screen-side contract for a map of places: a presenter pushes content through one
 * show call per kind of data, and clearSelection resets whatever is selected. It extends both
 * MvpView and MapView2, so one implementation must satisfy both.
 */
package app.map.viewstate

import android.location.Location
import app.map.MapView2
import app.map2.PlacesMapWaitingState
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem

interface PlacesMapView : MvpView, MapView2 {

    fun showPlace(place: MapPlacesItem)

    fun showUserLocation(userLocation: Location)

    fun showZoom(zoom: PlacesZoomType)

    fun showCheckIns(checkIns: List<OrganizationCheckInInfo>)

    fun showCarousel(carouselState: CarouselState)

    fun clearSelection()

    fun showPlaceDetails(placeDetails: PlacesMapWaitingState)
}
