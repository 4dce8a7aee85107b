/*
 * Runs the places map screen as a single action loop. Public methods and several handlers push
 * PlacesAction values into actionsRelay. subscribeToActionChanges sends each action type through
 * its own handler on the background scheduler, and scan folds the results into a PlacesLoadState
 * that is published through stateRelay. Handlers also send PlacesEvent values to the UI through
 * eventsRelay and may push follow-up actions back into actionsRelay. Camera data from
 * placesMapCameraUseCase comes back as actions and ends up in mapDataRelay, which feeds both
 * carousel auto-closing and the near-places lists. setup must run before actions are sent, because
 * a PublishRelay drops anything accepted while it has no subscriber.
 */
package app.location

import android.location.Location
import app.location.PlacesLoadUseCase.PlacesAction.*
import app.analytics.AnalyticsTracker
import app.data2.InformationApi
import app.data2.LocationProvider
import app.data2.MapPlacesApi
import account.FeatureFlags
import milalia.usecase.RxDisposableHolder
import app.location4.isFallbackLocation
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
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.evnovel.model.app.toMapPlaceInfo
import com.redmadrobot.evnovel.model.common.ProcessingState
import com.redmadrobot.plazius.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.evnovel.model.ui_data.places.EvnovelCluster
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import logging.Logger
import coach.CoachUseCase
import ru.platius.mobile.R
import schedulers.AppSchedulers

