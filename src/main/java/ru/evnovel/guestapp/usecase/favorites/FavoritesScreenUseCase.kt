/*
 * Contract for a favorites screen: a stream of states for loading favorites, target coordinates
 * per place, logging the screen show, and removing a place.
 */
package ru.evnovel.guestapp.usecase.favorites

import com.redmadrobot.plazius.model.app.Coordinates
import io.reactivex.Observable
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.ShortPlace

interface FavoritesScreenUseCase {

    fun loadFavorites(cityId: Long = 0): Observable<FavoritePlacesState>

    fun getTargetCoordinates(place: ShortPlace): List<Coordinates>

    fun logFavoritesScreenShowEvent(places: List<ShortPlace>)

    fun removeFromFavorites(place: ShortPlace): Single<FavoritePlacesState>

}
