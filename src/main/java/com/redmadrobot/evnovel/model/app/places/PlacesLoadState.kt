/*
 * Holds the full places state: server places with the location they were loaded for, map data,
 * pop-up and carousel lists, the user's selection, and coach and permission flags. A shared
 * default starts everything empty, unselected and UNKNOWN.
 */
package com.redmadrobot.evnovel.model.app.places

import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.common.ProcessingState
import com.redmadrobot.plazius.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData

/**
 * Весь стейт для места
 */
data class PlacesLoadState(
    val serverPlaces: ProcessingState<LocationAndServerPlaces>,
    val mapPlacesData: MapPlacesData,
    val popUpData: List<OrganizationInfo>,
    val carouselData: List<OrganizationMapInfo>,
    val userSelectedItemType: SelectedItemType,
    val isDefaultLocation: Boolean,
    val mapCoachType: MapCoachType?,
    val locationPermissionType: LocationPermissionType
) {
    /**
     * Kind of map item the user selected; Nothing means no selection.
     */
    enum class SelectedItemType {
        Pin,
        Cluster,
        Nothing;
    }

    companion object {
        /**
         * Built once on first access and reused after that, so all callers share one instance.
         */
        val default by lazy {
            PlacesLoadState(
                ProcessingState(),
                MapPlacesData.default,
                emptyList(),
                emptyList(),
                SelectedItemType.Nothing,
                false,
                MapCoachType.UNKNOWN,
                LocationPermissionType.UNKNOWN
            )
        }
    }

    /**
     * True for Pin or Cluster, false only for Nothing.
     */
    val carouselWasOpenedByUser: Boolean
        get() = userSelectedItemType != SelectedItemType.Nothing
}
