/*
 * Base presenter for a Google Maps screen that decides which place markers to draw at a given zoom
 * and drives camera and location state on the view. Subclasses supply the ordered places through
 * getSortedPlaces and load them into a quadtree with addPlacesToQuadTree. redrawMarkers then
 * builds marker data from the quadtree and the current selectedPlace off the calling thread and
 * hands the result to viewState.showData. updateLocationState reads the use case's location state
 * and either subscribes to user location or shows the disabled state. The centerOnUser and
 * firstStart flags ensure the camera re-centres once per request and jumps without animation only
 * on the first fix.
 */
package ru.evnovel.guestapp.presentation.presenter.map

import android.annotation.SuppressLint
import android.location.Location
import android.os.Handler
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.resources2.ResourceManager
import app.rx2.consume
import app.rx2.isSingle
import app.rx2.singleIoToMain
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.geometry.Bounds
import com.google.maps.android.projection.SphericalMercatorProjection
import com.google.maps.android.quadtree.PointQuadTree
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.toLatLong
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import io.reactivex.Single
import mvp.BasePresenter
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.map.BaseMapView
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.ui.model.MarkerIconData
import ru.evnovel.guestapp.ui.model.MarkerState
import ru.evnovel.guestapp.ui.model.QuadPlace
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase
import ru.evnovel.guestapp.utils.MarkerCache
import ru.evnovel.guestapp.utils.getMarkerOptionsForBitmap
import ru.evnovel.guestapp.utils.placeId
import ru.evnovel.guestapp.utils.toBoundsAndZoom
import timber.log.Timber

/**
 * Презентер для работы с картой
 */
abstract class BaseMapPresenter<T : BaseMapView> : BasePresenter<T>() {
    companion object {
        /**
         * Passed to CameraUpdateFactory.newLatLngBounds, so it is padding in pixels around the
         * bounds that moveCameraToPoints fits.
         */
        const val DEFAULT_BOUNCE_PADDING = 310
        private const val LOCATION_DEFAULT_ZOOM = 12f
        /**
         * Caps the list returned by getMarkerDataForPlaces, and the selected marker counts toward
         * the cap.
         */
        private const val MAX_ITEMS_ON_MAP = 50
        private const val NO_LOCATION_ZOOM = 12f
        private const val TAG = "BaseMapPresenter"
    }

    /**
     * Covers the unit square, matching PROJECTION below, whose world width of 1.0 puts every
     * projected point in [0, 1] on both axes.
     */
    private val quadTree = PointQuadTree<QuadPlace>(0.0, 1.0, 0.0, 1.0)
    private val PROJECTION = SphericalMercatorProjection(1.0)

    internal lateinit var analytics: AnalyticsTracker
    internal lateinit var crashReporter: CrashReporter
    internal lateinit var eventDurationTracker: DurationTracker
    internal lateinit var mapUseCase: MapLocationUseCase
    /**
     * While true, the next location fix or the disabled-location path moves the camera once and
     * then clears this flag. updateLocationState sets it again when location is enabled.
     */
    private var centerOnUser = true
    /**
     * Cleared on the first location fix whether or not the camera moved, so only that first fix
     * jumps without animation at LOCATION_DEFAULT_ZOOM.
     */
    private var firstStart = true
    internal lateinit var markerCache: MarkerCache
    internal lateinit var resourceManager: ResourceManager

    /**
     * Set by marker clicks and onPlaceFocused. Its id is drawn first as the SELECTED marker by
     * redrawMarkers.
     */
    var selectedPlace: ShortPlace? = null
        protected set

