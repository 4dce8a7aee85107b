/*
 * Shows places on a Google map and passes user actions and map events to PlacesMapPresenter, which
 * answers through the PlacesMapView methods below. Drawing of markers, carousel and bottom panel
 * is handed to PlacesMapDelegate. Coach prompts go through the host activity's CoachDispatcher
 * when there is one. Setup runs in a set order: onCreate takes the dispatcher, onViewCreated
 * attaches the panel container, and onMapReady attaches the map itself. After that, every
 * camera-idle event reports the visible bounds and zoom back to the presenter.
 */
package ui.places.map

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import di.PlacesMapPresenter
import app.map.viewstate.PlacesMapView
import app.map2.PlacesMapWaitingState
import app.map3.BaseMapFragment2
import app.places.map2.PlacesBottomPanelConfig
import app.places.map2.PlacesMapDelegate
import app.rx2.hostActivity
import app.rx2.hostContext
import app.rx2.setVisibleIf
import coach.CoachDispatcher
import coach.CoachState
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType
import com.redmadrobot.plazius.model.app.toLatLong
import com.redmadrobot.plazius.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.evnovel.ui.activity.DelegateActivity
import com.redmadrobot.evnovel.ui.activity.checkin_popup.PopupCheckInActivity
import com.redmadrobot.evnovel.ui.activity.places.search.SearchPlacesActivity
import com.redmadrobot.evnovel.ui.view.DottedProgressView
import logging.Logger
import flow.Direction
import flow.Flow
import ru.platius.mobile.R

class PlacesMapFragment : BaseMapFragment2(), PlacesMapView {

    /**
     * Built at field initialisation with this fragment's mvpDelegate, so it exists before any
     * lifecycle callback.
     */
    private val placesMapDelegate = PlacesMapDelegate(this, mvpDelegate)
    /**
     * Stays null when the host is not a DelegateActivity; every coach call then becomes a no-op
     * through safe calls.
     */
    private var sheetController: CoachDispatcher? = null

