/*
 * Declares fetching a personal feed for an optional position capped by limit, a synchronous
 * favorite check by id, and a favorite toggle that completes without a value.
 */
package ru.evnovel.guestapp.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.model.place.ShortPlace

interface FeedRepository {

    fun getPersonalFeed(latitude: Double?, longitude: Double?, limit: Int): Single<PersonalFeed>

    fun isFavorite(id: Long): Boolean

    fun toggleFavorites(place: ShortPlace): Completable

}
