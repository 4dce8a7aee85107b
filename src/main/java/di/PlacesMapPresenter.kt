/*
 * Presenter for a map of places. It gets its use cases from the map info component, and on first
 * view attach it subscribes to the location stream, the place events and the place load state,
 * turning each into calls on the view state. The latest location is kept in lastLocation, and the
 * use case reads it through lambdas passed to its methods. The isAttached flag together with
 * pendingActions holds check-in popups back while the view is hidden. A duration tracker is
 * started on first attach and finished, cancelled or failed from the load state stream.
 */
package di

import android.location.Location
import account.FeatureFlags
import account.UserSession
import app.analytics.DurationTracker
import app.location.LocationFetcher
import app.location.PlacesLoadUseCase
import app.location.PlacesMapCameraUseCase
import app.location2.LocationDialog
import app.location4.LocationAwareView
import app.location4.LocationProvider
import app.map.viewstate.PlacesMapView
import app.map2.PlacesMapWaitingState
import app.profile.viewmodel.ProfileViewModel
import app.rx2.observableIoToMain
import app.di.AppComponentProvider
import com.google.android.gms.maps.model.LatLngBounds
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.places.CameraState
import com.redmadrobot.evnovel.model.app.places.PlacesLoadState
import com.redmadrobot.evnovel.model.app.toCheckInPlaceInfo
import com.redmadrobot.plazius.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.places.EvnovelCluster
import javax.inject.Inject
import location2.PermissionProvider
import mvp.BasePresenter
import timber.log.Timber

/**
 * Registers itself with locationTracker as a LocationAwareView only when location is available at
 * first attach, and unregisters in onDestroy.
 */
class PlacesMapPresenter : BasePresenter<PlacesMapView>(), LocationAwareView {

    @Inject
    lateinit var placesMapCameraUseCase: PlacesMapCameraUseCase

    @Inject
    lateinit var placesLocationUseCase: LocationFetcher

    @Inject
    lateinit var placesLoadUseCase: PlacesLoadUseCase

    @Inject
    lateinit var locationTracker: LocationProvider

    @Inject
    internal lateinit var permissionsManager: PermissionProvider

    @Inject
    internal lateinit var profileInfoUseCase: ProfileViewModel

    @Inject
    internal lateinit var authHolder: UserSession

    @Inject
    lateinit var settingsHolder: FeatureFlags

    @Inject
    internal lateinit var eventDurationTracker: DurationTracker

    /**
     * Written only by observeLocation. Lambdas such as { lastLocation } read it each time the use
     * case calls them, so they see the newest value at that moment.
     */
    private var lastLocation: Location? = null

    /**
     * Makes showCoachIfNeeded log its analytics event at most once per presenter instance.
     */
    private var coachShown = false

    /**
     * Starts as true, so actions run at once until setViewActive reports the view hidden.
     */
    private var isAttached = true

    // Actions postponed while the view is hidden
    private val pendingActions = mutableListOf<() -> Unit>()

    init {
        // Injection must come before setup(), because reading a lateinit field before it is
        // assigned throws UninitializedPropertyAccessException.
        AppComponentProvider.get().getMapInfoComponent().inject(this)
        placesLoadUseCase.setup()
    }

    private fun showCoachIfNeeded(state: PlacesLoadState) {
        // A null coach type also passes this check, since null is not UNKNOWN. Only the first
        // state that passes sets the flag; every later state returns here.
        if (!coachShown && state.mapCoachType != MapCoachType.UNKNOWN) {
            coachShown = true
        } else {
            return
        }

        // A null coach type logs ALLOWED, and any other non-UNKNOWN type logs NOT_ALLOW. For
        // example, a first state with ERROR logs NOT_ALLOW, and later states log nothing.
        val event = if (state.mapCoachType != null) {
            Events.PLACES_MAP_LOCATION_NOT_ALLOW
        } else {
            Events.PLACES_MAP_LOCATION_ALLOWED
        }
        placesLoadUseCase.logAnalyticEvent(event)
    }

    /**
     * Only called after isAttached is set to true. A runWhenReady call made by a queued action
     * therefore runs at once instead of adding to the list while it is being iterated.
     */
    private fun runPendingActions() {
        pendingActions.forEach {
            it.invoke()
        }
        pendingActions.clear()
    }

    /**
     * Only the check-in popup goes through here. The other place events reach the view state
     * directly, even while it is hidden.
     */
    private fun runWhenReady(action: () -> Unit) {
        if (isAttached) {
            action.invoke()
        } else {
            pendingActions += action
        }
    }

    private fun checkLocationPermission() {
        // Availability is published whether or not it is true. The listener is added only in the
        // true case, and this runs only from onFirstViewAttach.
        val isAvailable = permissionsManager.isLocationAvailable()
        placesLocationUseCase.locationUseCase.publishAvailability(isAvailable)
        if (isAvailable) {
            locationTracker.addListener(this)
        }
    }

