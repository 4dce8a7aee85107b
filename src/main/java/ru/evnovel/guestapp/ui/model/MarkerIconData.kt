package ru.evnovel.guestapp.ui.model

import com.google.android.gms.maps.model.MarkerOptions

/**
 * A place's marker to draw: markerId is the place's id, icon the marker as the map draws it.
 */
data class MarkerIconData(
    val markerId: String,
    val icon: MarkerOptions,
    val state: MarkerState
)
