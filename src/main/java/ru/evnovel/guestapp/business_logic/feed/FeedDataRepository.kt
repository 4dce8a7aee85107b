/*
 * Supplies the personal feed from the network API and manages favourite places through the
 * favourites repository. A feed request is made through makeAuthRequestSingle from
 * BaseAuthRepository, and the network response is converted to the PersonalFeed model. Favourite
 * checks and toggles are passed to FavoritePlacesRepository and keyed by the place's idAfisha.
 */
package ru.evnovel.guestapp.business_logic.feed

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.feed.PersonalFeedConverter
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.FeedRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository

class FeedDataRepository(private val apiHolder: ApiHolder<Api>,
                         private val favoritePlacesRepository: FavoritePlacesRepository,
                         authHolder: UserSession)
    : BaseAuthRepository(authHolder), FeedRepository {

    override fun getPersonalFeed(
        latitude: Double?,
        longitude: Double?,
        cityId: Int
    ): Single<PersonalFeed> {
        return makeAuthRequestSingle { guid ->
            apiHolder.provide().getPersonalFeed(latitude, longitude, cityId)
                      .map {
                          // The converter reads only the response's data payload, so the
                          // PersonalFeed holds none of the wrapper's other fields.
                          PersonalFeedConverter.fromNetwork(it.data)
                      }
        }
    }

    override fun isFavorite(id: Long): Boolean {
        return favoritePlacesRepository.isFavorite(id)
    }

    override fun toggleFavorites(place: ShortPlace): Completable {
        // The current favourite state decides the action: a favourite place is removed and any
        // other place is added. ignoreElement drops the removal's result so both branches return a
        // Completable.
        return if (isFavorite(place.idAfisha)) {
            favoritePlacesRepository.removeFromFavorites(place.idAfisha).ignoreElement()
        } else {
            favoritePlacesRepository.addToFavorites(place)
        }
    }

}
