/*
 * Declaration order fixes the ordinals: SELECTED 0, BIG 1, SMALL 2.
 */
package ru.evnovel.guestapp.ui.model

/** How a place's marker is drawn on the map. */
enum class MarkerState {
    SELECTED,
    BIG,
    SMALL
}