    // Сначала выбранное место, затем большие маркеры (перекрытые ими места запоминаются),
    // затем маленькие маркеры для перекрытых мест, всего не больше MAX_ITEMS_ON_MAP
    private fun getMarkerDataForPlaces(
        places: List<ShortPlace>,
        zoomLevel: Float,
        selectedPlaceId: Long?,
    ): List<MarkerIconData> {
        // The list is filled inside the lock below, and the tree must not change while neighbours
        // are searched.
        val shown = mutableListOf<MarkerIconData>()
        // The lock is on quadTree, so it excludes addPlacesToQuadTree running at the same time
        // on another thread.
        synchronized(quadTree) {
            val sortedIds = places.map { it.idAfisha }.toSet()
            // Ids already drawn or hidden under a big marker's footprint.
            val allShownIds = mutableSetOf<Long>()
            // Ids that actually received a marker, so the second pass can find hidden places that
            // still need a small one.
            val shownToGetShown = mutableSetOf<Long>()
            if (selectedPlaceId != null) {
                places.find { it.idAfisha == selectedPlaceId }?.let {
                    if (sortedIds.contains(it.idAfisha)) {
                        allShownIds.add(it.idAfisha)
                        shownToGetShown.add(it.idAfisha)
                        shown.add(getMarkerWithBubble(it, allShownIds, zoomLevel))
                    }
                }
            }
            // First pass: in list order, each place not yet covered gets a big marker, and its
            // footprint covers its neighbours. An earlier position in getSortedPlaces therefore
            // wins the big marker.
            for (place in places) {
                if (allShownIds.contains(place.idAfisha)) {
                    continue
                }
                if (shown.size >= MAX_ITEMS_ON_MAP) {
                    break
                }
                if (sortedIds.contains(place.idAfisha)) {
                    allShownIds.add(place.idAfisha)
                    shownToGetShown.add(place.idAfisha)
                    shown.add(getStandardMarker(place, allShownIds, zoomLevel, true))
                }
            }
            // Second pass gives covered but undrawn places a small marker. Example: with A, B, C
            // and B inside A's footprint, pass one draws A and C big, and pass two draws B small.
            for (place in places) {
                if (shown.size >= MAX_ITEMS_ON_MAP) {
                    break
                }
                if (!shownToGetShown.contains(place.idAfisha) && allShownIds.contains(place.idAfisha)) {
                    shownToGetShown.add(place.idAfisha)
                    shown.add(getStandardMarker(place, allShownIds, zoomLevel, false))
                }
            }
        }
        return shown
    }

    private fun getMarkerWithBubble(
        place: ShortPlace,
        allShownIds: MutableSet<Long>,
        zoomLevel: Float,
    ): MarkerIconData {
        val icon = getMarkerOptionsForBitmap(
            shouldBeUnfolded = true,
            place = place,
            bitmap = markerCache.getSelectedMarkerIcon(place),
            markerWithIconSize = markerCache.markerWithIconSize
        )
        // Projects the place into the same unit square used by the quadtree.
        val pr = PROJECTION.toPoint(place.coordinates.toLatLong())
        // Половина размера маркера в единицах проекции при текущем зуме
        val halfWidth = markerCache.markerWithIconSize / (3 * Math.pow(2.0, zoomLevel + 8.0))
        val searchBounds = Bounds(
            pr.x - halfWidth,
            pr.x + halfWidth,
            pr.y - halfWidth,
            pr.y + halfWidth
        )
        // Marks every quadtree place inside the square as covered. Ids not in the current list are
        // added too, but the passes only iterate the given places.
        quadTree.search(searchBounds).map { it.place.idAfisha }
            .forEach { allShownIds.add(it) }
        return MarkerIconData(
            markerId = place.idAfisha.toString(),
            icon = icon,
            state = MarkerState.SELECTED
        )
    }

    private fun getStandardMarker(
        place: ShortPlace,
        allShownIds: MutableSet<Long>,
        zoomLevel: Float,
        big: Boolean,
    ): MarkerIconData {
        val markerIcon = markerCache.getMarkerIcon(place, big)
        val icon = getMarkerOptionsForBitmap(
            isSelected = big,
            place = place,
            bitmap = markerIcon,
            markerWithIconSize = markerCache.markerWithIconSize
        )
        // Only big markers hide neighbours. A small marker's footprint here uses the bitmap width
        // rather than markerWithIconSize.
        if (big) {
            val pr = PROJECTION.toPoint(place.coordinates.toLatLong())
            // Половина ширины иконки в единицах проекции при текущем зуме
            val halfWidth = markerIcon.width / (3 * Math.pow(2.0, zoomLevel + 8.0))
            val searchBounds = Bounds(
                pr.x - halfWidth,
                pr.x + halfWidth,
                pr.y - halfWidth,
                pr.y + halfWidth
            )
            quadTree.search(searchBounds).map { it.place.idAfisha }
                .forEach { allShownIds.add(it) }
        }
        return MarkerIconData(
            markerId = place.idAfisha.toString(),
            icon = icon,
            state = if (big) MarkerState.BIG else MarkerState.SMALL
        )
    }

    abstract fun getSortedPlaces(): List<ShortPlace>

    abstract fun isFavorite(id: Long): Boolean

