/*
 * Keeps a local cache of favorite places in step with the server. Adds and removes call the API
 * first and touch the cache only after the call completes, while reads serve the cache if it was
 * filled within the last hour and otherwise reload every page. The load time is kept in persistent
 * storage, so freshness depends on that stamp rather than on the cache contents. Every server call
 * goes through the base class's authenticated-request helpers.
 */
package ru.evnovel.guestapp.business_logic.favorites

import app.analytics.AnalyticsTracker
import account.UserSession
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.FavoritesAddRequest
import app.data.BaseAuthRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import ru.evnovel.guestapp.model.converter.FavoritesConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import app.rx2.ListUtils
import app.rx2.PagedRequests

class FavoritePlacesRepositoryImpl(
        private val cache: ru.evnovel.guestapp.storage.DataCache<Long, ru.evnovel.guestapp.model.place.ShortPlace>,
        private val persistentStorage: PersistentStorage,
        private val analytics: AnalyticsTracker,
        private val api: ApiHolder<Api>,
        authHolder: UserSession
) : BaseAuthRepository(authHolder), ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository {

    companion object {
        private const val TAG = "FavoritePlacesRepositoryImpl"

        /**
         * Page size passed to PagedRequests.loadAllPages when reloading favorites.
         */
        private const val LIMIT = 1_000
    }

    private val ONE_HOUR_IN_MILLIS = TimeUnit.HOURS.toMillis(1)

    // The cached favorites are considered fresh for one hour after the last load
    private fun favoriteCacheTimeIsActual(): Boolean {
        // A missing or non-numeric stamp counts as stale; a stamp 1,000 ms old gives 1,000 <
        // 3,600,000, so the cache is fresh.
        return persistentStorage.storage().getFavoriteCacheTime()?.toLongOrNull()?.toLong()
                ?.let { (System.currentTimeMillis() - it) < ONE_HOUR_IN_MILLIS } ?: false
    }

    /**
     * Returns null when the stamp is stale, so getFavorites falls back to the network.
     */
    private fun getActualCache() = if (favoriteCacheTimeIsActual()) {
        ListUtils.nullIfEmpty(cache.getAllasList())
    } else {
        null
    }

    /**
     * Local date-time sent with the add request.
     */
    private fun getCurrentTime() = DateTime.now().toLocalDateTime().toString()

    override fun addToFavorites(place: ru.evnovel.guestapp.model.place.ShortPlace) = makeAuthRequestCompletable { userId ->
            api
                    .provide()
                    .favoritesAdd(FavoritesAddRequest(userId, place.idAfisha.toString(), getCurrentTime()))
                    .doOnComplete {
                        // Runs only after the server confirms the add, so a failed request leaves
                        // the cache unchanged; analytics then gets the new count.
                        cache.put(place.idAfisha, place)
                        analytics.logEvent(Events.onPlaceAddedToFavorites(place.idAfisha, cache.size()))
                    }
        }

    override fun getFavorites(lat: Double?, lon: Double?, cityId: Int?)
            : Single<List<ru.evnovel.guestapp.model.place.ShortPlace>> {

        val cacheItems = getActualCache()

        val cacheObs = if (cacheItems != null) {
            Single.just(cacheItems)
        } else {
            null
        }

        // The Elvis binds before toSingle applies, so a fresh cache is returned as is; otherwise
        // all pages are loaded and the whole cache is read back.
        return cacheObs ?: loadFavorites(lat, lon, cityId)
            .toSingle { cache.getAllasList() }
    }

    /**
     * Checks only the cache, with no network call or freshness check.
     */
    override fun isFavorite(placeId: Long) = cache.get(placeId) != null

    override fun loadFavorites(lat: Double?, lon: Double?, cityId: Int?)
            : Completable = makeAuthRequestCompletable {
        PagedRequests.loadAllPages(LIMIT) { offset, limit ->
            api
                    .provide()
                    .favoritesAll(lat, lon, cityId, offset, limit).map { it.data }
        }.map { FavoritesConverter.fromNetwork(it) }
                .map { it.map { it.place } }
                .doOnSuccess {
                    // Clearing first drops places removed on the server; the new stamp is written
                    // before the reloaded list is stored.
                    cache.clear()
                    persistentStorage.storage().setFavoriteCacheTime(System.currentTimeMillis().toString())
                    cache.putList(ShortPlace::idAfisha, it)
                }
                .ignoreElement()
    }

    override fun removeFromFavorites(idAfisha: Long) = makeAuthRequestSingle {
            api
                    .provide()
                    .favoritesDelete(id = idAfisha.toString())
                    .toSingle {
                        // Runs only after the delete completes, and emits the remaining cached
                        // places.
                        cache.remove(idAfisha)
                        analytics.logEvent(Events.onPlaceDeletedFromFavorites(idAfisha, cache.size()))
                        cache.getAllasList()
                    }
        }
}
