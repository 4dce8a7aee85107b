/*
 * Runs a paginated place search through a Paginator keyed by the query text. Calling reload with a
 * query makes the fetcher call the repository with the last stored location's coordinates, offset
 * and limit. Distances are then stripped unless a real location is known. searchNearby stores its
 * location before reloading, and that location stays in use for later plain searches. Results and
 * paging state are exposed as the paginator's state stream.
 */
package app.search

import android.location.Location
import app.data2.PlacesSearchApi
import app.location4.getLatitudeOrNull
import app.location4.getLongitudeOrNull
import app.location4.isFallbackLocation
import app.pagination.PaginationState
import app.pagination.Paginator
import com.redmadrobot.plazius.model.app.search.FoundOrganization
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import io.reactivex.Observable
import io.reactivex.Single

class SearchPresenter2(private val searchRepo: PlacesSearchApi) {
    private var lastLocation: Location? = null

    private val searchSubject = Paginator.create<DisplayableItem, CharSequence> {
        apiFetcher { query, limit, offset, silent ->
            search(query, limit, offset, silent)
        }
        // A reload happens only when the new query is not equal to the previous one.
        reloadCondition { old, new ->
            queriesDiffer(old, new)
        }
    }

    private fun queriesDiffer(old: CharSequence?, new: CharSequence?): Boolean {
        return old != new
    }

    private fun search(query: CharSequence?, limit: Int, offset: Int, silent: Boolean): Single<List<DisplayableItem>> {
        if (query == null) {
            // A null query yields an empty page without calling the repository.
            return Single.just(listOf())
        }

        // The repository takes offset before limit, the reverse of the fetcher's parameter order.
        return searchRepo.searchPlaces(
                query, lastLocation.getLatitudeOrNull(), lastLocation.getLongitudeOrNull(), offset, limit)
                .map { applyDistanceFilter(it) }
    }

    private fun applyDistanceFilter(foundOrgs: List<DisplayableItem>): List<DisplayableItem> {
        val loc = lastLocation
        // Results keep their distance when a location is known and it is not the fallback location;
        // with no location, or a Evnovel location, every FoundOrganization has its distance
        // cleared in place.
        if (loc != null && !loc.isFallbackLocation()) {
            return foundOrgs
        }
        for (org in foundOrgs) {
            if (org is FoundOrganization) {
                // This changes the items in place, so the objects the repository returned are
                // altered.
                org.distance = null
            }
        }

        return foundOrgs
    }

    fun stopSearch() {
        searchSubject.requestNext()
    }

    fun startSearch() {
        searchSubject.requestPrev()
    }

    fun searchNearby(query: CharSequence, location: Location) {
        lastLocation = location
        searchSubject.reload(query)
    }

    fun search(query: CharSequence) {
        searchSubject.reload(query)
    }

    fun getSearchResults(): Observable<PaginationState<DisplayableItem, CharSequence>> {
        return searchSubject.stateSubject
    }
}
