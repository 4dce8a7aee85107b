/*
 * Runs the places map screen as a feedback loop of actions, events and state. bindActions merges
 * incoming actions with actions the use case pushes into its own actionsRelay. It sends one-off UI
 * events through eventsRelay and passes actions downstream. bindState folds an action stream with
 * scan into PlacesLoadState, starting from the default, and publishes each result to stateRelay.
 * SetLocationStateAction resets every field except server places, the selection and the coach
 * type, while the other actions copy only the fields they carry. The carousel, pin and zoom
 * handlers read stateRelay.value, so they see nothing until bindState is subscribed, and
 * observeMapPlaces separately closes the carousel when the map holds no places.
 */
package app.location

import android.location.Location
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.app.places.LocationAndServerPlaces
import com.redmadrobot.evnovel.model.app.places.PlacesLoadState
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.evnovel.model.common.ProcessingState
import com.redmadrobot.plazius.model.ui_data.coach.MapCoachType
import com.redmadrobot.plazius.model.ui_data.coach.toMapCoachType
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import lm.n_2
import util.toCarouselItems

class PlacesLoadUseCase(
    private val appConfigManager: AppConfigManager,
    private val locationManager: LocationManager,
    private val infoRepository: InfoRepository,
    private val mapCameraUseCase: MapCameraUseCase,
    private val coachUseCase: CoachUseCase,
    private val specialEventsUseCase: SpecialEventsUseCase,
) {
    // --- EVENTS ---

    sealed class PlacesEvent {
        /**
         * Carries the 1 km places kept by the check-in-or-preorder filter; it is emitted instead
         * of a carousel update whenever that list is non-empty and popups are enabled.
         */
        data class ShowPopupEvent(val filteredData: List<OrganizationInfo>) : PlacesEvent()
        data class UpdateCarouselEvent(val state: CarouselState) : PlacesEvent()
        data class ZoomToLocationEvent(val zoomType: PlacesZoomType) : PlacesEvent()
        data class SelectActivePinEvent(val item: MapPlacesItem) : PlacesEvent()
        /**
         * A plain class rather than an object or data class, so every emission is a distinct
         * instance with no equality between two of them.
         */
        class ShowAppGeoCoachEvent : PlacesEvent()
    }

    // --- ACTIONS ---

    sealed class PlacesAction {
        /**
         * Установка нового состояния загрузки локации и заведений
         */
        data class SetLocationStateAction(val state: ProcessingState<LocationAndServerPlaces>) : PlacesAction()

        /**
         * Разрешение на локацию выдано
         */
        data class LocationPermissionGrantedAction(val places: LocationAndServerPlaces) : PlacesAction()

        /**
         * Проверка текущего разрешения на локацию
         */
        data class LocationPermissionCheckedAction(val places: LocationAndServerPlaces) : PlacesAction()

        /**
         * Заведения рядом с локацией
         */
        data class ShowNearPlacesAction(
            val placesNear1km: List<OrganizationInfo>,
            val placesNear200m: List<OrganizationMapInfo>,
            val isDefaultLocation: Boolean,
            val mapCoachType: MapCoachType,
        ) : PlacesAction()

        /**
         * Значение после фильтра заведений
         */
        data class UpdateLastShowedPlacesAction(
            val popUpData: List<OrganizationInfo>,
            val carouselData: List<OrganizationMapInfo>,
            val isDefaultLocation: Boolean,
            val mapCoachType: MapCoachType,
        ) : PlacesAction()

        /**
         * Пользователь нажал на карусель
         */
        data class OpenCarouselAction(val selectedPlaceId: String) : PlacesAction()

        /**
         * Пользователь нажал на pin с заведением
         */
        object UpdateBySelectedPinAction : PlacesAction()

        /**
         * Пользователь нажал на cluster
         */
        object UpdateBySelectedClusterAction : PlacesAction()

        /**
         * Выбор на карте сброшен
         */
        object ResetSelectionAction : PlacesAction()

        /**
         * Выделить pin заведения
         */
        data class ShowActivePinAction(val place: OrganizationMapInfo) : PlacesAction()

        /**
         * Приблизить карту к заведению
         */
        data class ZoomToPlaceAction(val place: OrganizationMapInfo) : PlacesAction()

        /**
         * Изменились данные карты
         */
        data class MapCameraChangedAction(val data: MapPlacesData) : PlacesAction()

        /**
         * Обновление типа подсказки и разрешения на локацию
         */
        data class UpdateCoachAction(
            val locationPermissionType: LocationPermissionType,
            val mapCoachType: MapCoachType,
        ) : PlacesAction()
    }

    // --- STATE ---

    private val actionsRelay = PublishRelay.create<PlacesAction>()
    /**
     * A PublishRelay keeps nothing for late subscribers, so events emitted before observeEvents is
     * subscribed are lost.
     */
    private val eventsRelay = PublishRelay.create<PlacesEvent>()
    /**
     * Created with no initial value, so value stays null until bindState subscribes; that is why
     * every reader goes through safe calls on state.
     */
    private val stateRelay = BehaviorRelay.create<PlacesLoadState>()

    /**
     * hide() exposes a read-only Observable, so callers cannot push events into the relay.
     */
    fun observeEvents(): Observable<PlacesEvent> = eventsRelay.hide()

    /**
     * Обработчики действий: отправляют события и возвращают действия дальше
     */
    fun bindActions(actions: Observable<PlacesAction>): Observable<PlacesAction> = actions.mergeWith(actionsRelay).let { actions -> Observable.merge(
        listOf(
            actions.ofType(PlacesAction.LocationPermissionGrantedAction::class.java)
                .switchMap { action ->
                    val placesData = mapCameraUseCase.observePlacesData()
                    // Takes a single map snapshot and pushes the resulting ShowNearPlacesAction
                    // into actionsRelay, which re-enters this pipeline. It then subscribes to
                    // placesData again for continuous camera changes. startWith emits the granted
                    // action first, and switchMap drops the previous chain when a new grant
                    // arrives. If placesData completes without items, or anything in the chain
                    // fails, the stream ends with one UpdateCoachAction carrying ERROR.
                    placesData.firstOrError()
                        .map { data -> createShowNearPlacesAction(action.places, data, MapCoachType.UNKNOWN) }
                        .doOnSuccess(actionsRelay::accept)
                        .flatMapObservable { placesData }
                        .doOnNext(specialEventsUseCase::obtainEvents)
                        .map<PlacesAction> { PlacesAction.MapCameraChangedAction(it) }
                        .onErrorResumeNext { _: Throwable ->
                            Observable.just(
                                PlacesAction.UpdateCoachAction(
                                    locationManager.getPermissionType(),
                                    MapCoachType.ERROR,
                                )
                            )
                        }
                        .startWith(action)
                }
                .map { it },

            actions.ofType(PlacesAction.LocationPermissionCheckedAction::class.java)
                .flatMapSingle { action ->
                    coachUseCase.isCoachShown("MapAppGeoCoach").map { action to it }
                }
                .doOnNext { (action, wasShown) ->
                    val coachType = locationManager.getPermissionType().toMapCoachType()
                    // A null coach type emits neither an event nor near places, but the checked
                    // action still passes on. flatMapSingle does not keep order, so results of
                    // overlapping checks can come out in a different order from the actions.
                    if (coachType != null) {
                        // Only APP_LOCATION with the coach not yet shown opens the coach.
                        // APP_LOCATION after the coach was seen, and every other non-null type, go
                        // straight to near places.
                        if (coachType == MapCoachType.APP_LOCATION && !wasShown) {
                            eventsRelay.accept(PlacesEvent.ShowAppGeoCoachEvent())
                        } else {
                            // Goes through actionsRelay, so it is turned into an
                            // UpdateLastShowedPlacesAction by the ShowNearPlacesAction handler and
                            // then reduced by the state.
                            actionsRelay.accept(
                                createShowNearPlacesAction(action.places, MapPlacesData.default, coachType)
                            )
                        }
                    }
                }
                .map<PlacesAction> { it.first },

            actions.ofType(PlacesAction.OpenCarouselAction::class.java)
                .doOnNext { action ->
                    val state = stateRelay.value
                    // No event is emitted when no state exists yet or the carousel chain gives
                    // null.
                    state?.carouselData?.toCarouselItems()?.let { carouselItems ->
                        val isDefaultLocation = state.isDefaultLocation
                        // The preselected item is the last carousel item whose id equals
                        // selectedPlaceId, or null when the id is not in the carousel.
                        val items = CarouselState.Items(
                            isDefaultLocation,
                            n_2.j0(carouselItems),
                            carouselItems.lastOrNull { it.id == action.selectedPlaceId },
                        )
                        // The location flag here comes from the stored state, unlike the
                        // permission-based flag computed for UpdateLastShowedPlacesAction.
                        eventsRelay.accept(PlacesEvent.UpdateCarouselEvent(items))
                    }
                }
                .map<PlacesAction> { it },

            actions.ofType(PlacesAction.ShowActivePinAction::class.java)
                .doOnNext { action ->
                    val state = stateRelay.value
                    // A pin is never highlighted while the user's last selection is a cluster.
                    val isClusterSelected =
                        state?.userSelectedItemType == PlacesLoadState.SelectedItemType.Cluster
                    // Matches by place id against the places currently on the map; a place off the
                    // map gives null and no event.
                    val selectedItem = state?.mapPlacesData?.allPlaces?.firstOrNull {
                        action.place.id == it.place.id
                    }
                    if (selectedItem != null && !isClusterSelected) {
                        eventsRelay.accept(PlacesEvent.SelectActivePinEvent(selectedItem))
                    }
                }
                .map<PlacesAction> { it },

            actions.ofType(PlacesAction.ZoomToPlaceAction::class.java)
                .doOnNext { action ->
                    val state = stateRelay.value
                    // Without a current location in the server result no zoom event is emitted at
                    // all.
                    val currentLocation = state?.serverPlaces?.result?.currentLocation
                    // A missing state falls back to the default map data and an empty carousel,
                    // which makes this false.
                    val hasCarouselPlaces = hasCarouselPlacesOnMap(
                        state?.mapPlacesData ?: MapPlacesData.default,
                        state?.carouselData ?: emptyList(),
                    )
                    if (currentLocation != null) {
                        // The config flag wins and zooms to the place at default zoom with no
                        // callback, so no pin gets selected. Otherwise, if any carousel place is
                        // visible on the map, the bounds span from the current location. If none
                        // is visible, the bounds center on the place itself. Example: carousel [A,
                        // B] with only B on the map gives BoundsPlace(currentLocation, ...).
                        val zoomType: PlacesZoomType = if (appConfigManager.showAllPlacesInCarousel()) {
                            PlacesZoomType.LocationWithDefaultZoom(action.place.coordinates.toLocation())
                        } else if (hasCarouselPlaces) {
                            getZoomType(currentLocation, action.place, true)
                        } else {
                            // Both bounds variants pass true, so once bounds are applied the
                            // callback pushes ShowActivePinAction, which is handled by the pin
                            // handler above.
                            val onBoundsApplied = createBoundsCallback(true, action.place)
                            PlacesZoomType.BoundsPlace(action.place.coordinates.toLocation(), onBoundsApplied)
                        }
                        eventsRelay.accept(PlacesEvent.ZoomToLocationEvent(zoomType))
                    }
                }
                .map<PlacesAction> { it },

            actions.ofType(PlacesAction.ShowNearPlacesAction::class.java)
                .map { action ->
                    PlacesAction.UpdateLastShowedPlacesAction(
                        action.placesNear1km.filter { it.isAnyCheckInSupported || it.supportsPreorder() },
                        action.placesNear200m,
                        action.isDefaultLocation,
                        action.mapCoachType,
                    )
                },

            actions.ofType(PlacesAction.UpdateLastShowedPlacesAction::class.java)
                .doOnNext { action ->
                    val event: PlacesEvent = if (action.popUpData.isNotEmpty() && infoRepository.isPopupEnabled()) {
                        // Popup data is the 1 km list filtered to places with any check-in or
                        // preorder support. The popup takes precedence, so when it shows, the
                        // carousel is not updated. Example: two popup places with popups disabled
                        // and three carousel places give a carousel Items event.
                        PlacesEvent.ShowPopupEvent(action.popUpData)
                    } else if (action.carouselData.isNotEmpty()) {
                        // Recomputed from the current permission: any type other than ALL counts
                        // as the default location, regardless of the action's own flag.
                        val isDefaultLocation = locationManager.getPermissionType() != LocationPermissionType.ALL
                        PlacesEvent.UpdateCarouselEvent(
                            CarouselState.Items(isDefaultLocation, action.carouselData, null)
                        )
                    } else {
                        // Reached when the carousel list is empty and no popup is shown, including
                        // a non-empty popup list with popups disabled.
                        PlacesEvent.UpdateCarouselEvent(CarouselState.Empty())
                    }
                    // Exactly one event is emitted for each UpdateLastShowedPlacesAction.
                    eventsRelay.accept(event)
                }
                .map<PlacesAction> { it },
        )
    )
    }

    /**
     * Сворачивает действия в состояние загрузки заведений
     */
    fun bindState(actions: Observable<PlacesAction>): Disposable =
        actions.scan(PlacesLoadState.default) { state, action ->
            when (action) {
                is PlacesAction.SetLocationStateAction -> PlacesLoadState.default.copy(
                    serverPlaces = action.state,
                    userSelectedItemType = PlacesLoadState.SelectedItemType.Nothing,
                    mapCoachType = if (action.state.error != null) MapCoachType.ERROR else MapCoachType.UNKNOWN,
                )

                is PlacesAction.LocationPermissionGrantedAction -> state.copy(
                    locationPermissionType = LocationPermissionType.ALL,
                )

                is PlacesAction.UpdateBySelectedPinAction -> state.copy(
                    userSelectedItemType = PlacesLoadState.SelectedItemType.Pin,
                )

                is PlacesAction.UpdateBySelectedClusterAction -> state.copy(
                    userSelectedItemType = PlacesLoadState.SelectedItemType.Cluster,
                )

                is PlacesAction.ResetSelectionAction -> state.copy(
                    userSelectedItemType = PlacesLoadState.SelectedItemType.Nothing,
                )

                is PlacesAction.UpdateLastShowedPlacesAction -> state.copy(
                    popUpData = action.popUpData,
                    carouselData = action.carouselData,
                    isDefaultLocation = action.isDefaultLocation,
                    mapCoachType = action.mapCoachType,
                )

                is PlacesAction.MapCameraChangedAction -> state.copy(mapPlacesData = action.data)

                is PlacesAction.UpdateCoachAction -> state.copy(
                    mapCoachType = action.mapCoachType,
                    locationPermissionType = action.locationPermissionType,
                )

                is PlacesAction.LocationPermissionCheckedAction -> state.copy(
                    locationPermissionType = locationManager.getPermissionType(),
                )

                else -> state
            }
        }.subscribe(
            { state -> stateRelay.accept(state) },
            { error ->
                un.a_2.e("PlacesLoadUseCase").d(error)
                // Once an error reaches this point the scan has terminated and stateRelay keeps
                // its last state. The rethrow from inside the error consumer goes to RxJava's
                // global error handler, not back to the caller.
                throw error
            },
        )

    /**
     * Subscribes to placesData independently of bindActions and the state; the caller owns the
     * returned Disposable.
     */
    fun observeMapPlaces(): Disposable =
        mapCameraUseCase.observePlacesData().subscribe(::closeCarouselIfNeeded)

    /**
     * Only closes the carousel: null or empty places send Empty, and a non-empty map sends
     * nothing.
     */
    private fun closeCarouselIfNeeded(data: MapPlacesData) {
        if (data.allPlaces.isNullOrEmpty()) {
            eventsRelay.accept(PlacesEvent.UpdateCarouselEvent(CarouselState.Empty()))
        }
    }

    /**
     * Copies the lists and location flag straight from the places result; only the coach type
     * comes from the caller.
     */
    private fun createShowNearPlacesAction(
        places: LocationAndServerPlaces,
        mapPlacesData: MapPlacesData,
        mapCoachType: MapCoachType,
    ): PlacesAction.ShowNearPlacesAction = PlacesAction.ShowNearPlacesAction(
        placesNear1km = places.placesNear1km,
        placesNear200m = places.placesNear200m,
        isDefaultLocation = places.isDefaultLocation,
        mapCoachType = mapCoachType,
    )

    /**
     * True when at least one carousel id appears among the map's places. An empty carousel or null
     * allPlaces gives false; for example, carousel [A] with map places [B] gives false.
     */
    private fun hasCarouselPlacesOnMap(
        mapPlacesData: MapPlacesData,
        carouselData: List<OrganizationMapInfo>,
    ): Boolean = carouselData.any { info ->
        mapPlacesData.allPlaces?.any { it.place.id == info.id } == true
    }

    /**
     * Always bounds from the user's current location, with a callback built from selectPlace and
     * place.
     */
    private fun getZoomType(
        currentLocation: Location,
        place: OrganizationMapInfo,
        selectPlace: Boolean,
    ): PlacesZoomType = PlacesZoomType.BoundsPlace(currentLocation, createBoundsCallback(selectPlace, place))

    /**
     * The map invokes this after it applies the bounds. With selectPlace false it does nothing;
     * with true it feeds ShowActivePinAction back through actionsRelay.
     */
    private fun createBoundsCallback(selectPlace: Boolean, place: OrganizationMapInfo): () -> Unit = {
        if (selectPlace) {
            actionsRelay.accept(PlacesAction.ShowActivePinAction(place))
        }
    }
}
