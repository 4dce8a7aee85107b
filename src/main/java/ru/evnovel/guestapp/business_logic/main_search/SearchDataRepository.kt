/*
 * Runs the main place search through the authenticated request helper inherited from
 * BaseAuthRepository. The query, position, limit, tags, strategy and map bounds all come from one
 * SearchRequestData. It emits the converted places paired with the search type that the server
 * reports.
 */
package ru.evnovel.guestapp.business_logic.main_search

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.ShortPlaceConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.search.SearchRequestData
import ru.evnovel.guestapp.model.search.SearchStrategy
import ru.evnovel.guestapp.repository.SearchRepository

class SearchDataRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), SearchRepository {

    override fun search(
        searchRequestData: SearchRequestData
    ): Single<Pair<List<ShortPlace>, SearchStrategy>> {
        return makeAuthRequestSingle { userId ->
            val data = searchRequestData

            // Selected tags are sent as one comma-separated string, so tags cafe and bar become
            // "cafe,bar". The bounding-box corners and acc are passed through unchanged.
            api.provide().mainSearch(
                query = data.query,
                lat = data.coordinates.lat,
                lon = data.coordinates.lon,
                limit = data.limit,
                tags = data.selectedTags.joinToString(","),
                searchStrategy = data.searchStrategy,
                acc = data.acc,
                neLat = data.neLat,
                neLon = data.neLon,
                swLat = data.swLat,
                swLon = data.swLon
            )
                .map {
                    // The second value of the pair is taken from the response's searchType rather
                    // than copied from the request.
                    ShortPlaceConverter.fromNetwork(it.data.result) to it.data.searchType
                }
        }
    }


}
