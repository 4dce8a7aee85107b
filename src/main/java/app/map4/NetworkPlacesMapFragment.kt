/*
 * Shows a network's places on a map through a Moxy presenter. The presenter is built from the
 * OrganizationMapInfo list that newInstance stores in the arguments bundle, and it drives this
 * PlacesMapView through loading, places, camera, location and carousel calls. Most of those calls
 * are forwarded to a PlacesMapDelegate. Its container is attached in onViewCreated and its map in
 * onMapReady, where marker, cluster and empty-map clicks go back to the presenter or the delegate.
 * newInstance and createPresenter must use the same bundle key.
 */
package app.map4

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.map3.BaseMapFragment2
import app.places.map.PlacesMapView
import app.places.map2.PlacesBottomPanelConfig
import app.places.map2.PlacesMapDelegate
import app.presenter2.NetworkPlacesMapPresenter
import app.rx2.argumentsOf
import app.rx2.getSerializableList
import app.rx2.putSerializableList
import app.rx2.showErrorSnackbar
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.maps.MapView
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import kotlinx.android.synthetic.main.fragment_network_places_map.*
import ru.platius.mobile.R

class NetworkPlacesMapFragment : BaseMapFragment2(), PlacesMapView {

    @InjectPresenter
    lateinit var networkPlacesMapPresenter: NetworkPlacesMapPresenter

    /**
     * Reads the list under the key that newInstance writes, so the fragment depends on being
     * created through newInstance.
     */
    @ProvidePresenter
    fun createPresenter() =
        NetworkPlacesMapPresenter(argumentsOf(this).getSerializableList<OrganizationMapInfo>("NetworkPlacesMapFragment.places"))

    private val delegate = PlacesMapDelegate(this, mvpDelegate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_network_places_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRetry()
    }

    /**
     * Attaches the layout container to the delegate. Clicking the location button in the bottom
     * panel asks the presenter to refresh its view state.
     */
    private fun setupRetry() {
        val layout: ConstraintLayout = network_places_map_container
        delegate.attachMapContainer(layout, PlacesBottomPanelConfig(onLocationButtonClickListener = {
            networkPlacesMapPresenter.refreshViewState()
        }))
    }

    override fun createMapView(): MapView = network_places_map_view

    override fun showLoading() {
        network_places_map_loading.showLoading()
    }

    override fun showPlaces(mapPlacesLocationData: MapPlacesData) {
        network_places_map_loading.showContent()
        delegate.showPlaces(mapPlacesLocationData)
    }

    /**
     * Only shows a location error snackbar; the markers are not touched here.
     */
    override fun clearPlaces() {
        showErrorSnackbar(getString(R.string.places_map_get_location_error))
    }

    /**
     * Only starts the permission request; the presenter is asked for a location refresh in
     * onLocationEnabled.
     */
    override fun zoomToUserLocation() {
        requestLocationPermission()
    }

    override fun onLocationEnabled() {
        networkPlacesMapPresenter.refreshLocation()
    }

    override fun moveCameraTo(location: Location) {
        delegate.moveToLocation(location)
    }

    override fun showLocations(locations: List<Location>) {
        delegate.zoomToLocations(locations)
    }

    override fun showCarousel(state: CarouselState) {
        delegate.onCarouselStateChanged(state)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(savedInstanceState: Bundle?) {
        // When map is null, nothing is attached, but the base onMapReady is still called.
        map?.run {
            delegate.attachMap(
                map = this,
                onMarkerClicked = {
                    val arguments = requireActivity().intent
                    val showCarousel = arguments.getBooleanExtra("NetworkPlacesMapActivity.show_carousel", true)
                    networkPlacesMapPresenter.onPlaceSelected(it, isSelected = showCarousel)
                },
                onClusterSelected = networkPlacesMapPresenter::onClusterSelected,
                onMapClicked = { delegate.onCarouselStateChanged(CarouselState.Close()) },
                clusterOnMaxZoom = true
            )
            // My-location is enabled only when the presenter reports the permission. The lint
            // suppression above covers this call because lint cannot see that check.
            if (networkPlacesMapPresenter.hasLocationPermission()) this.setMyLocationEnabled(true)
        }
        super.onMapReady(savedInstanceState)
    }

    companion object {
        /**
         * Puts the list into the arguments bundle under the key that createPresenter reads back.
         */
        fun newInstance(placesOfNetwork: List<OrganizationMapInfo>): NetworkPlacesMapFragment {
            return NetworkPlacesMapFragment().apply {
                arguments = Bundle().apply {
                    this.putSerializableList("NetworkPlacesMapFragment.places", placesOfNetwork)
                }
            }
        }
    }

}
