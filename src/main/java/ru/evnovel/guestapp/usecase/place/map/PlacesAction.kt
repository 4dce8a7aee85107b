/*
 * Results of loading places for the map: either the items to show, or fallback items together with
 * the error text.
 */
package ru.evnovel.guestapp.usecase.place.map

import com.redmadrobot.plazius.model.recycler.DisplayableItem

sealed class PlacesAction {

    data class ShowPlaces(
        val places: List<DisplayableItem>
    ) : PlacesAction()

    data class ShowError(val data: List<DisplayableItem>, val errorText: String) : PlacesAction()
}
