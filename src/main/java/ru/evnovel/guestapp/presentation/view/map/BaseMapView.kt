package ru.evnovel.guestapp.presentation.view.map

import android.location.Location
import com.arellomobile.mvp.MvpView
import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.ui.model.MarkerIconData

/**
 * Contract for map screens: markers, camera, location permission and state, and navigation to a
 * place.
 */
interface BaseMapView : MvpView {
	fun showData(markers: List<MarkerIconData>)
	/**
	 * customZoom left null asks the view to move without setting a zoom level; animate defaults to true.
	 */
	fun moveCamera(position: LatLng, animate: Boolean = true, customZoom: Float? = null)
	fun onLocationUpdated(location: Location)
	fun onLocationUpdateError(error: Throwable)
	fun showMapLoadingError()
	fun showLocationDialog(state: LocationState)
	fun showSettingsScreen(mode: MapSettingsMode)

	fun switchToPlacesScreen(placeId: Long, source: Events.PlaceScreenSource, name: String?)

	/**
	 * Overload taking an com.google.android.gms.maps.CameraUpdate camera update instead of a single position.
	 */
	fun moveCamera(update: CameraUpdate)

	fun requestLocationPermission()
	fun onLocationEnabled()
	/**
	 * showDialog decides whether the disabled state also prompts the user.
	 */
	fun onLocationDisabled(state: LocationState, showDialog: Boolean)
	fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener)

	fun correctMapActiveZone()

	fun toggleControlsVisibility(visible: Boolean)

	fun changeZoomLevel(zoomLevel: Float)
}
