/*
 * Shows a fixed list of organizations on a map view. After injection it keeps a cached user
 * location from a passive stream. It then combines one user location with the icon-decorated place
 * list to show markers and pick the locations to frame. Location state is shown again on request,
 * either at once or two seconds after tracking is turned on. Selection callbacks only switch the
 * carousel state.
 */
package app.presenter2

import android.location.Location
import android.os.Handler
import app.di.AppComponentProvider
import app.location.LocationFetcher
import app.location4.LocationAwareView
import app.location4.isFallbackLocation
import app.maps.MapIconsRepository
import app.places.map.PlacesMapView
import app.rx2.observableIoToMain
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.evnovel.model.ui_data.places.EvnovelCluster
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import location2.PermissionProvider
import mvp.BasePresenter
import timber.log.Timber
class NetworkPlacesMapPresenter(private val places: List<OrganizationMapInfo>) : BasePresenter<PlacesMapView>(), LocationAwareView {

    @Inject
    lateinit var iconStore: MapIconsRepository

    @Inject
    internal lateinit var permissionsManager: PermissionProvider

    @Inject
    lateinit var placesLocationUseCase: LocationFetcher

    private var currentLocation: Location? = null
    private var visiblePlaces: List<MapPlacesItem>? = null

    /**
     * Injection must run first, because the stream subscription and subscribeMarkers read the
     * lateinit fields, which would throw if still unset.
     */
    init {
        AppComponentProvider.get().getMapInfoComponent().inject(this)
        safeSubscribe {
            val logTag = "NetworkPlacesMapPresenter"
            val logger = Timber.tag(logTag)
            // Each passive fix replaces currentLocation, which showLocationState and the fallback
            // in locationObservable read.
            placesLocationUseCase.locationUseCase.passiveLocationStream
                .subscribe(
                    { currentLocation = it },
                    { logger.e(it) } )
        }
        subscribeMarkers()
    }

    /**
     * afterRequestLocation is true only from the delayed callback in refreshLocation;
     * refreshViewState passes false.
     */
    private fun showLocationState(afterRequestLocation: Boolean) {
        val location = currentLocation
        // A known, non-Evnovel location recenters the camera; otherwise the view either clears or
        // falls back to zooming on the user.
        if (location != null && !location.isFallbackLocation()) {
            viewState.moveCameraTo(location)
        } else if (afterRequestLocation && hasLocationPermission()) {
            viewState.clearPlaces()
        } else {
            viewState.zoomToUserLocation()
        }
    }

    /**
     * Without permission it waits for a permission change. With permission it asks for a real fix
     * only when location is available; otherwise it reuses the cached location or the default one.
     */
    private fun locationObservable(): Observable<Location> {
        return (if (!hasLocationPermission()) {
            placesLocationUseCase.getLocationOnPermissionChange()
        } else {
            if (permissionsManager.isLocationAvailable())
                placesLocationUseCase.getRealLocation()
            else
                Single.just(currentLocation ?: placesLocationUseCase.locationUseCase.defaultLocation)
        }).toObservable()
    }

    private fun mapPlacesObservable(): Observable<MapPlacesData> {
        // Every place is paired with its loaded icon, and the same list is passed as both of the
        // first two arguments.
        val items = places.map {
            MapPlacesItem(it, iconStore.loadedIconFor(it))
        }
        return Single.just(MapPlacesData(items, items, null, null)).toObservable()
    }

    private fun subscribeMarkers() {
        safeSubscribe {
            // Both sources are built from Singles, so combineLatest emits the user location and
            // places pair at most once per subscription, after both have emitted.
            Observable.combineLatest(
                locationObservable(),
                mapPlacesObservable(),
                BiFunction { userLocation: Location, places: MapPlacesData ->
                    userLocation to places
                }
            ).doOnSubscribe { viewState.showLoading() }
                .observableIoToMain()
                .subscribe(
                {
                    val (userLocation, places) = it
                    this@NetworkPlacesMapPresenter.visiblePlaces = places.visiblePlaces
                    Timber.tag("NetworkPlacesMapPresenter").d("showData size ${places.visiblePlaces.size}")
                    viewState.showPlaces(places)
                    viewState.showLocations(NearbyPlacesPicker.pickLocationsForView(places, userLocation))
                },
                { Timber.tag("NetworkPlacesMapPresenter").e(it)}
                )
        }
    }

    fun hasLocationPermission(): Boolean = permissionsManager.hasLocationPermission()

    fun refreshLocation() {
        placesLocationUseCase.locationUseCase.setTrackingEnabled(true)
        // The no-argument Handler posts to the calling thread's looper, so this must run on a
        // thread that has one. The state is read 2000 ms after tracking is enabled, so a fix that
        // arrives within that window is used.
        Handler().postDelayed({ showLocationState(true)  }, 2000 )
    }

    fun refreshViewState() {
        showLocationState(false)
    }

    override fun onDestroy() {
        // The location fetcher is released before the base presenter's own teardown.
        placesLocationUseCase.onDestroy()
        super.onDestroy()
    }

    fun onClusterSelected(evnovelCluster: EvnovelCluster) {
        viewState.showCarousel(CarouselState.Cluster(evnovelCluster))
    }

    fun onPlaceSelected(organizationMapInfo: OrganizationMapInfo, isSelected: Boolean) {
        if (isSelected) {
            viewState.showCarousel(CarouselState.Item(organizationMapInfo))
        } else {
            // Deselecting a place closes the carousel instead of showing an item.
            viewState.showCarousel(CarouselState.Close())
        }
    }

    companion object
}