    @InjectPresenter
    lateinit var localPlacesMapPresenter: PlacesMapPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null for any other host activity instead of throwing.
        sheetController = (activity as? DelegateActivity)?.delegate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_places_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMapCallbacks()
    }

    /**
     * Must run after onCreateView, because requireView throws while the fragment has no view.
     */
    private fun setupMapCallbacks() {
        placesMapDelegate.attachMapContainer(
            mapContainer = requireView().findViewById<ConstraintLayout>(R.id.places_map_container),
            bottomPanelConfig = PlacesBottomPanelConfig(
                onSearchButtonClickListener = { localPlacesMapPresenter.onSearchClicked() },
                onLocationButtonClickListener = { localPlacesMapPresenter.loadPlacesForLastLocation() },
                onCarouselPlaceSelected = { localPlacesMapPresenter.showPlaceDetails(it) }
            )
        )
    }

    override fun showCheckIns(nearbyPlaces: List<OrganizationCheckInInfo>) {
        val intent = PopupCheckInActivity.createIntent(hostContext(), nearbyPlaces)
        // The result comes back in onActivityResult under the same request code.
        startActivityForResult(intent, PLACES_CHECK_IN_REQUEST_CODE)
    }

    /**
     * Looked up in the inflated layout, so it only resolves once the view exists.
     */
    override fun createMapView(): MapView = requireView().findViewById(R.id.places_map_view)

    override fun showCoach(show: Boolean, geoCoachType: MapCoachType) {
        localPlacesMapPresenter.showCoach(show, geoCoachType)
    }

    override fun onMapLoaded() {
        localPlacesMapPresenter.requestPlaces()
    }

    override fun showPlaceDetails(mapPlaceWrapper: PlacesMapWaitingState) {
        // Progress visibility is updated before branching, so it applies to every case below.
        requireView().findViewById<DottedProgressView>(R.id.places_map_progress).setVisibleIf(mapPlaceWrapper.showProgress)
        // Branch order sets priority. If both showErrorCoach and showMapAppGeoCoach are true, only
        // the update coach is shown. Places are drawn only when no coach flag is set.
        when {
            mapPlaceWrapper.showErrorCoach ->
                sheetController?.showUpdateCoach(!isHidden) { localPlacesMapPresenter.refreshLocation() }
            mapPlaceWrapper.showMapAppGeoCoach ->
                sheetController?.showAppGeoCoach(!isHidden) { localMapPresenter.onAllowLocationClicked() }
            mapPlaceWrapper.showMapDeviceGeoCoach ->
                sheetController?.showDeviceGeoCoach(!isHidden) { localMapPresenter.onDeviceSettingsClicked() }
            else -> {
                placesMapDelegate.showPlaces(mapPlaceWrapper.mapPlacesData)
                // Only a coach-host activity (DelegateActivity) has a coach router to reset.
                if (sheetController != null) {
                    // Replaces the top of the Flow history with a hidden coach state, clearing any
                    // coach left from an earlier branch.
                    Flow.get(hostActivity()).replaceTop(CoachState.Hidden(), Direction.REPLACE)
                }
            }
        }
    }

    override fun hideCoaches(hide: Boolean) {
        localPlacesMapPresenter.updateLocation(hide)
    }

    override fun showCarousel(state: CarouselState) {
        placesMapDelegate.onCarouselStateChanged(state)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PLACES_CHECK_IN_REQUEST_CODE) {
            // A missing intent, a missing extra or a non-String value all give null, which is
            // still passed to the presenter.
            val organizationId = data?.getSerializableExtra(NEARBY_PLACES_FRAGMENT_NAME_ORGANIZATION_ID) as? String
            localPlacesMapPresenter.onQueryChanged(organizationId)
        } else {
            // Other request codes fall through to the base handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the raw hidden flag unchanged.
        localPlacesMapPresenter.setViewActive(hidden)
    }

    override fun onLocationEnabled() {
        localPlacesMapPresenter.loadPlacesWithLocation()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one.
        localPlacesMapPresenter.updateLocation(false, true)
    }

    override fun showPlace(mapPlacesItem: MapPlacesItem) {
        placesMapDelegate.updateMarker(mapPlacesItem, false)
    }

    override fun clearSelection() {
        val intent = SearchPlacesActivity.createIntent(hostActivity())
        startActivity(intent)
    }

    override fun showUserLocation(location: Location) {
        // Does nothing while the map is null; otherwise it jumps, without animation, to zoom level
        // 10 on the location.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLong(), CAMERA_ZOOM))
    }

    /**
     * Lint cannot see the permission check, which is done through the presenter before location
     * display is turned on.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(savedInstanceState: Bundle?) {
        map?.apply {
            // Hands over presenter callbacks for marker taps, cluster clicks and reloads, plus
            // whether a location is already loaded.
            placesMapDelegate.attachMap(
                this,
                localPlacesMapPresenter::onPlaceTapped,
                localPlacesMapPresenter::onClusterClicked,
                localPlacesMapPresenter::reloadPlaces,
                localPlacesMapPresenter.isLocationLoaded()
            )
            if (localPlacesMapPresenter.hasLocationPermission()) {
                setMyLocationEnabled(true)
            }
            // Fires after every camera movement settles, including ones made by the code.
            setOnCameraIdleListener { observeCameraIdle(this, this@PlacesMapFragment) }
        }
        // Called only after the delegate and listeners are attached to the map.
        super.onMapReady(savedInstanceState)
        // Only on first creation; a restored instance keeps its camera instead of jumping to the
        // current location.
        if (savedInstanceState == null) {
            localPlacesMapPresenter.showCurrentLocation()
        }
    }

    override fun showZoom(zoomType: PlacesZoomType) {
        placesMapDelegate.zoomTo(zoomType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val MVP_TAG = "PlacesMapFragment"

        private const val PLACES_CHECK_IN_REQUEST_CODE = 21
        /**
         * Extra key read from the check-in result intent.
         */
        private const val NEARBY_PLACES_FRAGMENT_NAME_ORGANIZATION_ID = "NearbyPlacesFragment.organization_id"

        private const val CAMERA_ZOOM = 10f

        fun newInstance() = PlacesMapFragment()

        /**
         * Lives in the companion, so the fragment is passed in explicitly to reach its presenter.
         */
        private fun observeCameraIdle(map: GoogleMap, view: PlacesMapFragment) {
            // Skips the update when the camera has no target.
            if (map.cameraPosition.target != null) {
                val zoom = map.cameraPosition.zoom
                val region = map.projection.visibleRegion
                // Sends the visible region's bounds and zoom so the presenter can load places for
                // the area on screen.
                view.localPlacesMapPresenter.moveCamera(region.latLngBounds, zoom)
                Logger.tag(MVP_TAG).debug("setOnCameraIdleListener zoom = $zoom")
            }
        }
    }
}
