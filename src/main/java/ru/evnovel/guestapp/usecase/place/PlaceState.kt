/*
 * Sealed states for a single place screen: the place was deleted, it loaded together with its
 * city, or it failed with a title, button text and optional description.
 */
package ru.evnovel.guestapp.usecase.place

import ru.evnovel.guestapp.model.place.PlaceWithCity

sealed class PlaceState : PlaceScreenState() {

    object PlaceDeleted : PlaceState()

    data class PlaceMainInfo(val placeWithCity: PlaceWithCity) : PlaceState()

    data class PlaceError(
        val title: String,
        val buttonText: String,
        val description: String? = null
    ) : PlaceState()
}
