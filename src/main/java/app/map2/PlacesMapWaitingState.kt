/*
 * Immutable map screen state: progress, error coach and two geo coach flags, plus the places data.
 */
package app.map2

import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData

data class PlacesMapWaitingState(
    val showProgress: Boolean,
    val showErrorCoach: Boolean,

    val showMapAppGeoCoach: Boolean,
    val showMapDeviceGeoCoach: Boolean,

    val mapPlacesData: MapPlacesData
)
