/*
 * Bundles a place marker's options with its drawing state; placeId is only another name for
 * markerId.
 */
package ru.evnovel.guestapp.ui.model

import com.google.android.gms.maps.model.MarkerOptions

/**
 * A marker to put on the map: markerId is the place's id (as text), which the map keeps as the
 * marker's tag.
 */
data class MarkerIconData(
    val markerId: String,
    val icon: MarkerOptions,
    val state: MarkerState
) {
    val placeId: String
        get() = markerId
}
