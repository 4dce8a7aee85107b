package ru.evnovel.guestapp.repository.favorites

import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.ShortPlace

interface FavoritePlacesRepository {

    /**
     * Every parameter defaults to null, so a plain call passes neither a position nor a city.
     */
    fun getFavorites(
        lat: Double? = null,
        lng: Double? = null,
        cityId: Int? = null
    ): Single<List<ShortPlace>>

    /**
     * Same parameters as getFavorites but emits no list, only completion.
     */
    fun loadFavorites(
        lat: Double? = null,
        lng: Double? = null,
        cityId: Int? = null
    ): Completable

    fun addToFavorites(place: ShortPlace): Completable

    /**
     * Emits the list that results after the removal.
     */
    fun removeFromFavorites(id: Long): Single<List<ShortPlace>>

    fun isFavorite(id: Long): Boolean

}
