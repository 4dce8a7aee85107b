/*
 * Outcomes the favorites presenter can apply: places to show, loading, empty, or an error message.
 */
package ru.evnovel.guestapp.ui.features.favorites

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.place.ShortPlace

sealed class FavoritesScreenAction {

    /**
     * places pairs the list items with the city-grouped places they were built from; rawPlaces is
     * the ungrouped list.
     */
    class ShowPlaces(
        val places: Pair<List<DisplayableItem>, Map<City?, List<ShortPlace>>>,
        val rawPlaces: List<ShortPlace>
    ) : FavoritesScreenAction()

    object ShowLoading : FavoritesScreenAction()
    object ShowEmpty : FavoritesScreenAction()
    class ShowError(val errorText: String) : FavoritesScreenAction()
}