    /**
     * Shows the disabled state, and if centring is still pending, moves the camera once to the
     * city position at NO_LOCATION_ZOOM.
     */
    private fun onLocationDisabled(mode: LocationState, locationAllowed: Boolean) {
        viewState.onLocationDisabled(mode, locationAllowed)
        if (centerOnUser) {
            viewState.moveCamera(
                position = mapUseCase.getCityPosition().toLatLong(),
                animate = false,
                customZoom = NO_LOCATION_ZOOM
            )
            centerOnUser = false
        }
    }

    private fun onLocationUpdateError(error: Throwable) {
        viewState.onLocationUpdateError(error)
    }

    private fun onLocationUpdated(location: Location) {
        if (centerOnUser) {
            // The first fix jumps without animation at LOCATION_DEFAULT_ZOOM. Later recentring
            // animates and passes no custom zoom.
            viewState.moveCamera(
                position = location.toLatLong(),
                animate = !firstStart,
                customZoom = if (firstStart) LOCATION_DEFAULT_ZOOM else null
            )
            centerOnUser = false
        }
        firstStart = false
        viewState.onLocationUpdated(location)
    }

    private fun updateUserLocation() {
        safeSubscribe {
            // Each emitted location goes to onLocationUpdated, and an error goes to the view.
            mapUseCase.getUserLocationFolded().subscribe(
                ::onLocationUpdated,
                ::onLocationUpdateError
            )
        }
    }

    /**
     * Replaces the whole tree content. The lock keeps getMarkerDataForPlaces from seeing a
     * half-filled tree, so call this before redrawMarkers for footprints to match the list.
     */
    protected fun addPlacesToQuadTree(places: List<ShortPlace>) {
        synchronized(quadTree) {
            quadTree.clear()
            places.forEach {
                quadTree.add(QuadPlace(it, PROJECTION))
            }
        }
    }

    fun clearSelectedPlace() {
        selectedPlace = null
    }

    override fun onDestroy() {
        dispose()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        updateLocationState(true)
    }

