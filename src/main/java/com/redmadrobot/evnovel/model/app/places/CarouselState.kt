/*
 * Describes what the map carousel shows: one place, a cluster, several places with an optional
 * selection, a closed carousel, or nothing, with button flags on most variants.
 */
package com.redmadrobot.evnovel.model.app.places

import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.ui_data.places.EvnovelCluster

sealed class CarouselState {
    /**
     * Unless passed explicitly, the location button is shown exactly when the title is hidden; for
     * example showTitle = true gives showLocationButton = false.
     */
    data class Item(
        val item: OrganizationMapInfo,
        val showTitle: Boolean = false,
        val onItemZoomingFinished: (() -> Unit)? = null,
        val showLocationButton: Boolean = !showTitle,
        val showSearchButton: Boolean = true,
    ) : CarouselState()

    data class Cluster(
        val cluster: EvnovelCluster,
        val showTitle: Boolean = false,
        val showLocationButton: Boolean = !showTitle,
        val showSearchButton: Boolean = true,
    ) : CarouselState()

    data class Items(
        val showTitle: Boolean,
        val allPlaces: List<OrganizationMapInfo>,
        val selectedPlace: OrganizationMapInfo?,
        val showLocationButton: Boolean = !showTitle,
        val showSearchButton: Boolean = true,
    ) : CarouselState()

    class Close : CarouselState()
    /**
     * Unlike Close, it carries button flags, both true by default.
     */
    class Empty(
        val showLocationButton: Boolean = true,
        val showSearchButton: Boolean = true,
    ) : CarouselState()
}
