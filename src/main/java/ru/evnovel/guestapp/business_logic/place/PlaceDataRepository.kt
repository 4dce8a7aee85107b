/*
 * Loads a full place by either an Afisha or an Evnovel id, puts the converted place into the cache
 * and marks it as a favorite or not using FavoritePlacesRepository. It also toggles a short place
 * in or out of favorites. The cache is written only after a successful load and is never read
 * here.
 */
package ru.evnovel.guestapp.business_logic.place

import app.data.BaseAuthRepository
import account.UserSession
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.PlaceConverter
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.repository.place.PlaceRepository
import ru.evnovel.guestapp.storage.DataCache

class PlaceDataRepository(
    private val cache: DataCache<PlaceId, Place>,
    private val api: ApiHolder<Api>,
    private val favoritePlacesRepository: FavoritePlacesRepository,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), PlaceRepository {

    // Loads the place, caches it and marks whether it is among the favorites
    override fun getPlace(placeId: PlaceId): Single<Place> =
        makeAuthRequestSingle {
            // The id kind picks the endpoint. The cache.put runs before the outer map, so the
            // cached Place keeps the converter's isFavorite value, and only the returned copy gets
            // the favorite flag from the repository.
            when (placeId) {
                is PlaceId.Afisha -> api.provide().getPlaceByAfishaId(placeId.id)
                is PlaceId.Evnovel -> api.provide().getPlaceByEvnovelId(placeId.id)
            }
                .map { PlaceConverter.fromNetwork(it.data) }
                .doOnSuccess { place ->
                    cache.put(placeId, place)
                }
        }.map { it.copy(isFavorite = favoritePlacesRepository.isFavorite(it.idAfisha)) }

    /**
     * The favorite state is checked when this method is called, not when the Completable is
     * subscribed. ignoreElement drops the removal's result so both branches return Completable.
     */
    override fun toggleFavorites(place: ShortPlace): Completable =
        if (favoritePlacesRepository.isFavorite(place.idAfisha)) {
            favoritePlacesRepository.removeFromFavorites(place.idAfisha).ignoreElement()
        } else {
            favoritePlacesRepository.addToFavorites(place)
        }
}