    private fun observeLocation() {
        safeSubscribe {
            // Keeps lastLocation current. Stream errors are only logged.
            placesLocationUseCase.locationUseCase.locationStream
                .subscribe({ lastLocation = it }, Timber.tag(TAG)::e)
        }
    }

    private fun observePlaces() {
        safeSubscribe {
            placesLoadUseCase.events
                .observableIoToMain()
                .subscribe({ event ->
                               Timber.tag(TAG).d("event $event")
                               when (event) {
                                   is PlacesLoadUseCase.PlacesEvent.UpdateCarouselEvent -> {
                                       viewState.showCarousel(event.state)
                                   }
                                   is PlacesLoadUseCase.PlacesEvent.ShowPopupEvent -> {
                                       // Converted before queuing, so a deferred action holds the
                                       // ready list. If several popups arrive while hidden, all of
                                       // them are shown in order when the view returns.
                                       val checkIns =
                                           event.filteredData
                                               .map { it.toCheckInPlaceInfo() }
                                       runWhenReady {
                                           viewState.showCheckIns(checkIns)
                                       }
                                   }
                                   is PlacesLoadUseCase.PlacesEvent.ZoomToLocationEvent -> {
                                       viewState.showZoom(event.zoomType)
                                   }
                                   is PlacesLoadUseCase.PlacesEvent.SelectActivePinEvent -> {
                                       viewState.showPlace(event.item)
                                   }
                                   is PlacesLoadUseCase.PlacesEvent.EmptyEvent -> {
                                       // An EmptyEvent asks the user about location with the
                                       // CONTINUE dialog mode.
                                       viewState.showLocationDialog(LocationDialog.Mode.CONTINUE)
                                   }
                                   is PlacesLoadUseCase.PlacesEvent.ShowAppGeoCoachEvent -> {
                                       viewState.showCoach(true, MapCoachType.APP_LOCATION)
                                   }
                               }
                           }, Timber.tag(TAG)::e)
        }
    }

    private fun observePlaceState() {
        safeSubscribe {
            // The doOnNext side effects run for every state before it is mapped: a server error is
            // logged, then the one-time coach event is checked.
            placesLoadUseCase.state
                .doOnNext { state ->
                    if (state.serverPlaces.error != null) {
                        placesLoadUseCase.logAnalyticEvent(Events.PLACES_MAP_LOCATION_SERVER_ERROR)
                    }
                    showCoachIfNeeded(state)
                }
                .map { state ->
                    val showErrorCoach =
                        state.mapCoachType == MapCoachType.ERROR && !state.serverPlaces.isProcessing
                    val appLocationCoach =
                        state.mapCoachType == MapCoachType.APP_LOCATION && !state.serverPlaces.isProcessing
                    val geoCoachToShow =
                        state.mapCoachType == MapCoachType.DEVICE_LOCATION && !state.serverPlaces.isProcessing
                    // Non-null exactly when the error coach is shown. The render trackers then get
                    // the server error, or a new UnknownError carrying this message when no server
                    // error is recorded.
                    val errorMessage = if (showErrorCoach) {
                        "Неизвестная ошибка"
                    } else {
                        null
                    }
                    if (errorMessage != null) {
                        val error = state.serverPlaces.error ?: UnknownError(errorMessage)
                        eventDurationTracker.mapRenderError(throwable = error)
                        eventDurationTracker.smsToMapRenderError(throwable = error)
                    }
                    PlacesMapWaitingState(
                        showProgress = state.serverPlaces.isProcessing,
                        showErrorCoach = showErrorCoach,
                        showMapAppGeoCoach = appLocationCoach,
                        showMapDeviceGeoCoach = geoCoachToShow,
                        mapPlacesData = state.mapPlacesData
                    )
                }
                .observableIoToMain()
                .subscribe({ state ->
                               viewState.showPlaceDetails(state)
                               // Rendering counts as finished only once progress stops and there
                               // are places or a geo coach to show. For example, progress false,
                               // three places and no coach calls smsToMapRender and mapRender.
                               // With a geo coach, mapRender is cancelled instead. With no places
                               // and no geo coach, nothing is tracked here.
                               if (!state.showProgress && (state.mapPlacesData.allPlaces.isNotEmpty() || state.showMapAppGeoCoach || state.showMapDeviceGeoCoach)) {
                                   eventDurationTracker.smsToMapRender()
                                   if (!state.showMapAppGeoCoach && !state.showMapDeviceGeoCoach) {
                                       eventDurationTracker.mapRender()
                                   } else {
                                       eventDurationTracker.cancelMapRender()
                                   }
                               }
                           }, { throwable ->
                               eventDurationTracker.mapRenderError(throwable = throwable)
                               eventDurationTracker.smsToMapRenderError(throwable = throwable)
                               Timber.tag(TAG).e(throwable)
                           })
        }
    }

