/*
 * Converts each favorite-places state from the use case into the matching screen action, one case
 * for each state.
 */
package ru.evnovel.guestapp.ui.features.favorites

import app.resources2.ResourceManager
import ru.evnovel.guestapp.usecase.favorites.FavoritePlacesState

fun FavoritePlacesState.toFavoritesScreenAction(
    resourceManager: ResourceManager,
    isVerticalState: Boolean
): FavoritesScreenAction {
    return when (this) {
        is FavoritePlacesState.Places -> {
            // Builds list items for the given orientation and keeps the grouped map beside them,
            // so the presenter can rebuild items later without loading again.
            FavoritesScreenAction.ShowPlaces(
                this.places
                    .toDisplayableItems(resourceManager, isVerticalState) to this.places,
                this.rawPlaces
            )
        }
        is FavoritePlacesState.Empty -> FavoritesScreenAction.ShowEmpty
        is FavoritePlacesState.Loading -> FavoritesScreenAction.ShowLoading
        is FavoritePlacesState.Error -> FavoritesScreenAction.ShowError(this.errorText)
    }
}
