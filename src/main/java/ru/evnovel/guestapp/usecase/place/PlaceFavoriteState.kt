/*
 * Place screen states for favorite toggling: the updated place on success, or an error text.
 */
package ru.evnovel.guestapp.usecase.place

import ru.evnovel.guestapp.model.place.ShortPlace

public sealed class PlaceFavoriteState : PlaceScreenState() {

    public data class UpdatePlaceFavorite(
        val place: ShortPlace
    ) : PlaceFavoriteState()

    public data class PlaceFavoriteError(val errorText: String) : PlaceFavoriteState()
}
