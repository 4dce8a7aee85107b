/*
 * Declares search across typed results, a query for popular places near given coordinates, and a
 * search history that callers can observe, clear and add to by suggest string, place or tag.
 */
package ru.evnovel.guestapp.repository

import com.redmadrobot.plazius.model.app.Coordinates
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag

interface ActiveSearchRepository {

    /**
     * A Flowable, so a subscriber can keep receiving new history lists instead of one snapshot.
     */
    val searchHistory: Flowable<List<ActiveSearchResult>>

    /**
     * Latitude and longitude are nullable, so a search can be made without a position.
     */
    fun search(query: String, latitude: Double?, longitude: Double?, limit: Int, searchCategories: Set<Int>): Single<List<ActiveSearchResult>>

    fun getPopularOrganizations(coordinates: Coordinates): Single<List<ActiveSearchResult.Place>>

    fun clearSearchHistory(): Completable

    /**
     * Each save emits a value of the same type it was given.
     */
    fun saveSuggestToHistory(suggest: String): Single<String>

    fun savePlaceToHistory(shortPlace: ShortPlace): Single<ShortPlace>

    fun saveTagToHistory(placeTag: PlaceTag): Single<PlaceTag>

}
