/*
 * Turns a search query into one list of results for display. A blank query yields the stored
 * search history, or popular organizations near the default coordinates if history gives nothing,
 * each list headed by a title. Any other query is sent with the last known location, the city id
 * and the selected tag ids. Errors are logged and become a single stub item, except an
 * InterruptedException, which ends the stream with no item. The save methods pass the item through
 * even when storing it fails.
 */
package ru.evnovel.guestapp.usecase.active_search

import ru.platius.mobile.R

import android.location.Location

import com.redmadrobot.evnovel.model.analytics.CrashReporter

import app.rx2.toObservable

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import logging.Logger

import ru.evnovel.guestapp.core.utils.toNullable
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.repository.ActiveSearchRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.utils.getErrorMessage

import app.resources2.ResourceManager

class ActiveSearchUseCase(
    private val repository: ActiveSearchRepository,
    private val locationRepository: LocationRepository,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) {

    /**
     * Set during each non-blank search to the location used for it, or null when none was known.
     */
    var lastLocation: Location? = null

    private fun getBlankData(): Single<List<ActiveSearchResult>> {
        val recentSearchesSingle = repository.searchHistory.map { historyItems ->
            listOf(
                ActiveSearchResult.Title(resourceManager.getString(R.string.searchHistoryTitle)),
                *historyItems.toTypedArray()
            )
        }

        // Concat subscribes here only after history completes without emitting. Every emitted list
        // holds at least its title, so any history emission wins, and two empty sources end in an
        // error that search turns into a stub.
        val popularSearchesSingle =
            repository.getPopularOrganizations(locationRepository.defaultCoordinates).toFlowable()
                .map { popularResults ->
                    listOf(
                        ActiveSearchResult.Title(resourceManager.getString(R.string.popularOrganizationsTitle)),
                        *popularResults.toTypedArray()
                    )
                }

        // Берем первый полученный результат
        return Flowable.concat(recentSearchesSingle, popularSearchesSingle).firstOrError()
    }

    private fun getSearchData(query: String, selectedTagsId: Set<Int>): Single<List<ActiveSearchResult>> {
        return locationRepository.lastLocation
            .flatMap {
                // Without a location, latitude and longitude reach the search as null.
                lastLocation = it.toNullable()
                repository.search(
                    query,
                    lastLocation?.latitude,
                    lastLocation?.longitude,
                    locationRepository.cityId,
                    selectedTagsId
                )
            }
            .map {
                // An empty answer becomes one Empty item, so the caller always gets a non-empty
                // list.
                if (it.isEmpty()) listOf(ActiveSearchResult.Empty)
                else it
            }
    }

    private fun processError(e: Throwable): Observable<List<ActiveSearchResult>> {
        Logger.tag(TAG).d(e)
        return when (e) {
            is InterruptedException -> Observable.empty<List<ActiveSearchResult>>()
            else -> listOf(
                ActiveSearchResult.Stub(e.getErrorMessage(resourceManager, crashReporter, tag = TAG))
            ).toObservable()
        }
    }

    /*###############*/
    /*##   Utils   ##*/
    /*###############*/
    fun savePlaceToHistory(item: ShortPlace): Single<ShortPlace> = repository.savePlaceToHistory(item)
        .onErrorReturn { item }

    fun saveSuggestToHistory(item: String): Single<String> = repository.saveSuggestToHistory(item)
        .onErrorReturn { item }

    fun saveTagToHistory(item: PlaceTag): Single<PlaceTag> = repository.saveTagToHistory(item)
        .onErrorReturn { item }

    /*################*/
    /*##   Search   ##*/
    /*################*/
    fun search(
        query: String,
        selectedTagsId: Set<Int>
    ): Observable<List<ActiveSearchResult>> {
        val searchSingle: Single<List<ActiveSearchResult>> = when {
            // isBlank is true for empty or whitespace-only text, so "  " shows history and ignores
            // selectedTagsId.
            query.isBlank() -> getBlankData()
            else -> getSearchData(query, selectedTagsId)
        }

        // Errors are caught after conversion, so subscribers get results or a stub instead of
        // onError.
        return searchSingle.toObservable()
            .onErrorResumeNext { e: Throwable -> processError(e) }
    }

    companion object {
        private const val TAG = "ActiveSearchUseCase"
    }
}
