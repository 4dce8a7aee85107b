package app.location

import android.location.Location
import app.analytics.AnalyticsTracker
import app.data2.InformationApi
import app.data2.LocationProvider
import app.data2.MapPlacesApi
import account.FeatureFlags
import milalia.usecase.RxDisposableHolder
import app.location4.isDefaultLocation
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.app.places.LocationAndServerPlaces
import com.redmadrobot.evnovel.model.app.places.PlacesLoadState
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.app.toMapPlaceInfo
import com.redmadrobot.evnovel.model.common.ProcessingState
import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.evnovel.model.ui_data.places.EvnovelCluster
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import logging.Logger
import coach.CoachUseCase
import res.R
import schedulers.AppSchedulers

class PlacesLoadUseCase constructor(
    private val placesMapCameraUseCase: PlacesMapCameraUseCase,
    private val placesLocationUseCase: LocationFetcher,
    private val locationRepository: LocationProvider,
    private val coachUseCase: CoachUseCase,
    private val infoRepository: InformationApi,
    private val mapInfoRepository: MapPlacesApi,
    private val analytics: AnalyticsTracker,
    private val appConfigManager: FeatureFlags,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    companion object

    private val carouselLimit by lazy { resourceManager.getInt(R.integer.places_fetch_limit) }

    private val actionsRelay = PublishRelay.create<Action>()
    private val eventsRelay = BehaviorRelay.create<Event>()
    private val stateRelay = BehaviorRelay.create<PlacesLoadState>()

    private val mapDataRelay = BehaviorRelay.create<MapPlacesData>()

    val events: Observable<Event> = eventsRelay
    val state: Observable<PlacesLoadState> = stateRelay

    fun setup() {
        reset()
        observeMapCameraChanges()
        subscribeToActionChanges()
    }

    fun reset() {
        placesMapCameraUseCase.onDestroy()
        placesLocationUseCase.onDestroy()
        dispose()
    }

    //region Methods

    fun showCarouselHint() {
        if (!appConfigManager.showAllPlacesInCarousel()) actionsRelay.accept(Action.ShowCarouselHintAction())
    }

    fun logAnalyticEvent(event: AnalyticEvent) {
        analytics.logEvent(event)
    }

    fun openCarousel(selectedPlaceId: String?) {
        actionsRelay.accept(Action.OpenCarousel(selectedPlaceId))
    }

    fun isCarouselAutoCloseEnabled(): Boolean = !appConfigManager.showAllPlacesInCarousel()

    fun showCarouselPlaceLocation(placeItem: OrganizationMapInfo) =
        actionsRelay.accept(Action.ShowCarouselPlaceLocation(placeItem))

    fun updateBySelectedCluster(placesCluster: EvnovelCluster) =
        actionsRelay.accept(Action.UpdateBySelectedCluster(placesCluster))

    fun updateBySelectedPin(placeItem: OrganizationMapInfo, selectPin: Boolean) =
        actionsRelay.accept(Action.UpdateBySelectedPin(placeItem, selectPin))

    //endregion

    //region Location

    fun initialize(
            showInitialPlaces: Boolean = true,
            delayLocationUpdate: Boolean = true,
            previousLocationResolver: () -> Location?
    ) {
        val isHasPlacesResponse: Boolean = stateRelay.value?.serverPlaces?.result != null
        if (!isHasPlacesResponse || delayLocationUpdate) placesLocationUseCase.locationTracker().startUpdates()
        actionsRelay.accept(Action.Initialize(previousLocationResolver, showInitialPlaces, delayLocationUpdate))
    }

    fun showErrorCoachIfNeed(previousLocationResolver: () -> Location?) {
        Logger.tag("PlacesLoadUseCase").debug("showErrorCoachIfNeed")

        val state = stateRelay.value

        state?.serverPlaces?.error?.also {
            actionsRelay.accept(Action.UpdateCoach(state.locationPermissionType, MapCoachType.ERROR))
        } ?: initializeIfPermissionChanged(previousLocationResolver)
    }

    fun showGeoCoach(loadServerData: Boolean, mapCoachType: MapCoachType, previousLocationResolver: () -> Location?) {
        Logger.tag("PlacesLoadUseCase").debug("showGeoCoach $mapCoachType")

        val actionToApply = {
            val locationPermissionType = locationRepository.getLocationPermissionType()
            actionsRelay.accept(Action.UpdateCoach(locationPermissionType, mapCoachType))
        }
        if (loadServerData) {
            initialize(true, false, previousLocationResolver)
        } else {
            initializeIfPermissionChanged(previousLocationResolver, actionToApply)
        }
    }

    fun hideCoaches(loadServerData: Boolean, showEmptyLocationPermissionCoach: Boolean, previousLocation: () -> Location?) {
        Logger.tag("PlacesLoadUseCase").debug("hideCoaches")

        val state = stateRelay.value
        state?.serverPlaces?.error?.also {
            locationPermissionAction()
        } ?: run {
            if (!showEmptyLocationPermissionCoach) locationPermissionAction()

            if (loadServerData) {
                initialize(true, previousLocationResolver = previousLocation)
            } else {
                if (state == PlacesLoadState.default) return // Игнорируем это событие

                initializeIfPermissionChanged(previousLocation)
            }
        }
    }

    private fun locationPermissionAction() {
        val locationPermissionType = locationRepository.getLocationPermissionType()
        actionsRelay.accept(Action.UpdateCoach(locationPermissionType, null))
    }

    private fun initializeIfPermissionChanged(
            previousLocationResolver: () -> Location?,
            onBackward: (() -> Unit)? = null
    ) {
        val current = stateRelay.value
        val newLocationPermissionType = locationRepository.getLocationPermissionType()
        if (current?.locationPermissionType != newLocationPermissionType) {
            Logger.tag("PlacesLoadUseCase").debug("initializeIfPermissionChanged initialize, last: ${current?.locationPermissionType}, new $newLocationPermissionType")
            initialize(true, previousLocationResolver = previousLocationResolver)
        } else {
            Logger.tag("PlacesLoadUseCase").debug("initializeIfPermissionChanged backward")
            onBackward?.invoke()
        }
    }

    private fun resolveLocation(previousLocationResolver: () -> Location?): Single<Location> {
        return if (!locationRepository.isPermissionGranted()) {
            placesLocationUseCase.defaultLocation()
        } else if (locationRepository.isGpsEnabled()) {
            placesLocationUseCase.currentLocation()
        } else {
            Single.just(previousLocationResolver() ?: placesLocationUseCase.locationTracker().lastLocation())
        }
    }

    private fun loadPlaces(location: Location): Single<LocationAndServerPlaces> {
        return mapInfoRepository.loadNearbyPlaces(location.latitude, location.longitude, carouselLimit)
                .map { LocationAndServerPlaces(location, it) }
    }

    private fun toErrorAction(error: Throwable): Single<Action.SetLocationState> {
        Logger.tag("PlacesLoadUseCase").error(error)
        crashReporter.recordException(error)
        return Single.just(Action.SetLocationState(ProcessingState(error = error)))
                .doOnSuccess {
                    eventsRelay.accept(Event.UpdateCarousel(CarouselState.Empty(false, false)))
                }
                .delay(300L, TimeUnit.MILLISECONDS)
    }

    //endregion

    //region Collect data

    private fun observeMapCameraChanges() {
        safeSubscribe {
            mapDataRelay
                    .distinctUntilChanged()
                    .doOnNext { data ->
                        closeCarouselIfNeeded(data)
                    }
                    .subscribe()
        }
    }

    /** Закрываем карусель, если её не закрывали и не открывали вручную, а зум мал или её мест на карте не видно */
    private fun closeCarouselIfNeeded(data: MapPlacesData) {
        val state = stateRelay.value
        val carouselData = state?.carouselData ?: emptyList()

        val isCarouselClosed = eventsRelay.values.lastOrNull { it is Event.UpdateCarousel && it.state is CarouselState.Close } != null

        val carouselWasOpenedByUser = state?.carouselWasOpenedByUser ?: false
        val zoomLevel = data.cameraZoomLevel
        val isZoomLevelLowerMin = zoomLevel != null && zoomLevel.toFloat() <= 5f
        val hasVisiblePlacesInCarousel = data.hasVisiblePlacesIn(carouselData)

        val showAllPlacesInCarousel = !appConfigManager.showAllPlacesInCarousel()

        if (
                !isCarouselClosed &&
                !carouselWasOpenedByUser
                && (
                        isZoomLevelLowerMin
                                || !hasVisiblePlacesInCarousel
                        )
                && showAllPlacesInCarousel
        ) {
            eventsRelay.accept(Event.UpdateCarousel(CarouselState.Close()))
        }
    }

    private fun subscribeToActionChanges() {
        val transformer = createActionTransformer()
        safeSubscribe {
            actionsRelay
                    .observeOn(AppSchedulers.background())
                    .compose(transformer)
                    .scan(PlacesLoadState.default) { state: PlacesLoadState, action: Action ->
                        when (action) {
                            is Action.SetLocationState -> state.copy(serverPlaces = action.state)
                            is Action.UpdateCoach -> state.copy(locationPermissionType = action.locationPermissionType)
                            is Action.UpdateLastShowedPlaces -> state.copy(carouselData = action.carouselData)
                            is Action.OpenCarousel -> state.copy(carouselWasOpenedByUser = true)
                            else -> state
                        }
                    }
                    .subscribe(
                            { state ->
                                stateRelay.accept(state)
                            },
                            { Logger.tag("PlacesLoadUseCase").error(it) }
                    )
        }
    }

    private fun createActionTransformer(): ObservableTransformer<Action, Action> {
        return ObservableTransformer { observable ->
            observable.publish { shared ->
                Observable.mergeArray<Action>(
                        shared.ofType(Action.ShowCarouselHintAction::class.java).compose(showCarouselHintHandler()),
                        shared.ofType(Action.Initialize::class.java).compose(initializeHandler()),
                        shared.ofType(Action.LocationInitialized::class.java).compose(locationInitializedHandler()),
                        shared.ofType(Action.LocationNotInitialized::class.java).compose(locationNotInitializedHandler()),
                        shared.ofType(Action.OpenCarousel::class.java).compose(openCarouselHandler()),
                        shared.ofType(Action.ShowActivePin::class.java).compose(showActivePinHandler()),
                        shared.ofType(Action.ShowCarouselPlaceLocation::class.java).compose(showCarouselPlaceLocationHandler()),
                        shared.ofType(Action.ShowNearPlaces::class.java).compose(showNearPlacesHandler()),
                        shared.ofType(Action.UpdateBySelectedCluster::class.java).compose(updateBySelectedClusterHandler()),
                        shared.ofType(Action.UpdateBySelectedPin::class.java).compose(updateBySelectedPinHandler()),
                        shared.ofType(Action.UpdateCarouselOnCameraChanged::class.java).compose(updateCarouselOnCameraChangedHandler()),
                        shared.filter {
                            it is Action.SetLocationState || it is Action.UpdateCoach ||
                                    it is Action.UpdateLastShowedPlaces || it is Action.MapCameraChanged
                        }.compose(createDefaultActionHandler())
                )
            }
        }
    }

    private fun createDefaultActionHandler(): ObservableTransformer<Action, Action> {
        return ObservableTransformer { it }
    }

    private fun showCarouselHintHandler(): ObservableTransformer<Action.ShowCarouselHintAction, Action> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { eventsRelay.accept(Event.EmptyEvent()) }
                    .map<Action> { it }
        }
    }

    private fun initializeHandler(): ObservableTransformer<Action.Initialize, Action> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { eventsRelay.accept(Event.UpdateCarousel(CarouselState.Empty(true, false))) }
                    .switchMap { action ->
                        resolveLocation(action.previousLocationResolver)
                                .flatMap { location -> loadPlaces(location) }
                                .doOnSuccess { places ->
                                    actionsRelay.accept(
                                            if (places.currentLocation.isDefaultLocation()) Action.LocationNotInitialized(places)
                                            else Action.LocationInitialized(places)
                                    )
                                }
                                .map<Action> { places -> Action.SetLocationState(ProcessingState(result = places)) }
                                .onErrorResumeNext { error: Throwable -> toErrorAction(error) }
                                .toObservable()
                    }
        }
    }

    private fun locationInitializedHandler(): ObservableTransformer<Action.LocationInitialized, Action> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { action ->
                        eventsRelay.accept(Event.ZoomToLocation(resolveZoom(action.serverPlaces.currentLocation, null, true)))
                    }
                    .switchMap { action ->
                        mapDataRelay.take(1)
                                .map { data -> createShowNearPlacesAction(action.serverPlaces, data, null) }
                                .doOnNext { actionsRelay.accept(it) }
                    }
                    .map<Action> { it }
        }
    }

    private fun locationNotInitializedHandler(): ObservableTransformer<Action.LocationNotInitialized, Action> {
        return ObservableTransformer { observable ->
            observable
                    .flatMapSingle { action ->
                        mapDataRelay.firstOrError()
                                .map { data -> createShowNearPlacesAction(action.serverPlaces, data, null) }
                    }
                    .doOnNext { actionsRelay.accept(it) }
                    .map<Action> { it }
        }
    }

    private fun openCarouselHandler(): ObservableTransformer<Action.OpenCarousel, Action> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { eventsRelay.accept(Event.UpdateCarousel(CarouselState.Empty(false, true))) }
                    .map<Action> { it }
        }
    }

    private fun showActivePinHandler(): ObservableTransformer<Action.ShowActivePin, Action> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { action ->
                        mapDataRelay.value?.allPlaces
                                ?.firstOrNull { it.place == action.data }
                                ?.let { eventsRelay.accept(Event.SelectActivePin(it)) }
                    }
                    .map<Action> { it }
        }
    }

    private fun showCarouselPlaceLocationHandler(): ObservableTransformer<Action.ShowCarouselPlaceLocation, Action> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { action ->
                        createZoomAction(false, action.place).invoke()
                        actionsRelay.accept(Action.ShowActivePin(action.place))
                    }
                    .map<Action> { it }
        }
    }

    private fun showNearPlacesHandler(): ObservableTransformer<Action.ShowNearPlaces, Action> {
        return ObservableTransformer { observable ->
            observable
                    .map {
                        Action.UpdateLastShowedPlaces(it.placesNear200m, it.placesNear1km, it.isDefaultLocation, it.mapCoachType)
                    }
                    .doOnNext {
                        if (it.popUpData.isNotEmpty()) eventsRelay.accept(Event.ShowPopup(it.popUpData))
                    }
                    .map<Action> { it }
        }
    }

    private fun updateBySelectedClusterHandler(): ObservableTransformer<Action.UpdateBySelectedCluster, Action> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { eventsRelay.accept(Event.UpdateCarousel(CarouselState.Close())) }
                    .map<Action> { it }
        }
    }

    private fun updateBySelectedPinHandler(): ObservableTransformer<Action.UpdateBySelectedPin, Action> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { action ->
                        if (action.selectPin) {
                            mapDataRelay.value?.allPlaces
                                    ?.firstOrNull { it.place == action.placeItem }
                                    ?.let { eventsRelay.accept(Event.SelectActivePin(it)) }
                        }
                    }
                    .map<Action> { it }
        }
    }

    private fun updateCarouselOnCameraChangedHandler(): ObservableTransformer<Action.UpdateCarouselOnCameraChanged, Action> {
        return ObservableTransformer { observable ->
            observable
                    .distinctUntilChanged { action: Action.UpdateCarouselOnCameraChanged -> action.data.visiblePlaces }
                    .doOnNext { mapDataRelay.accept(it.data) }
                    .map<Action> { Action.MapCameraChanged(it.data) }
        }
    }

    //endregion

    //region Utils

    private fun createZoomAction(initial: Boolean, place: OrganizationMapInfo?): () -> Unit = {
        val location = stateRelay.value?.serverPlaces?.result?.currentLocation
        if (location != null) eventsRelay.accept(Event.ZoomToLocation(resolveZoom(location, place, initial)))
    }

    private fun createShowNearPlacesAction(
            places: LocationAndServerPlaces,
            data: MapPlacesData,
            mapCoachType: MapCoachType?
    ): Action.ShowNearPlaces {
        val currentLocation = places.currentLocation
        var placesNear1km = filterPlacesNear1km(data.allPlaces.map { it.place }, currentLocation)
        var placesNear200m = places.nearbyPlaces.filter {
            currentLocation.distanceTo(it.coordinates.toLocation()) <= 200f
        }
        if (currentLocation.isDefaultLocation()) {
            placesNear200m = emptyList()
        }
        if (currentLocation.isDefaultLocation()) {
            placesNear1km = places.nearbyPlaces.map { it.toMapPlaceInfo() }
        } else if (hasPlacesWithSameCoordinates(placesNear1km)) {
            placesNear1km = filterPlacesNear1km(places.nearbyPlaces.map { it.toMapPlaceInfo() }, currentLocation)
        }
        return Action.ShowNearPlaces(
                currentLocation,
                placesNear1km.take(carouselLimit),
                placesNear200m,
                currentLocation.isDefaultLocation(),
                mapCoachType
        )
    }

    /** Места в радиусе 1 км (или все, если так настроено), отсортированные по расстоянию */
    private fun filterPlacesNear1km(list: List<OrganizationMapInfo>, location: Location): List<OrganizationMapInfo> {
        return list
                .filter {
                    location.distanceTo(it.coordinates.toLocation()) <= 1000f || appConfigManager.showAllPlacesInCarousel()
                }
                .sortedBy { location.distanceTo(it.coordinates.toLocation()) }
    }

    /** Есть ли несколько мест с одинаковыми координатами */
    private fun hasPlacesWithSameCoordinates(list: List<OrganizationMapInfo>): Boolean {
        return list.groupBy { it.coordinates }.filter { it.value.singleOrNull() == null }.isNotEmpty()
    }

    private fun MapPlacesData.hasVisiblePlacesIn(list: List<OrganizationMapInfo>): Boolean {
        val placesVisibleOnMap = visiblePlaces.map(MapPlacesItem::place)
        return if (placesVisibleOnMap.isEmpty()) false else placesVisibleOnMap.any { it in list }
    }

    private fun resolveZoom(location: Location, carouselLocation: OrganizationMapInfo?, initial: Boolean): PlacesZoomType {
        return if (!location.isDefaultLocation() && carouselLocation != null) {
            PlacesZoomType.BoundsUserAndPlace(
                    userLocation = location,
                    placeLocation = carouselLocation.coordinates,
                    initial = initial
            )
        } else {
            PlacesZoomType.LocationWithDefaultZoom(
                    location = location
            )
        }
    }

    //endregion

    sealed class Action {
        data class Initialize(
                val previousLocationResolver: () -> Location?,
                val delayLocationUpdate: Boolean,
                val forceUserLocationUpdate: Boolean
        ) : Action()

        data class SetLocationState(val state: ProcessingState<LocationAndServerPlaces>) : Action()

        data class LocationInitialized(val serverPlaces: LocationAndServerPlaces) : Action()

        data class LocationNotInitialized(val serverPlaces: LocationAndServerPlaces) : Action()

        data class ShowCarouselPlaceLocation(val place: OrganizationMapInfo) : Action()

        data class UpdateCoach(val locationPermissionType: LocationPermissionType, val mapCoachType: MapCoachType?) : Action()

        data class ShowNearPlaces(
                val currentLocation: Location,
                val placesNear1km: List<OrganizationMapInfo>,
                val placesNear200m: List<OrganizationInfo>,
                val isDefaultLocation: Boolean,
                val mapCoachType: MapCoachType?
        ) : Action()

        data class UpdateLastShowedPlaces(
                val popUpData: List<OrganizationInfo>,
                val carouselData: List<OrganizationMapInfo>,
                val isDefaultLocation: Boolean,
                val mapCoachType: MapCoachType?
        ) : Action()

        data class ShowActivePin(val data: OrganizationMapInfo) : Action()
        data class MapCameraChanged(val data: MapPlacesData) : Action()
        data class UpdateBySelectedPin(val placeItem: OrganizationMapInfo, val selectPin: Boolean) : Action()
        data class UpdateBySelectedCluster(val placesCluster: EvnovelCluster) : Action()
        class ShowCarouselHintAction : Action()
        data class OpenCarousel(val selectedPlaceId: String? = null) : Action()

        data class UpdateCarouselOnCameraChanged(val data: MapPlacesData) : Action()
    }

    sealed class Event {
        data class ZoomToLocation(val zoomType: PlacesZoomType) : Event()
        data class ShowPopup(val filteredData: List<OrganizationInfo>) : Event()
        data class UpdateCarousel(val state: CarouselState) : Event()
        data class SelectActivePin(val item: MapPlacesItem) : Event()
        class EmptyEvent : Event()
    }
}
