/*
 * Adapts an organization map entry and its loaded image to the ClusterItem interface, so a map
 * clusterer can position it.
 */
package com.redmadrobot.evnovel.model.ui_data.places

import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.evnovel.model.app.LoadedImageInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo

import com.google.maps.android.clustering.ClusterItem

data class MapPlacesItem(
    val place: OrganizationMapInfo,
    val loadedImageInfo: LoadedImageInfo
) : ClusterItem {
    /**
     * Computed once, at construction, from the place's coordinates; as a body property, it is left
     * out of equals, hashCode and copy.
     */
    private val position: LatLng = LatLng(place.coordinates.lat, place.coordinates.lon)

    override fun getPosition(): LatLng = position

    /**
     * Neither a snippet nor a title is supplied, so both stay null for the clusterer.
     */
    override fun getSnippet(): String? = null

    override fun getTitle(): String? = null
}