    fun onQueryChanged(query: String?) {
        placesLoadUseCase.openCarousel(query)
    }

    fun refreshLocation() {
        // Logs the refresh event, then reinitializes without initial places, using the location
        // current when the use case reads it.
        placesLoadUseCase.logAnalyticEvent(Events.PLACES_MAP_LOCATION_REFRESH_SERVER_ERROR)
        placesLoadUseCase.initialize(false) { lastLocation }
    }

    fun trackScreenOpen() {
        // No screen-open event is logged when hashedPhone is null. This also runs each time the
        // view becomes visible again.
        authHolder.hashedPhone?.let {
            placesLoadUseCase.logAnalyticEvent(
                Events.placesMapScreenOpenEvent(
                    locationOn = hasLocationPermission(),
                    hashedPhone = it
                )
            )
        }
    }

    fun isLocationLoaded(): Boolean {
        return placesLoadUseCase.isCarouselAutoCloseEnabled()
    }

    fun requestPlaces() {
        placesLoadUseCase.showErrorCoachIfNeed { lastLocation }
    }

    fun showCoach(showCoach: Boolean, mapCoachType: MapCoachType) {
        placesLoadUseCase.showGeoCoach(showCoach, mapCoachType) { lastLocation }
    }

    fun hasLocationPermission(): Boolean {
        return permissionsManager.hasLocationPermission()
    }

    fun updateLocation(
        force: Boolean,
        ignoreCameraLocation: Boolean = false,
    ) {
        // By default the camera location is not ignored.
        placesLoadUseCase.hideCoaches(force, ignoreCameraLocation) { lastLocation }
    }

    fun onSearchClicked() {
        placesLoadUseCase.logAnalyticEvent(
            Events.placesMapSearchTap(
                locationOn = permissionsManager.isLocationAvailable()
            )
        )
        viewState.clearSelection()
    }

    fun moveCamera(latLngBounds: LatLngBounds, zoom: Float) {
        placesMapCameraUseCase.updateCameraState(CameraState(latLngBounds = latLngBounds, zoomLevel = zoom))
    }

    fun showPlaceDetails(place: OrganizationMapInfo) {
        placesLoadUseCase.showCarouselPlaceLocation(place)
    }

    /**
     * The use cases and the location listener are released before the base class tears down.
     */
    override fun onDestroy() {
        placesMapCameraUseCase.onDestroy()
        placesLocationUseCase.onDestroy()
        placesLoadUseCase.reset()
        locationTracker.removeListener(this)
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The render timer starts before any subscription. The observers are subscribed before
        // initialize(true), so the initial load is reported through them.
        eventDurationTracker.startDuration(event = DurationEvent.MapRenderEvent())
        observeLocation()
        observePlaces()
        observePlaceState()
        placesLoadUseCase.initialize(true) { lastLocation }
        checkLocationPermission()
        trackScreenOpen()
        profileInfoUseCase.logout()
    }

    fun loadPlacesForLastLocation() {
        // The location known at call time is used, not a later one
        val location = lastLocation
        // Passes showInitialPlaces false, unlike loadPlacesWithLocation, which passes true with
        // the same snapshot.
        placesLoadUseCase.initialize(showInitialPlaces = false) { location }
    }

    /**
     * The argument means hidden, so it is inverted. Becoming visible logs a screen open and
     * flushes the queued popups. Becoming hidden only clears the flag.
     */
    fun setViewActive(viewHidden: Boolean) {
        isAttached = viewHidden.not()
        if (isAttached) {
            trackScreenOpen()
            runPendingActions()
        }
    }

    fun loadPlacesWithLocation() {
        // The location known at call time is used, not a later one
        val location = lastLocation
        placesLoadUseCase.initialize(showInitialPlaces = true) { location }
    }

    fun reloadPlaces() {
        placesLoadUseCase.showCarouselHint()
    }

    /**
     * Returns null, and shows nothing, while no location has been received yet.
     */
    fun showCurrentLocation(): Unit? = lastLocation?.let { location ->
        viewState.showUserLocation(location)
    }

    fun onClusterClicked(placesCluster: EvnovelCluster) {
        placesLoadUseCase.updateBySelectedCluster(placesCluster)
    }

    fun onPlaceTapped(placeItem: OrganizationMapInfo) {
        placesLoadUseCase.logAnalyticEvent(
            Events.placesMapScreenTapToPin(
                name = placeItem.name,
                id = placeItem.id
            )
        )
        // The tap is logged with the place name and id before the selection is updated with
        // selectPin set to false.
        placesLoadUseCase.updateBySelectedPin(placeItem, selectPin = false)
    }

    companion object {
        private const val TAG = "PlacesMapPresenter"
    }

}
