/*
 * Merges map places from the repository with the latest camera state into map data holding all
 * places and those inside the camera bounds. Camera updates feed a subject that starts from a
 * default state.
 */
package app.location

import milalia.usecase.RxDisposableHolder
import app.data2.MapPlacesApi
import com.google.android.gms.maps.model.LatLngBounds
import com.redmadrobot.evnovel.model.app.places.CameraState
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import logging.Logger

class PlacesMapCameraUseCase(private val mapInfoRepository: MapPlacesApi) : RxDisposableHolder() {

    /**
     * Replays the latest camera state to each new subscriber, so combineLatest needs no camera
     * update before its first emission.
     */
    private val cameraStates = BehaviorSubject.createDefault(CameraState())

    private fun buildMapPlacesData(
        places: List<MapPlacesItem>,
        state: CameraState
    ): MapPlacesData {
        // With null bounds no place is visible, because the filter keeps only a true contains
        // result.
        val (bounds: LatLngBounds?, zoom) = state
        return MapPlacesData(
            // only places inside the current camera bounds are visible
            places.filter { bounds?.contains(it.position) == true },
            places,
            bounds,
            zoom
        ).also {
            Logger.tag(TAG).log("all places from db ${it.allPlaces.size} and visible ${it.visiblePlaces.size}")
        }
    }

    fun observeMapPlacesData(): Observable<MapPlacesData> =
        Observable.combineLatest(
            mapInfoRepository.getOrganizationMapInfoData(),
            cameraStates,
            BiFunction { list: List<MapPlacesItem>, state: CameraState ->
                buildMapPlacesData(list, state)
            }
        )

    fun updateCameraState(cameraState: CameraState) {
        cameraStates.onNext(cameraState)
    }

    fun onDestroy() {
        // Resets to a default state rather than completing, so the subject keeps emitting for
        // later subscribers.
        cameraStates.onNext(CameraState())
    }
    companion object {
        private const val TAG = "PlacesMapCameraUseCase"
    }
}
