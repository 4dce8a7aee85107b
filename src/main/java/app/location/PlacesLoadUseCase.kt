package app.location

import android.location.Location
import app.location.PlacesLoadUseCase.PlacesAction.*
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.app.toMapPlaceInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.app.places.LocationAndServerPlaces
import com.redmadrobot.evnovel.model.common.ProcessingState
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class PlacesLoadUseCase(baseDependencies: BaseUseCaseDependencies) :
    PlacesLoadBaseUseCase(baseDependencies) {

    /**
     * Passes the action through unchanged, widened to PlacesAction so it can join the merged
     * stream.
     */
    object IdentityMapActionMapper : (UpdateCarouselOnCameraChangedAction) -> PlacesAction {
        override fun invoke(p1: UpdateCarouselOnCameraChangedAction) = p1
    }

    class LocationPlacesCombiner(private val location: Location) :
        (List<OrganizationInfo>) -> LocationAndServerPlaces {
        override fun invoke(t: List<OrganizationInfo>): LocationAndServerPlaces =
            LocationAndServerPlaces(location, t)
    }

    class MapPlacesStateMapper(
        private val useCase: PlacesLoadUseCase,
        private val action: LocationInitializedAction
    ) : (MapPlacesData) -> ShowNearPlacesAction {
        /**
         * Builds the near-places action from the server places of the captured
         * LocationInitializedAction, the new map data, and a null third argument.
         */
        override fun invoke(t: MapPlacesData): ShowNearPlacesAction =
            useCase.buildNearPlaces(action.serverPlaces, t, null)
    }

    class MapDataActionHandler(private val useCase: PlacesLoadUseCase) :
        (UpdateCarouselOnCameraChangedAction) -> Unit {
        /**
         * Applies the action's data, not currentData, to the use case's map state.
         */
        fun handleMapData(action: UpdateCarouselOnCameraChangedAction) {
            useCase.applyMapPlacesData(action.data)
        }

        override fun invoke(action: UpdateCarouselOnCameraChangedAction) = handleMapData(action)
    }

    object IdentityLoadActionMapper : (ShowCarouselHintAction) -> PlacesAction {
        override fun invoke(p1: ShowCarouselHintAction) = p1
    }

    object IdentityActionMapper : (UpdateBySelectedPinAction) -> PlacesAction {
        override fun invoke(p1: UpdateBySelectedPinAction) = p1
    }

    /**
     * Takes the visible places from the action's currentData, not from its data field.
     */
    object VisiblePlacesSelector :
        (UpdateCarouselOnCameraChangedAction) -> List<MapPlacesItem> {
        override fun invoke(p1: UpdateCarouselOnCameraChangedAction): List<MapPlacesItem> =
            p1.currentData.visiblePlaces
    }

    /**
     * Orders places by straight-line distance from the given location, nearest first. For example,
     * places 300 m and 1200 m away sort in that order. Distance is recomputed on every comparison,
     * so sorting n places calls distanceTo about 2·n·log n times.
     */
    class DistanceComparator(private val location: Location) :
        Comparator<OrganizationMapInfo> {
        override fun compare(o1: OrganizationMapInfo, o2: OrganizationMapInfo): Int {
            val d1 = location.distanceTo(o1.coordinates.toLocation())
            val d2 = location.distanceTo(o2.coordinates.toLocation())
            return compareValues(d1, d2)
        }
    }

    class ActionStreamMerger(private val useCase: PlacesLoadUseCase) :
        (Observable<PlacesAction>) -> ObservableSource<PlacesAction> {
        override fun invoke(o: Observable<PlacesAction>): ObservableSource<PlacesAction> {
            // Each PlacesAction subtype is routed by ofType to exactly one transformer, and the
            // outputs are merged into a single stream. A subtype missing from this list is dropped
            // silently. This includes SetLocationStateAction, MapCameraChangedAction and
            // UpdateBySelectedClusterAction's siblings outside the list. An action matching two
            // entries would be handled twice.
            return Observable.merge(
                listOf(
                    o.ofType(InitializeAction::class.java)
                        .compose(useCase.initializeTransformer()),
                    o.ofType(LocationNotInitializedAction::class.java)
                        .compose(useCase.mapDataTransformer()),
                    o.ofType(LocationInitializedAction::class.java)
                        .compose(useCase.locationTransformer()),
                    o.ofType(ShowCarouselPlaceLocationAction::class.java)
                        .compose(useCase.carouselPlaceTransformer()),
                    o.ofType(ShowNearPlacesAction::class.java)
                        .compose(useCase.nearPlacesTransformer()),
                    o.ofType(UpdateBySelectedPinAction::class.java)
                        .compose(useCase.selectedPinTransformer()),
                    o.ofType(UpdateBySelectedClusterAction::class.java)
                        .compose(useCase.clusterTransformer()),
                    o.ofType(ShowActivePinAction::class.java)
                        .compose(useCase.activePinTransformer()),
                    o.ofType(ShowCarouselHintAction::class.java)
                        .compose(useCase.showCarouselHintTransformer()),
                    o.ofType(OpenCarouselAction::class.java)
                        .compose(useCase.openCarouselTransformer()),
                    o.ofType(UpdateCoachAction::class.java)
                        .compose(useCase.defaultActionTransformer()),
                    o.ofType(UpdateCarouselOnCameraChangedAction::class.java)
                        .compose(useCase.cameraCarouselTransformer()),
                )
            )
        }
    }

    /**
     * Posts ShowActivePinAction for info only when shouldDispatch is true. Otherwise invoking it
     * does nothing.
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
     * Turns any load failure into the use case's error action, so the action stream keeps running
     * instead of terminating on the error.
     */
    class LoadErrorRecovery(private val useCase: PlacesLoadUseCase) :
        (Throwable) -> ObservableSource<out PlacesAction> {
        override fun invoke(throwable: Throwable): ObservableSource<out PlacesAction> {
            return useCase.toErrorAction(throwable).toObservable()
        }
    }

    class CarouselOpenHandler(private val useCase: PlacesLoadUseCase) :
        (PlacesAction.LocationInitializedAction) -> Unit {
        fun handleCarouselOpen(action: PlacesAction.LocationInitializedAction) {
            // The zoom target is the first entry of nearbyPlaces, or null when the list is empty.
            // In the null case resolveZoom receives only the current location.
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
     * Closes the carousel whenever a carousel hint is shown. The action's content is ignored.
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
     * Closes the carousel on initialization. The action's content is ignored.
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
            val targetPermission = useCase.locationRepository.permissionType()
            // When previousLocationResolver is set, resolving waits 1500 ms before places are
            // loaded. Otherwise it proceeds at once.
            val effectiveDelay = if (initializeAction.previousLocationResolver) 1500L else 0L
            // With no current state, or a state without serverPlaces, this falls back to
            // ProcessingState.default(). The result is then null, so the reload branch is taken.
            val currentLocationState: ProcessingState<LocationAndServerPlaces> =
                useCase.stateRelay.value.let { it?.serverPlaces } ?: ProcessingState.default()
            // Only LocationPermissionType.ALL leads to LocationInitializedAction. Every other
            // permission type, including partial ones, sends the places through
            // LocationNotInitializedAction. This action is pushed back into actionsRelay rather
            // than returned, so it goes through ActionStreamMerger again.
            val emitLocationAction: (LocationAndServerPlaces) -> Unit = { placesResult ->
                val formula = when (targetPermission) {
                    LocationPermissionType.ALL -> LocationInitializedAction(placesResult)
                    else -> LocationNotInitializedAction(placesResult)
                }
                useCase.actionsRelay.accept(formula)
            }
            // Reuses already-loaded places only when a result exists and the action does not ask
            // to delay the location update. In that case it emits one SetLocationStateAction
            // carrying the stored state and then re-dispatches the location action. In every other
            // case location is resolved again.
            return if (currentLocationState.result != null && !initializeAction.delayLocationUpdate) {
                // places are already loaded, reuse them
                Single.just(SetLocationStateAction(currentLocationState))
                    .doOnSuccess { emitLocationAction(currentLocationState.result!!) }
                    .toObservable()
            } else {
                // resolve the location, then load places, starting with a loading state
                useCase.resolveLocationFor(initializeAction.forceUserLocationUpdate)
                    .delay(effectiveDelay, TimeUnit.MILLISECONDS)
                    .flatMap(useCase::loadPlaces)
                    .doOnSuccess(emitLocationAction)
                    .map { SetLocationStateAction(ProcessingState(result = it)) }
                    .doOnError { un.a_2.e("PlacesLoadUseCase").e(it, "error on init") }
                    .onErrorResumeNext(useCase::toErrorAction)
                    .toObservable()
                    .startWith(SetLocationStateAction(ProcessingState(isLoading = true)))
            }
        }
    }

    class ActionRunner(private val action: () -> Unit) : () -> Unit {
        override fun invoke() = action()
    }

    class MapPlacesConsumerAdapter(private val receiver: i8.b_2<MapPlacesData>) :
        (MapPlacesData) -> Unit {
        fun acceptMapData(mapData: MapPlacesData) = receiver.accept(mapData)

        override fun invoke(mapData: MapPlacesData) = acceptMapData(mapData)
    }

    /**
     * Always returns the same shared map-data source, whichever ShowNearPlacesAction arrives.
     */
    class MapPlacesSourceSelector(
        private val mapDataSource: Observable<MapPlacesData>
    ) : (PlacesAction.ShowNearPlacesAction) -> ObservableSource<out MapPlacesData> {
        override fun invoke(action: PlacesAction.ShowNearPlacesAction) =
            mapDataSource
    }

    class ActionConsumerAdapter(private val receiver: i8.c_2<PlacesAction>) :
        (PlacesAction) -> Unit {
        fun acceptAction(action: PlacesAction) = receiver.accept(action)

        override fun invoke(action: PlacesAction) = acceptAction(action)
    }

    /**
     * Wraps each map data update in MapCameraChangedAction.
     */
    object MapPlacesActionMapper : (MapPlacesData) -> PlacesAction {
        override fun invoke(data: MapPlacesData) = PlacesAction.MapCameraChangedAction(data)
    }
}
