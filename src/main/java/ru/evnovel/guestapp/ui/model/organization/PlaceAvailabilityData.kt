/*
 * Holds the availability text, its backgrounds (the header one is optional) and a flag for hiding
 * place info.
 */
package ru.evnovel.guestapp.ui.model.organization

data class PlaceAvailabilityData(
    val text: String,
    val textBackground: Int,
    val headerBackground: Int?,
    val hidePlaceInfo: Boolean
)
