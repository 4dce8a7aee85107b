/*
 * Sealed set of commands for a search screen: show a list, zoom the map to coordinates, show an
 * error with list data, clear pins, or show a toolbar loader.
 */
package ru.evnovel.guestapp.usecase.search

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.recycler.DisplayableItem

sealed class SearchAction {
    /**
     * willZoom defaults to false, so ShowList(data) alone carries no zoom request.
     */
    data class ShowList(
        val data: List<DisplayableItem>,
        val willZoom: Boolean = false
    ) : SearchAction()

    data class ZoomToCoordinates(val coordinates: List<Coordinates>) : SearchAction()
    data class ShowError(val data: List<DisplayableItem>, val errorText: String) : SearchAction()
    object ClearMapPins : SearchAction()
    object ShowToolbarLoader : SearchAction()
}