    fun moveCameraToPoints(data: List<Coordinates>) {
        // An empty list only logs and leaves the camera unchanged.
        if (data.isEmpty()) {
            Timber.tag(TAG).d(IllegalStateException("Петя, где координаты!?"))
            return
        }
        // One point centres on it. Two or more are fitted into their bounds with
        // DEFAULT_BOUNCE_PADDING.
        if (data.isSingle()) {
            viewState.moveCamera(data.last().toLatLong())
        } else {
            val builder = LatLngBounds.Builder()
            data.forEach {
                builder.include(it.toLatLong())
            }
            viewState.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DEFAULT_BOUNCE_PADDING))
        }
    }

    /**
     * The never-ask flag is stored only for permanent denial, while the analytics event is logged
     * in both cases.
     */
    fun onAppLocationPermissionDenied(deniedForever: Boolean) {        if (deniedForever) {
            mapUseCase.setNeverAskAgainLocationPermission()
        }
        analytics.logEvent2(Events.PERMISSION_LOCATION_NOT_ALLOW)
    }

    fun onAppLocationPermissionGranted() {
        analytics.logEvent2(Events.PERMISSION_LOCATION_ALLOW)
        updateLocationState()
    }

    /**
     * Нажатие на кнопку "Мое местоположение"
     */
    fun onLocateMeClick() {
        updateLocationState()
    }

    fun onLocationDialogCancelClicked(mode: LocationPermissionsDialog.DialogMode) {
    }

    fun onLocationDialogConfirmClicked(mode: LocationPermissionsDialog.DialogMode) {
        // CONTINUE_PERMISSION asks for the runtime permission again, and APP_SETTINGS opens the
        // app settings screen.
        when (mode) {
            LocationPermissionsDialog.DialogMode.CONTINUE_PERMISSION -> viewState.requestLocationPermission()
            LocationPermissionsDialog.DialogMode.APP_SETTINGS -> viewState.showSettingsScreen(MapSettingsMode.App)
        }
    }

    fun onLocationEnableClicked(mode: LocationState) {
        viewState.showLocationDialog(mode)
    }

    /**
     * Коллбек на прием фокуса на новом месте.
     */
    abstract fun onPlaceFocusedOnMap(place: ShortPlace)

    @SuppressLint("MissingPermission")
    fun onMapPaused(googleMap: GoogleMap) {
        // Switches the my-location layer off while paused. onMapResumed turns it back on only when
        // location is enabled.
        googleMap.isMyLocationEnabled = false
    }

    open fun onMapReady(map: GoogleMap) {
        updateLocationState(true)
        // Bounds and zoom are read from the map at click time. Returning true consumes the click,
        // so the map skips its default camera move and info window.
        viewState.setOnMarkerClickListener {
            val (bounds, zoomLevel) = map.toBoundsAndZoom()
            onMarkerClicked(bounds, zoomLevel, it)
            true
        }
        viewState.correctMapActiveZone()
    }

    @SuppressLint("MissingPermission")
    fun onMapResumed(googleMap: GoogleMap) {
        googleMap.isMyLocationEnabled = mapUseCase.getUserLocationState() == LocationState.LocationEnabled
    }

    open fun onMarkerClicked(bounds: LatLngBounds, zoomLevel: Float, clickedMarker: Marker) {
        // Clicking the selected marker deselects it and redraws. Clicking any other marker runs
        // onPlaceFocusedOnMap while selectedPlace still holds the previous place, then stores the
        // new one without redrawing here.
        if (selectedPlace != null && clickedMarker.placeId() == selectedPlace!!.idAfisha) {
            selectedPlace = null
            redrawMarkers(zoomLevel)
        } else {
            // A marker whose id is not in getSortedPlaces is ignored.
            getSortedPlaces().find { it.idAfisha == clickedMarker.placeId() }?.let {
                onPlaceFocusedOnMap(it)
                selectedPlace = it
            }
        }
    }

    open fun onPlaceClicked(place: ShortPlace) {
        viewState.switchToPlacesScreen(place.idAfisha, Events.PlaceScreenSource.OTHER, null)
    }

    open fun onPlaceFocused(zoomLevel: Float, place: ShortPlace, moveAndZoom: CameraUpdate?) {
        // Selection is stored before redrawMarkers, whose callable reads selectedPlace.
        selectedPlace = place
        redrawMarkers(zoomLevel)
        moveAndZoom?.let {
            // The camera move runs 300 ms later on the looper of the calling thread.
            Handler().postDelayed(
                { viewState.moveCamera(it) }, 300L
            )
        }
    }

    open fun onCameraChanged(visibleRegion: VisibleRegion, zoomLevel: Float) = Unit

    open fun onUserStartCameraMove() {

    }

    /**
     * Возвращаемся из настроек
     */
    fun onReturnedFromSettings() {
        updateLocationState()
    }

    fun onLocationSettingsDialogConfirmClicked() {
        viewState.showSettingsScreen(MapSettingsMode.Device)
    }

    fun onLocationSettingsDialogCancelClicked() {
    }

    fun onZoomInClick(currentZoomLevel: Float) {
        // No clamping happens here, so the view receives the raw zoom plus one.
        viewState.changeZoomLevel(zoomLevel = currentZoomLevel + 1)
    }

    fun onZoomOutClick(currentZoomLevel: Float) {
        viewState.changeZoomLevel(zoomLevel = currentZoomLevel - 1)
    }

    fun redrawMarkers(zoomLevel: Float) {
        safeSubscribe {
            // fromCallable defers the work, so getSortedPlaces and selectedPlace are read when the
            // Single runs, not when redrawMarkers is called.
            Single
                .fromCallable { getMarkerDataForPlaces(getSortedPlaces(), zoomLevel, selectedPlace?.idAfisha) }
                .singleIoToMain()
                .subscribe(
                    { viewState.showData(it) },
                    { throwable ->
                        viewState.showMapLoadingError()
                        Timber.tag(TAG).e(throwable, "Ошибка отображения заведений на карте")
                        crashReporter.recordException(throwable)
                    }
                )
        }
    }

    /**
     * Обновляем состояние внутри презентера. Просим приложение обновить состояние экрана
     */
    open fun updateLocationState(skipBounce: Boolean = false) =
        when (val locationState = mapUseCase.getUserLocationState()) {
            is LocationState.LocationEnabled -> {
                // Set before subscribing so that the first fix of this request recentres the
                // camera.
                centerOnUser = true
                updateUserLocation()
                viewState.onLocationEnabled()
            }
            is LocationState.PermissionsNotGranted,
            LocationState.DeviceLocationDisabled -> {
                // Both permission-missing and device-disabled states are forwarded with the actual
                // state object.
                onLocationDisabled(locationState, skipBounce)
            }
        }.consume()
}
