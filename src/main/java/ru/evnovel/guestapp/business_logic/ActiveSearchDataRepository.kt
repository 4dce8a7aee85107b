/*
 * Serves the active-search screen. Network calls for popular places and suggestions go through
 * makeAuthRequestSingle from the base class, and their payloads pass through converters into
 * ActiveSearchResult values. The history methods hand straight to the storage and return its Rx
 * types unchanged.
 */
package ru.evnovel.guestapp.business_logic

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.storage.ActiveSearchStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.converter.ActiveSearchDataConverter
import ru.evnovel.guestapp.model.converter.ShortPlaceConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.search.SearchStrategy
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.repository.ActiveSearchRepository

class ActiveSearchDataRepository(
    private val storage: ActiveSearchStorage,
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), ActiveSearchRepository {

    override fun clearSearchHistory(): Completable {
        return storage.clearSearchHistory()
    }

    /**
     * Runs the main search with an empty query around the given city centre, using the location
     * strategy and the literal 24 as passed. Every place in the response is converted to a
     * ShortPlace and wrapped as ActiveSearchResult.Place, then cut down, so ten places yield the
     * first three and fewer than three pass through as they are.
     */
    override fun getPopularOrganizations(cityCenterCoordinates: Coordinates): Single<List<ActiveSearchResult.Place>> {
        return makeAuthRequestSingle { userId ->
            api.provide().mainSearch(
                    "",
                    cityCenterCoordinates.lat,
                    cityCenterCoordinates.lon,
                    24,
                    "",
                    SearchStrategy.location,
                    null,
                    null,
                    null,
                    null,
                    null
            ).map { response ->
                response.data.result
                        .let(ShortPlaceConverter::fromNetwork)
                        .map(ActiveSearchResult::Place)
            }.map {
                // Only the first three places are returned
                it.toList()
                        .take(3)
            }
        }
    }

    /**
     * The stored history as a Flowable; an empty history completes without a list.
     */
    override val searchHistory: Flowable<List<ActiveSearchResult>>
        get() = storage.getSearchHistory().toFlowable()

    /**
     * Each save method forwards to its own storage insert and returns that Single, so its value
     * and errors come from the storage.
     */
    override fun savePlaceToHistory(place: ShortPlace): Single<ShortPlace> {
        return storage.insertActiveSearchHistoryPlace(place)
    }

    override fun saveSuggestToHistory(suggest: String): Single<String> {
        return storage.insertActiveSearchHistorySuggest(suggest)
    }

    override fun saveTagToHistory(tag: PlaceTag): Single<PlaceTag> {
        return storage.insertActiveSearchHistoryTag(tag)
    }

    /**
     * Selected tag ids are sent as one comma-separated string, so a set holding 3 and 7 goes out
     * as "3,7" in the set's iteration order. The suggest payload is turned into results by
     * ActiveSearchDataConverter.
     */
    override fun search(query: String, latitude: Double?, longitude: Double?, cityId: Int, selectedTagsId: Set<Int>): Single<List<ActiveSearchResult>> {
        return makeAuthRequestSingle { userId ->
            api.provide().suggests(latitude, longitude, selectedTagsId.joinToString(","), cityId, query)
                    .map { ActiveSearchDataConverter.fromNetwork(it.data) }
        }
    }


}
