/*
 * Pairs a Place with a City that may be null, so callers must handle a missing city.
 */
package ru.evnovel.guestapp.model.place

import com.redmadrobot.evnovel.model.app.city_selection.City

data class PlaceWithCity(
    val place: Place,
    val city: City?
)