class PlacesLoadUseCase constructor(
    private val placesMapCameraUseCase: PlacesMapCameraUseCase,
    private val placesLocationUseCase: LocationFetcher,
    internal val locationRepository: LocationProvider,
    private val coachUseCase: CoachUseCase,
    private val infoRepository: InformationApi,
    private val mapInfoRepository: MapPlacesApi,
    private val analytics: AnalyticsTracker,
    private val appConfigManager: FeatureFlags,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    companion object

    /**
     * Read from resources on first use. It serves as the request size in loadPlaces and as the cap
     * on the carousel list in createShowNearPlacesAction.
     */
    private val carouselLimit by lazy { resourceManager.getInt(R.integer.places_fetch_limit) }

    /**
     * Entry point of the loop. Handlers also write follow-ups here, such as
     * LocationInitializedAction, ShowNearPlacesAction and ShowActivePinAction, so one user call
     * can run several passes through the pipeline.
     */
    internal val actionsRelay = PublishRelay.create<PlacesAction>()
    /**
     * BehaviorRelay.getValues holds at most the current event. closeCarouselIfNeeded therefore
     * sees only the most recent event, not the history, and a new UI subscriber gets that last
     * event replayed.
     */
    internal val eventsRelay = BehaviorRelay.create<PlacesEvent>()
    /**
     * The value is null before the first setup. Once subscribeToActionChanges subscribes, scan
     * emits its seed, so the value becomes PlacesLoadState.default. After that it is replaced on
     * every folded action, including actions that change nothing.
     */
    internal val stateRelay = BehaviorRelay.create<PlacesLoadState>()

    /**
     * Latest camera snapshot whose visible set changed. It is written by
     * updateCarouselOnCameraChangedHandler and read by the carousel-close check, the near-places
     * computation and the pin lookups.
     */
    internal val mapDataRelay = BehaviorRelay.create<MapPlacesData>()

    val events: Observable<PlacesEvent> = eventsRelay
    val state: Observable<PlacesLoadState> = stateRelay

    /**
     * reset runs first so that the camera and location helpers and the holder's disposables are
     * torn down before new subscriptions start. subscribeToActionChanges comes before
     * observeMapPlacesData because the latter pushes into actionsRelay, which drops values while
     * it has no subscriber.
     */
    fun setup() {
        reset()
        observeMapCameraChanges()
        subscribeToActionChanges()
        observeMapPlacesData()
    }

    /**
     * Only subscriptions and helpers are stopped. stateRelay, eventsRelay and mapDataRelay keep
     * their last values, so a later setup replays the old map data to the close check, while scan
     * restarts from the default state.
     */
    fun reset() {
        placesMapCameraUseCase.onDestroy()
        placesLocationUseCase.onDestroy()
        dispose()
    }

    //region Methods

    fun showCarouselHint() {
        // Runs under the same flag condition as isCarouselAutoCloseEnabled. When
        // showAllPlacesInCarousel is on, no action is sent and nothing reaches the fold.
        if (!appConfigManager.showAllPlacesInCarousel()) actionsRelay.accept(PlacesAction.ShowCarouselHintAction())
    }

    fun logAnalyticEvent(event: AnalyticEvent) {
        analytics.logEvent2(event)
    }

    /**
     * The fold only sets userSelectedItemType to Pin for this action, and openCarouselHandler
     * sends an Empty(false, true) carousel state.
     */
    fun openCarousel(selectedPlaceId: String?) {
        actionsRelay.accept(PlacesAction.OpenCarouselAction(selectedPlaceId))
    }

    /**
     * True exactly when the showAllPlacesInCarousel flag is off, which is the same condition
     * closeCarouselIfNeeded requires before it closes the carousel.
     */
    fun isCarouselAutoCloseEnabled(): Boolean = !appConfigManager.showAllPlacesInCarousel()

    /**
     * Handled by showCarouselPlaceLocationHandler, which zooms to the place and then queues
     * ShowActivePinAction for it.
     */
    fun showCarouselPlaceLocation(placeItem: OrganizationMapInfo) =
        actionsRelay.accept(PlacesAction.ShowCarouselPlaceLocationAction(placeItem))

    /**
     * The action goes through ClusterUpdater in updateBySelectedClusterHandler and then reaches
     * the fold unchanged.
     */
    fun updateBySelectedCluster(placesCluster: EvnovelCluster) =
        actionsRelay.accept(PlacesAction.UpdateBySelectedClusterAction(placesCluster))

    /**
     * When selectPin is true, updateBySelectedPinHandler also selects the matching map pin after
     * ItemsUpdater runs.
     */
    fun updateBySelectedPin(placeItem: OrganizationMapInfo, selectPin: Boolean) =
        actionsRelay.accept(PlacesAction.UpdateBySelectedPinAction(placeItem, selectPin))

    //endregion

    //region Location

    fun initialize(
            showInitialPlaces: Boolean = true,
            delayLocationUpdate: Boolean = true,
            previousLocationResolver: () -> Location?
    ) {
        // True only if an earlier load finished with a result. Loading states and errors count as
        // having no response.
        val isHasPlacesResponse: Boolean = stateRelay.value?.serverPlaces?.result != null
        // Tracking is turned on unless there is already a result and delayLocationUpdate is false.
        // For example, with a loaded result and delayLocationUpdate=false the call leaves tracking
        // as it is.
        if (!isHasPlacesResponse || delayLocationUpdate) placesLocationUseCase.locationUseCase.setTrackingEnabled(true)
        actionsRelay.accept(PlacesAction.InitializeAction(previousLocationResolver, showInitialPlaces, delayLocationUpdate))
    }

    /**
     * If the last load ended in an error, the ERROR coach is shown with the stored permission
     * type. Otherwise the screen reloads only if the permission type has changed. The also block
     * returns the non-null error, so the elvis branch runs only when there is no error or no
     * state.
     */
    fun showErrorCoachIfNeed(previousLocationResolver: () -> Location?) {
        Logger.tag("PlacesLoadUseCase").debug("showErrorCoachIfNeed")

        val state = stateRelay.value

        state?.serverPlaces?.error?.also {
            actionsRelay.accept(PlacesAction.UpdateCoachAction(state.locationPermissionType, MapCoachType.ERROR))
        } ?: initializeIfPermissionChanged(previousLocationResolver)
    }

    /**
     * With loadServerData the method only reloads and sends no coach action. Without it, a changed
     * permission triggers a reload, and an unchanged permission sends UpdateCoachAction with the
     * requested coach type.
     */
    fun showGeoCoach(loadServerData: Boolean, mapCoachType: MapCoachType, previousLocationResolver: () -> Location?) {
        Logger.tag("PlacesLoadUseCase").debug("showGeoCoach $mapCoachType")

        // Deferred so that the permission type is read only if initializeIfPermissionChanged takes
        // its unchanged branch.
        val actionToApply = {
            val locationPermissionType = locationRepository.getLocationPermissionType()
            actionsRelay.accept(PlacesAction.UpdateCoachAction(locationPermissionType, mapCoachType))
        }
        if (loadServerData) {
            initialize(true, false, previousLocationResolver)
        } else {
            initializeIfPermissionChanged(previousLocationResolver, actionToApply)
        }
    }

    /**
     * After an error, the coach is cleared with the current permission and nothing reloads.
     * Otherwise the coach is cleared unless showEmptyLocationPermissionCoach is set, and then the
     * method either reloads or reloads only on a permission change.
     */
    fun hideCoaches(loadServerData: Boolean, showEmptyLocationPermissionCoach: Boolean, previousLocation: () -> Location?) {
        Logger.tag("PlacesLoadUseCase").debug("hideCoaches")

        val state = stateRelay.value
        // also returns the error itself, so the run block below executes only when state is null
        // or has no error.
        state?.serverPlaces?.error?.also {
            locationPermissionAction()
        } ?: run {
            if (!showEmptyLocationPermissionCoach) locationPermissionAction()

            if (loadServerData) {
                initialize(true, previousLocationResolver = previousLocation)
            } else {
                // Equality with the seed means no action has changed the state since setup. A null
                // state, before setup, does not match and goes on to
                // initializeIfPermissionChanged.
                if (state == PlacesLoadState.default) return // Игнорируем это событие

                initializeIfPermissionChanged(previousLocation)
            }
        }
    }

    /**
     * Sends a null coach type. The fold stores only the permission type from this action.
     */
    private fun locationPermissionAction() {
        val locationPermissionType = locationRepository.getLocationPermissionType()
        actionsRelay.accept(PlacesAction.UpdateCoachAction(locationPermissionType, null))
    }

    /**
     * Compares the stored permission type with the repository's current one. A null state counts
     * as changed because null never equals the new type. onBackward runs only when the two match.
     */
    private fun initializeIfPermissionChanged(
            previousLocationResolver: () -> Location?,
            onBackward: (() -> Unit)? = null
    ) {
        val current = stateRelay.value
        val newLocationPermissionType = locationRepository.getLocationPermissionType()
        // The fold updates locationPermissionType only for UpdateCoachAction, so a reload on its
        // own does not record the new type. The next call will see a change again until some coach
        // action is folded.
        if (current?.locationPermissionType != newLocationPermissionType) {
            Logger.tag("PlacesLoadUseCase").debug("initializeIfPermissionChanged initialize, last: ${current?.locationPermissionType}, new $newLocationPermissionType")
            initialize(true, previousLocationResolver = previousLocationResolver)
        } else {
            Logger.tag("PlacesLoadUseCase").debug("initializeIfPermissionChanged backward")
            onBackward?.invoke()
        }
    }

    /**
     * There are three cases. Without permission it uses the default location. With permission and
     * location services on it uses the real location. With permission but services off it uses the
     * resolver's location, or locationOrDefault when the resolver returns null. The resolver runs
     * immediately when this method is called, not when the Single is subscribed.
     */
    internal fun resolveLocation(previousLocationResolver: () -> Location?): Single<Location> {
        return if (!locationRepository.isLocationPermitted()) {
            Single.just(placesLocationUseCase.locationUseCase.defaultLocation)
        } else if (locationRepository.isLocationEnabled()) {
            placesLocationUseCase.getRealLocation()
        } else {
            Single.just(previousLocationResolver() ?: placesLocationUseCase.locationUseCase.locationOrDefault)
        }
    }

    /**
     * The location used for the request is paired with the response, so later distance filters
     * measure from the same point the server was queried with.
     */
    internal fun loadPlaces(location: Location): Single<LocationAndServerPlaces> {
        return mapInfoRepository.getNearbyOrganizations(location.latitude, location.longitude, carouselLimit)
                .map { LocationAndServerPlaces(location, it) }
    }

    /**
     * The error is logged and reported. The empty-carousel event fires as soon as the Single is
     * subscribed, because doOnSuccess comes before delay. The error state itself reaches the fold
     * 300 ms later, on RxJava's default computation scheduler.
     */
    internal fun toErrorAction(error: Throwable): Single<PlacesAction.SetLocationStateAction> {
        Logger.tag("PlacesLoadUseCase").error(error)
        crashReporter.recordException(error)
        return Single.just(PlacesAction.SetLocationStateAction(ProcessingState(error = error)))
                .doOnSuccess {
                    eventsRelay.accept(PlacesEvent.UpdateCarouselEvent(CarouselState.Empty(false, false)))
                }
                .delay(300L, TimeUnit.MILLISECONDS)
    }

    //endregion

    //region Collect data

    private fun observeMapCameraChanges() {
        // distinctUntilChanged compares whole MapPlacesData values, so every new snapshot in
        // mapDataRelay is checked once for auto-closing.
        safeSubscribe {
            mapDataRelay
                    .distinctUntilChanged()
                    .doOnNext { data ->
                        closeCarouselIfNeeded(data)
                    }
                    .subscribe()
        }
    }

    private fun observeMapPlacesData() {
        safeSubscribe {
            // Camera data reaches mapDataRelay only through the action pipeline and its
            // distinct-visible-places filter. An error is logged and ends this subscription until
            // setup runs again.
            placesMapCameraUseCase.observeMapPlacesData()
                    .subscribe(
                            { data -> actionsRelay.accept(PlacesAction.UpdateCarouselOnCameraChangedAction(data)) },
                            { Logger.tag("PlacesLoadUseCase").error(it) }
                    )
        }
    }

    /** Закрываем карусель, если её не закрывали и не открывали вручную, а зум мал или её мест на карте не видно */
    private fun closeCarouselIfNeeded(data: MapPlacesData) {
        // Reads the state at check time. carouselData comes from the last folded
        // UpdateLastShowedPlacesAction, and an empty list counts as having no visible carousel
        // places.
        val state = stateRelay.value
        val carouselData = state?.carouselData ?: emptyList()

        // True only when the latest event is a Close update. Any later event, even EmptyEvent,
        // makes it false again.
        val isCarouselClosed = eventsRelay.values.lastOrNull { it is PlacesEvent.UpdateCarouselEvent && it.state is CarouselState.Close } != null

        val carouselWasOpenedByUser = state?.carouselWasOpenedByUser ?: false
        val zoomLevel = data.cameraZoomLevel
        // A null zoom is never treated as low. For example, 5.0 is low and 5.1 is not.
        val isZoomLevelLowerMin = zoomLevel != null && zoomLevel.toFloat() <= 5f
        // False when nothing is visible on the map or when the carousel is empty.
        val hasVisiblePlacesInCarousel = data.hasVisiblePlacesIn(carouselData)

        // Despite its name, this is true when the config flag is off.
        val showAllPlacesInCarousel = !appConfigManager.showAllPlacesInCarousel()

        // Example: the carousel is not closed, the user has not opened it, the flag is off and the
        // zoom is 4, so Close is sent. At zoom 12 with one carousel place visible, nothing is
        // sent. At zoom 12 with none visible, Close is sent.
        if (
                !isCarouselClosed &&
                !carouselWasOpenedByUser
                && (
                        isZoomLevelLowerMin
                                || !hasVisiblePlacesInCarousel
                        )
                && showAllPlacesInCarousel
        ) {
            eventsRelay.accept(PlacesEvent.UpdateCarouselEvent(CarouselState.Close()))
        }
    }

    private fun subscribeToActionChanges() {
        // Built once per subscription, so the switchMap state inside each handler starts fresh
        // after every setup.
        val transformer = createActionTransformer()
        safeSubscribe {
            // observeOn moves handling off the caller's thread. Actions that handlers push back
            // into the relay join the same serialized queue.
            actionsRelay
                    .observeOn(AppSchedulers.background())
                    .compose(transformer)
                    .scan(PlacesLoadState.default) { state: PlacesLoadState, action: PlacesAction ->
                        when (action) {
                            is PlacesAction.SetLocationStateAction -> state.copy(serverPlaces = action.state)
                            is PlacesAction.UpdateCoachAction -> state.copy(locationPermissionType = action.locationPermissionType)
                            is PlacesAction.UpdateLastShowedPlacesAction -> state.copy(carouselData = action.carouselData, isDefaultLocation = action.isDefaultLocation)
                            is PlacesAction.OpenCarouselAction -> state.copy(userSelectedItemType = PlacesLoadState.SelectedItemType.Pin)
                            is PlacesAction.MapCameraChangedAction -> state.copy(mapPlacesData = action.data)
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

    /**
     * publish subscribes once to the upstream and shares it with every branch. Each action type
     * matches exactly one branch. LocationPermissionGrantedAction,
     * LocationPermissionCheckedAction, ResetSelectionAction and ZoomToPlaceAction match none, so
     * they never reach the fold.
     */
    private fun createActionTransformer(): ObservableTransformer<PlacesAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable.publish { shared ->
                Observable.mergeArray<PlacesAction>(
                        shared.ofType(PlacesAction.ShowCarouselHintAction::class.java).compose(showCarouselHintHandler()),
                        shared.ofType(PlacesAction.InitializeAction::class.java).compose(initializeHandler()),
                        shared.ofType(PlacesAction.LocationInitializedAction::class.java).compose(locationInitializedHandler()),
                        shared.ofType(PlacesAction.LocationNotInitializedAction::class.java).compose(locationNotInitializedHandler()),
                        shared.ofType(PlacesAction.OpenCarouselAction::class.java).compose(openCarouselHandler()),
                        shared.ofType(PlacesAction.ShowActivePinAction::class.java).compose(showActivePinHandler()),
                        shared.ofType(PlacesAction.ShowCarouselPlaceLocationAction::class.java).compose(showCarouselPlaceLocationHandler()),
                        shared.ofType(PlacesAction.ShowNearPlacesAction::class.java).compose(showNearPlacesHandler()),
                        shared.ofType(PlacesAction.UpdateBySelectedClusterAction::class.java).compose(updateBySelectedClusterHandler()),
                        shared.ofType(PlacesAction.UpdateBySelectedPinAction::class.java).compose(updateBySelectedPinHandler()),
                        shared.ofType(PlacesAction.UpdateCarouselOnCameraChangedAction::class.java).compose(updateCarouselOnCameraChangedHandler()),
                        shared.filter {
                            // These are the types the fold reads directly. When they arrive
                            // through actionsRelay rather than from a handler, they pass through
                            // unchanged.
                            it is PlacesAction.SetLocationStateAction || it is PlacesAction.UpdateCoachAction ||
                                    it is PlacesAction.UpdateLastShowedPlacesAction || it is PlacesAction.MapCameraChangedAction
                        }.compose(createDefaultActionHandler())
                )
            }
        }
    }

    /**
     * Identity transformer used for actions the fold needs as they are.
     */
    internal fun createDefaultActionHandler(): ObservableTransformer<PlacesAction, PlacesAction> {
        return ObservableTransformer { it }
    }

    /**
     * Sends EmptyEvent, which also replaces any Close as the latest event for
     * closeCarouselIfNeeded. The action then reaches the fold's unchanged branch.
     */
    internal fun showCarouselHintHandler(): ObservableTransformer<PlacesAction.ShowCarouselHintAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { eventsRelay.accept(PlacesEvent.EmptyEvent()) }
                    .map<PlacesAction> { it }
        }
    }

    /**
     * Sends Empty(true, false) right away. switchMap drops any load still in flight when a newer
     * InitializeAction arrives, so only the latest request sets serverPlaces. A fallback location
     * routes to LocationNotInitializedAction and a real one to LocationInitializedAction. Failures
     * become the delayed error state from toErrorAction.
     */
    internal fun initializeHandler(): ObservableTransformer<PlacesAction.InitializeAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { eventsRelay.accept(PlacesEvent.UpdateCarouselEvent(CarouselState.Empty(true, false))) }
                    .switchMap { action ->
                        resolveLocation(action.previousLocationResolver)
                                .flatMap { location -> loadPlaces(location) }
                                .doOnSuccess { places ->
                                    actionsRelay.accept(
                                            if (places.currentLocation.isFallbackLocation()) PlacesAction.LocationNotInitializedAction(places)
                                            else PlacesAction.LocationInitializedAction(places)
                                    )
                                }
                                .map<PlacesAction> { places -> PlacesAction.SetLocationStateAction(ProcessingState(result = places)) }
                                .onErrorResumeNext { error: Throwable -> toErrorAction(error) }
                                .toObservable()
                    }
        }
    }

    /**
     * Zooms to the user at default zoom, because resolveZoom gets a null place. It then waits for
     * the first map snapshot; take(1) on the BehaviorRelay returns the current value at once if
     * there is one. The result is queued for showNearPlacesHandler and also sent to the fold
     * unchanged.
     */
    internal fun locationInitializedHandler(): ObservableTransformer<PlacesAction.LocationInitializedAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { action ->
                        eventsRelay.accept(PlacesEvent.ZoomToLocationEvent(resolveZoom(action.serverPlaces.currentLocation, null, true)))
                    }
                    .switchMap { action ->
                        mapDataRelay.take(1)
                                .map { data -> createShowNearPlacesAction(action.serverPlaces, data, null) }
                                .doOnNext { actionsRelay.accept(it) }
                    }
                    .map<PlacesAction> { it }
        }
    }

    /**
     * Unlike locationInitializedHandler, this sends no zoom event and cancels nothing. Every
     * pending request waits for map data and produces its own ShowNearPlacesAction.
     */
    internal fun locationNotInitializedHandler(): ObservableTransformer<PlacesAction.LocationNotInitializedAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable
                    .flatMapSingle { action ->
                        mapDataRelay.firstOrError()
                                .map { data -> createShowNearPlacesAction(action.serverPlaces, data, null) }
                    }
                    .doOnNext { actionsRelay.accept(it) }
                    .map<PlacesAction> { it }
        }
    }

    /**
     * Sends Empty(false, true). This also clears a previous Close as the latest event, so
     * auto-closing can fire again.
     */
    internal fun openCarouselHandler(): ObservableTransformer<PlacesAction.OpenCarouselAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { eventsRelay.accept(PlacesEvent.UpdateCarouselEvent(CarouselState.Empty(false, true))) }
                    .map<PlacesAction> { it }
        }
    }

    /**
     * Looks up the map item whose place equals the action's data in the latest snapshot. If there
     * is no snapshot or no match, no event is sent.
     */
    internal fun showActivePinHandler(): ObservableTransformer<PlacesAction.ShowActivePinAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { action ->
                        mapDataRelay.value?.allPlaces
                                ?.firstOrNull { it.place == action.data }
                                ?.let { eventsRelay.accept(PlacesEvent.SelectActivePinEvent(it)) }
                    }
                    .map<PlacesAction> { it }
        }
    }

    /**
     * The zoom runs only if a loaded result exists. The pin selection is queued regardless, so a
     * place can be highlighted without any camera move.
     */
    internal fun showCarouselPlaceLocationHandler(): ObservableTransformer<PlacesAction.ShowCarouselPlaceLocationAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { action ->
                        createZoomAction(false, action.place).invoke()
                        actionsRelay.accept(PlacesAction.ShowActivePinAction(action.place))
                    }
                    .map<PlacesAction> { it }
        }
    }

    /**
     * Example: a place at 150 m becomes popup data and wins over the carousel. If no place is
     * within 200 m but some are within 1 km, the carousel shows them. If both lists are empty, no
     * event is sent, but the fold still stores the empty carouselData.
     */
    internal fun showNearPlacesHandler(): ObservableTransformer<PlacesAction.ShowNearPlacesAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable
                    .map {
                        // The 200 m list fills popUpData and the 1 km list fills carouselData,
                        // which the fold stores for closeCarouselIfNeeded.
                        PlacesAction.UpdateLastShowedPlacesAction(it.placesNear200m, it.placesNear1km, it.isDefaultLocation, it.mapCoachType)
                    }
                    .doOnNext {
                        if (it.popUpData.isNotEmpty()) eventsRelay.accept(PlacesEvent.ShowPopupEvent(it.popUpData))
                        else if (it.carouselData.isNotEmpty()) eventsRelay.accept(PlacesEvent.UpdateCarouselEvent(CarouselState.Items(it.isDefaultLocation, it.carouselData, null)))
                    }
                    .map<PlacesAction> { it }
        }
    }

    /**
     * ClusterUpdater runs for its side effects, and the action then reaches the fold unchanged.
     */
    internal fun updateBySelectedClusterHandler(): ObservableTransformer<PlacesAction.UpdateBySelectedClusterAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { ClusterUpdater(this).updateCluster(it) }
                    .map<PlacesAction> { it }
        }
    }

    /**
     * ItemsUpdater runs first. The optional pin selection uses the same snapshot lookup as
     * showActivePinHandler.
     */
    internal fun updateBySelectedPinHandler(): ObservableTransformer<PlacesAction.UpdateBySelectedPinAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable
                    .doOnNext { action ->
                        ItemsUpdater(this).updateItems(action)
                        if (action.isSelectPin) {
                            mapDataRelay.value?.allPlaces
                                    ?.firstOrNull { it.place == action.placeItem }
                                    ?.let { eventsRelay.accept(PlacesEvent.SelectActivePinEvent(it)) }
                        }
                    }
                    .map<PlacesAction> { it }
        }
    }

    /**
     * Keyed only on visiblePlaces. A camera move that keeps the same visible set, such as a zoom
     * change alone, is dropped entirely. mapDataRelay then keeps the older zoom level that
     * closeCarouselIfNeeded reads.
     */
    internal fun updateCarouselOnCameraChangedHandler(): ObservableTransformer<PlacesAction.UpdateCarouselOnCameraChangedAction, PlacesAction> {
        return ObservableTransformer { observable ->
            observable
                    .distinctUntilChanged { action: PlacesAction.UpdateCarouselOnCameraChangedAction -> action.data.visiblePlaces }
                    .doOnNext { mapDataRelay.accept(it.data) }
                    .map<PlacesAction> { PlacesAction.MapCameraChangedAction(it.data) }
        }
    }

    //endregion

    //region Utils

    private fun createZoomAction(initial: Boolean, place: OrganizationMapInfo?): () -> Unit = {
        val location = stateRelay.value?.serverPlaces?.result?.currentLocation
        if (location != null) eventsRelay.accept(PlacesEvent.ZoomToLocationEvent(resolveZoom(location, place, initial)))
    }

    /**
     * Builds both lists from the same location. Example at a real location with the flag off: map
     * places at 150 m, 800 m and 3 km give a 1 km list of the first two, nearest first. Server
     * places within 200 m form the popup list. At a fallback location the popup list is empty and
     * the 1 km list is the whole server list in server order.
     */
    internal fun createShowNearPlacesAction(
            places: LocationAndServerPlaces,
            data: MapPlacesData,
            mapCoachType: MapCoachType?
    ): PlacesAction.ShowNearPlacesAction {
        val currentLocation = places.currentLocation
        // Starts from the places currently on the map, not the server response, filtered to 1000 m
        // or everything when the flag is on, and sorted by distance.
        var placesNear1km = filterPlacesNear1km(data.allPlaces.map { it.place }, currentLocation)
        var placesNear200m = places.nearbyPlaces.filter {
            // Android's distanceTo returns meters. This list keeps server order and is not capped.
            currentLocation.distanceTo(it.coordinates.toLocation()) <= 200f
        }
        // A fallback location never produces a popup.
        if (currentLocation.isFallbackLocation()) {
            placesNear200m = emptyList()
        }
        if (currentLocation.isFallbackLocation()) {
            // No distance filter or sort is applied here, since distances from a fallback point
            // are not used.
            placesNear1km = places.nearbyPlaces.map { it.toMapPlaceInfo() }
        } else if (hasPlacesWithSameCoordinates(placesNear1km)) {
            // When two or more map entries share coordinates, the 1 km list is rebuilt from the
            // server places with the same distance filter and sort.
            placesNear1km = filterPlacesNear1km(places.nearbyPlaces.map { it.toMapPlaceInfo() }, currentLocation)
        }
        // Only the 1 km list is capped. For example, with a limit of 10 and 14 places in range,
        // the 10 nearest are kept.
        return PlacesAction.ShowNearPlacesAction(
                currentLocation,
                placesNear1km.take(carouselLimit),
                placesNear200m,
                currentLocation.isFallbackLocation(),
                mapCoachType
        )
    }

    /** Места в радиусе 1 км (или все, если так настроено), отсортированные по расстоянию */
    private fun filterPlacesNear1km(list: List<OrganizationMapInfo>, location: Location): List<OrganizationMapInfo> {
        return list
                .filter {
                    // The flag check runs for each element. When it is true, every place passes
                    // and only the sort applies.
                    location.distanceTo(it.coordinates.toLocation()) <= 1000f || appConfigManager.showAllPlacesInCarousel()
                }
                .sortedBy { location.distanceTo(it.coordinates.toLocation()) }
    }

    /** Есть ли несколько мест с одинаковыми координатами */
    private fun hasPlacesWithSameCoordinates(list: List<OrganizationMapInfo>): Boolean {
        // singleOrNull is null for any group of two or more, and groupBy never creates empty
        // groups. For example, coordinates [(1,1), (1,1), (2,2)] give true, and an empty list
        // gives false.
        return list.groupBy { it.coordinates }.filter { it.value.singleOrNull() == null }.isNotEmpty()
    }

    private fun MapPlacesData.hasVisiblePlacesIn(list: List<OrganizationMapInfo>): Boolean {
        // Membership uses the equality of the place objects, so a place must match a carousel
        // entry exactly to count as visible.
        val placesVisibleOnMap = visiblePlaces.map(MapPlacesItem::place)
        return if (placesVisibleOnMap.isEmpty()) false else placesVisibleOnMap.any { it in list }
    }

    /**
     * Bounds are used only for a real location together with a place, and withShift follows
     * initial. A fallback location or a null place gives a default-zoom view centered on the
     * location.
     */
    internal fun resolveZoom(location: Location, carouselLocation: OrganizationMapInfo?, initial: Boolean): PlacesZoomType {
        return if (!location.isFallbackLocation() && carouselLocation != null) {
            PlacesZoomType.BoundsUserAndPlace(
                    userLocation = location,
                    nearbyPlaceCoordinates = carouselLocation.coordinates,
                    withShift = initial
            )
        } else {
            PlacesZoomType.LocationWithDefaultZoom(
                    location = location
            )
        }
    }

    //endregion

    object IdentityMapActionMapper : (UpdateCarouselOnCameraChangedAction) -> PlacesAction {
        /**
         * Returns its argument unchanged, typed as the base action.
         */
        override fun invoke(p1: UpdateCarouselOnCameraChangedAction) = p1
    }

    /**
     * Does the same pairing as the map step in loadPlaces for a fixed location.
     */
    class LocationPlacesCombiner(private val location: Location) :
        (List<OrganizationInfo>) -> LocationAndServerPlaces {
        override fun invoke(t: List<OrganizationInfo>): LocationAndServerPlaces =
            LocationAndServerPlaces(location, t)
    }

    /**
     * Does the same as the map step in locationInitializedHandler, with no coach type.
     */
    class MapPlacesStateMapper(
        private val useCase: PlacesLoadUseCase,
        private val action: LocationInitializedAction
    ) : (MapPlacesData) -> ShowNearPlacesAction {
        override fun invoke(t: MapPlacesData): ShowNearPlacesAction =
            useCase.createShowNearPlacesAction(action.serverPlaces, t, null)
    }

    /**
     * Writes straight to mapDataRelay, skipping the visible-places filter in
     * updateCarouselOnCameraChangedHandler.
     */
    class MapDataActionHandler(private val useCase: PlacesLoadUseCase) :
        (UpdateCarouselOnCameraChangedAction) -> Unit {
        fun handleMapData(action: UpdateCarouselOnCameraChangedAction) {
            useCase.mapDataRelay.accept(action.data)
        }

        override fun invoke(action: UpdateCarouselOnCameraChangedAction) = handleMapData(action)
    }

    /**
     * Returns its argument unchanged, typed as the base action.
     */
    object IdentityLoadActionMapper : (ShowCarouselHintAction) -> PlacesAction {
        override fun invoke(p1: ShowCarouselHintAction) = p1
    }

    /**
     * Returns its argument unchanged, typed as the base action.
     */
    object IdentityActionMapper : (UpdateBySelectedPinAction) -> PlacesAction {
        override fun invoke(p1: UpdateBySelectedPinAction) = p1
    }

    /**
     * Takes the visible places from the action's map data.
     */
    object VisiblePlacesSelector :
        (UpdateCarouselOnCameraChangedAction) -> List<MapPlacesItem> {
        /**
         * This is the same key that updateCarouselOnCameraChangedHandler compares.
         */
        override fun invoke(p1: UpdateCarouselOnCameraChangedAction): List<MapPlacesItem> =
            p1.data.visiblePlaces
    }

    /**
     * Sorts by ascending distance from the given location, which is the same order that
     * filterPlacesNear1km produces.
     */
    class DistanceComparator(private val location: Location) :
        Comparator<OrganizationMapInfo> {
        override fun compare(o1: OrganizationMapInfo, o2: OrganizationMapInfo): Int {
            val d1 = location.distanceTo(o1.coordinates.toLocation())
            val d2 = location.distanceTo(o2.coordinates.toLocation())
            // compareValues works on the Float distances, so equal distances compare as 0 and keep
            // their relative order in a stable sort.
            return compareValues(d1, d2)
        }
    }

    /**
     * Unlike createActionTransformer, there is no publish, so every ofType branch subscribes to o
     * separately. Only UpdateCoachAction passes through unchanged. SetLocationStateAction,
     * UpdateLastShowedPlacesAction and MapCameraChangedAction have no branch and are not emitted.
     */
    class ActionStreamMerger(private val useCase: PlacesLoadUseCase) :
        (Observable<PlacesAction>) -> ObservableSource<PlacesAction> {
        override fun invoke(o: Observable<PlacesAction>): ObservableSource<PlacesAction> {
            return Observable.merge(
                listOf(
                    o.ofType(InitializeAction::class.java)
                        .compose(useCase.initializeHandler()),
                    o.ofType(LocationNotInitializedAction::class.java)
                        .compose(useCase.locationNotInitializedHandler()),
                    o.ofType(LocationInitializedAction::class.java)
                        .compose(useCase.locationInitializedHandler()),
                    o.ofType(ShowCarouselPlaceLocationAction::class.java)
                        .compose(useCase.showCarouselPlaceLocationHandler()),
                    o.ofType(ShowNearPlacesAction::class.java)
                        .compose(useCase.showNearPlacesHandler()),
                    o.ofType(UpdateBySelectedPinAction::class.java)
                        .compose(useCase.updateBySelectedPinHandler()),
                    o.ofType(UpdateBySelectedClusterAction::class.java)
                        .compose(useCase.updateBySelectedClusterHandler()),
                    o.ofType(ShowActivePinAction::class.java)
                        .compose(useCase.showActivePinHandler()),
                    o.ofType(ShowCarouselHintAction::class.java)
                        .compose(useCase.showCarouselHintHandler()),
                    o.ofType(OpenCarouselAction::class.java)
                        .compose(useCase.openCarouselHandler()),
                    o.ofType(UpdateCoachAction::class.java)
                        .compose(useCase.createDefaultActionHandler()),
                    o.ofType(UpdateCarouselOnCameraChangedAction::class.java)
                        .compose(useCase.updateCarouselOnCameraChangedHandler()),
                )
            )
        }
    }

    /**
     * With shouldDispatch false, invoking it does nothing. Otherwise it queues pin selection for
     * the given place.
     */
    class OrganizationDispatcher(
        private val shouldDispatch: Boolean,
        private val useCase: PlacesLoadUseCase,
        private val info: OrganizationMapInfo
    ) : () -> Unit {
        override fun invoke() {
            if (shouldDispatch) {
                useCase.actionsRelay.accept(ShowActivePinAction(info))
            }
        }
    }

    /**
     * Wraps toErrorAction in an Observable for use with onErrorResumeNext, so an error keeps its
     * delayed state and empty-carousel event.
     */
    class LoadErrorRecovery(private val useCase: PlacesLoadUseCase) :
        (Throwable) -> ObservableSource<out PlacesAction> {
        override fun invoke(throwable: Throwable): ObservableSource<out PlacesAction> {
            return useCase.toErrorAction(throwable).toObservable()
        }
    }

    class CarouselOpenHandler(private val useCase: PlacesLoadUseCase) :
        (PlacesAction.LocationInitializedAction) -> Unit {
        /**
         * Example: a real location with a non-empty server list zooms to bounds between the user
         * and the first listed place, with the shift applied. An empty list or a fallback location
         * gives default zoom on the location.
         */
        fun handleCarouselOpen(action: PlacesAction.LocationInitializedAction) {
            val firstOrg = action.serverPlaces.nearbyPlaces.firstOrNull()
            val organization = firstOrg?.toMapPlaceInfo()
            val zoomType =
                useCase.resolveZoom(action.serverPlaces.currentLocation, organization, true)
            useCase.eventsRelay.accept(PlacesEvent.ZoomToLocationEvent(zoomType))
        }

        override fun invoke(action: PlacesAction.LocationInitializedAction) =
            handleCarouselOpen(action)
    }

    /**
     * Sends Close no matter what the action holds, which makes closeCarouselIfNeeded treat the
     * carousel as closed.
     */
    class CloseCarouselHandler(private val useCase: PlacesLoadUseCase) :
        (PlacesAction.ShowCarouselHintAction) -> Unit {
        fun handleClose(action: PlacesAction.ShowCarouselHintAction) {
            useCase.eventsRelay.accept(
                PlacesEvent.UpdateCarouselEvent(CarouselState.Close())
            )
        }

        override fun invoke(action: PlacesAction.ShowCarouselHintAction) = handleClose(action)
    }

    /**
     * Sends Close for every InitializeAction it receives, without reading the action.
     */
    class CloseCarouselBHandler(private val useCase: PlacesLoadUseCase) :
        (PlacesAction.InitializeAction) -> Unit {
        fun handleCloseInit(action: PlacesAction.InitializeAction) {
            useCase.eventsRelay.accept(
                PlacesEvent.UpdateCarouselEvent(CarouselState.Close())
            )
        }

        override fun invoke(action: PlacesAction.InitializeAction) = handleCloseInit(action)
    }

    class InitializePlacesLoader(private val useCase: PlacesLoadUseCase) :
        (PlacesAction.InitializeAction) -> ObservableSource<out PlacesAction> {
        override fun invoke(initializeAction: PlacesAction.InitializeAction): ObservableSource<out PlacesAction> {
            // Read once per action, so a permission change during the load does not affect which
            // follow-up action is sent.
            val targetPermission = useCase.locationRepository.getLocationPermissionType()
            // When delayLocationUpdate is set, resolving waits 1500 ms before places are loaded.
            // Otherwise it proceeds at once.
            val effectiveDelay = if (initializeAction.delayLocationUpdate) 1500L else 0L
            // A null state and a state without serverPlaces both fall back to
            // ProcessingState.default().
            val currentLocationState: ProcessingState<LocationAndServerPlaces> =
                useCase.stateRelay.value.let { it?.serverPlaces } ?: ProcessingState.default()
            // The choice depends on the permission being ALL, not on whether the location is a
            // fallback, which is what initializeHandler checks.
            val emitLocationAction: (LocationAndServerPlaces) -> Unit = { placesResult ->
                val formula = when (targetPermission) {
                    LocationPermissionType.ALL -> LocationInitializedAction(placesResult)
                    else -> LocationNotInitializedAction(placesResult)
                }
                useCase.actionsRelay.accept(formula)
            }
            // Reuse sends the stored state again and repeats the follow-up action, with no loading
            // state. The load path first sends isProcessing=true. An error is logged here with a
            // message and then again by toErrorAction. The result checked here is read again
            // through the same local val, so the !! below sees that value.
            return if (currentLocationState.result != null && !initializeAction.delayLocationUpdate) {
                // places are already loaded, reuse them
                Single.just(SetLocationStateAction(currentLocationState))
                    .doOnSuccess { emitLocationAction(currentLocationState.result!!) }
                    .toObservable()
            } else {
                // resolve the location, then load places, starting with a loading state
                useCase.resolveLocation(initializeAction.previousLocationResolver)
                    .delay(effectiveDelay, TimeUnit.MILLISECONDS)
                    .flatMap(useCase::loadPlaces)
                    .doOnSuccess(emitLocationAction)
                    .map { SetLocationStateAction(ProcessingState(result = it)) }
                    .doOnError { Logger.tag("PlacesLoadUseCase").e(it, "error on init") }
                    .onErrorResumeNext(useCase::toErrorAction)
                    .toObservable()
                    .startWith(SetLocationStateAction(ProcessingState(isProcessing = true)))
            }
        }
    }

    /**
     * Wraps a lambda so it can be passed where a function object type is expected.
     */
    class ActionRunner(private val action: () -> Unit) : () -> Unit {
        override fun invoke() = action()
    }

    /**
     * Forwards each value into the given relay, which for a BehaviorRelay becomes its current
     * value.
     */
    class MapPlacesConsumerAdapter(private val receiver: BehaviorRelay<MapPlacesData>) :
        (MapPlacesData) -> Unit {
        fun acceptMapData(mapData: MapPlacesData) = receiver.accept(mapData)

        override fun invoke(mapData: MapPlacesData) = acceptMapData(mapData)
    }

    /**
     * Returns the same source for every action, so a flatMap or switchMap using it subscribes to
     * the map data again on each action.
     */
    class MapPlacesSourceSelector(
        private val mapDataSource: Observable<MapPlacesData>
    ) : (PlacesAction.ShowNearPlacesAction) -> ObservableSource<out MapPlacesData> {
        override fun invoke(action: PlacesAction.ShowNearPlacesAction) =
            mapDataSource
    }

    /**
     * Forwards each action into the given relay. With actionsRelay this re-enters the pipeline.
     */
    class ActionConsumerAdapter(private val receiver: Relay<PlacesAction>) :
        (PlacesAction) -> Unit {
        fun acceptAction(action: PlacesAction) = receiver.accept(action)

        override fun invoke(action: PlacesAction) = acceptAction(action)
    }

    /**
     * Does the same conversion as the last step of updateCarouselOnCameraChangedHandler.
     */
    object MapPlacesActionMapper : (MapPlacesData) -> PlacesAction {
        override fun invoke(data: MapPlacesData) = PlacesAction.MapCameraChangedAction(data)
    }

    /**
     * Only SetLocationStateAction, UpdateCoachAction, UpdateLastShowedPlacesAction,
     * OpenCarouselAction and MapCameraChangedAction change fields in the fold. Every other routed
     * action is folded without changes.
     */
    sealed class PlacesAction {
        /**
         * The resolver is called only when permission is granted but location services are off.
         */
        data class InitializeAction(
                val previousLocationResolver: () -> Location?,
                val delayLocationUpdate: Boolean,
                val forceUserLocationUpdate: Boolean
        ) : PlacesAction()

        /**
         * Carries a loading, result or error state, which the fold copies into serverPlaces.
         */
        data class SetLocationStateAction(val state: ProcessingState<LocationAndServerPlaces>) : PlacesAction()

        data class LocationInitializedAction(val serverPlaces: LocationAndServerPlaces) : PlacesAction()

        data class LocationNotInitializedAction(val serverPlaces: LocationAndServerPlaces) : PlacesAction()

        data class ShowCarouselPlaceLocationAction(val place: OrganizationMapInfo) : PlacesAction()

        /**
         * A null mapCoachType is used to hide coaches. The fold keeps only locationPermissionType.
         */
        data class UpdateCoachAction(val locationPermissionType: LocationPermissionType, val mapCoachType: MapCoachType?) : PlacesAction()

        /**
         * placesNear1km is capped to carouselLimit and sorted except at a fallback location.
         * placesNear200m is uncapped and stays in server order.
         */
        data class ShowNearPlacesAction(
                val currentLocation: Location,
                val placesNear1km: List<OrganizationMapInfo>,
                val placesNear200m: List<OrganizationInfo>,
                val isDefaultLocation: Boolean,
                val mapCoachType: MapCoachType?
        ) : PlacesAction()

        /**
         * showNearPlacesHandler fills popUpData with placesNear200m and carouselData with
         * placesNear1km.
         */
        data class UpdateLastShowedPlacesAction(
                val popUpData: List<OrganizationInfo>,
                val carouselData: List<OrganizationMapInfo>,
                val isDefaultLocation: Boolean,
                val mapCoachType: MapCoachType?
        ) : PlacesAction()

        data class ShowActivePinAction(val data: OrganizationMapInfo) : PlacesAction()
        data class MapCameraChangedAction(val data: MapPlacesData) : PlacesAction()
        data class UpdateBySelectedPinAction(val placeItem: OrganizationMapInfo, val isSelectPin: Boolean) : PlacesAction()
        data class UpdateBySelectedClusterAction(val placesCluster: EvnovelCluster) : PlacesAction()
        /**
         * A plain class without data equality, so each instance compares unequal to every other.
         */
        class ShowCarouselHintAction : PlacesAction()
        /**
         * The fold and openCarouselHandler do not read selectedPlaceId.
         */
        data class OpenCarouselAction(val selectedPlaceId: String? = null) : PlacesAction()

        /**
         * Filtered on visiblePlaces by updateCarouselOnCameraChangedHandler before the fold sees
         * it, as MapCameraChangedAction.
         */
        data class UpdateCarouselOnCameraChangedAction(val data: MapPlacesData) : PlacesAction()

        /** Разрешение на локацию выдано */
        data class LocationPermissionGrantedAction(val places: LocationAndServerPlaces) : PlacesAction()

        /** Проверка текущего разрешения на локацию */
        data class LocationPermissionCheckedAction(val places: LocationAndServerPlaces) : PlacesAction()

        /** Выбор на карте сброшен */
        object ResetSelectionAction : PlacesAction()

        /** Приблизить карту к заведению */
        data class ZoomToPlaceAction(val place: OrganizationMapInfo) : PlacesAction()
    }

    /**
     * Delivered through eventsRelay, which replays only the most recent event to new subscribers.
     */
    sealed class PlacesEvent {
        data class ZoomToLocationEvent(val zoomType: PlacesZoomType) : PlacesEvent()
        data class ShowPopupEvent(val filteredData: List<OrganizationInfo>) : PlacesEvent()
        /**
         * A Close state here is the only signal closeCarouselIfNeeded uses to count the carousel
         * as closed, and only while it is the latest event.
         */
        data class UpdateCarouselEvent(val state: CarouselState) : PlacesEvent()
        /**
         * The item comes from the current mapDataRelay snapshot, never from the server list.
         */
        data class SelectActivePinEvent(val item: MapPlacesItem) : PlacesEvent()
        /**
         * A plain class, so two instances are unequal and each one replaces the previous latest
         * event.
         */
        class EmptyEvent : PlacesEvent()
        class ShowAppGeoCoachEvent : PlacesEvent()
    }
}
