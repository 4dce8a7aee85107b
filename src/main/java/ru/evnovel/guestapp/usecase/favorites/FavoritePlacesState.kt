package ru.evnovel.guestapp.usecase.favorites

import com.redmadrobot.evnovel.model.app.city_selection.City
import ru.evnovel.guestapp.model.place.ShortPlace

/**
 * Screen states for the favorites list; Empty and Error are separate from a Places result.
 */
sealed class FavoritePlacesState {

    object Loading : FavoritePlacesState()

    /**
     * Both fields describe the same favorites: one grouped by city for display, one flat for
     * processing.
     */
    class Places(
        /** Отсортированный список для отрисовки карты или списка */
        val places: Map<City?, List<ShortPlace>>,
        /** Сырой список для всех операций (фильтрация, сортировка и тд) */
        val rawPlaces: List<ShortPlace>
    ) : FavoritePlacesState()

    object Empty : FavoritePlacesState()

    class Error(val errorText: String) : FavoritePlacesState()
}
