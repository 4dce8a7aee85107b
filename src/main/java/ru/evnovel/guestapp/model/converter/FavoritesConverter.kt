/*
 * Converts network favourite entries into FavoritePlace values, pairing the creation time with a
 * converted short place.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.FavoritePlace
import ru.evnovel.guestapp.model.network.NWFavoritePlace

object FavoritesConverter {

    /**
     * The place is unwrapped by getOrDie before ShortPlaceConverter receives it.
     */
    fun fromNetwork(source: NWFavoritePlace): FavoritePlace =
            FavoritePlace(
                    timeCreated = source.timeCreated.getOrDie("favoritePlace.timeCreated"),
                    place = ShortPlaceConverter.fromNetwork(source.place.getOrDie("favoritePlace.place"))
            )

    /**
     * A null list maps to an empty one; otherwise each entry is converted in order.
     */
    fun fromNetwork(list: List<NWFavoritePlace>?): List<FavoritePlace> {
        return list?.map { fromNetwork(it) } ?: emptyList()
    }
}
