/*
 * Drives the active search screen by pushing typed queries into a relay, then debouncing,
 * normalizing and deduplicating them before searching with the selected tag ids. Each result list
 * becomes adapter items, which are diffed against the previous list and shown together with the
 * last known coordinates. The latest raw results are kept in searchResultState so click handlers
 * can map an adapter item back to its result, save it to history and only then navigate.
 * forceSearch lets a retry or filter clearing push an unchanged query through once, and
 * isTagsCleared marks later navigation as a new search.
 */
package ru.evnovel.guestapp.presentation.presenter.active_search

import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.plazius.model.app.toCoordinates
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import com.redmadrobot.plazius.ui.adapter.calculateDiffWith
import app.di.AppComponentProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mvp.BasePresenter
import app.resources2.ResourceManager
import app.rx2.applySchedulers
import rx.storeToUi
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.active_search.ShortPlaceItem
import ru.evnovel.guestapp.model.active_search.SuggestItem
import ru.evnovel.guestapp.model.active_search.TagItem
import ru.evnovel.guestapp.model.active_search.TitleItem
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.presentation.view.active_search.ActiveSearchView
import ru.evnovel.guestapp.ui.adapters.diff.ActiveSearchDiffUtilsCallback
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase

/**
 * Every search receives this set, and onClearFilterClicked empties it in place, so searches after
 * that run with no tag ids.
 */
class ActiveSearchPresenter(private val selectedTagsId: MutableSet<Int>) :
    BasePresenter<ActiveSearchView>() {

    companion object {
        private const val TAG = "ActiveSearchPresenter"
        /**
         * Read as milliseconds, so a query is searched only after 300 ms pass with no newer query.
         */
        private const val DEBOUNCE_TIME = 300L
        /**
         * Queries no longer than this become empty: "a" is searched as "", while "ab" is searched
         * as "ab".
         */
        private const val SEARCH_REQUEST_BARRIER = 1
    }

    @Inject
    lateinit var activeSearchUseCase: ActiveSearchUseCase

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * The relay keeps its latest value, which onStubClicked and onClearFilterClicked read back to
     * repeat the search.
     */
    private val querySource: BehaviorRelay<String> = BehaviorRelay.create()

    /**
     * Holds the previous results, which serve as the diff base for the next emission and as the
     * lookup table for clicks.
     */
    private var searchResultState = emptyList<ActiveSearchResult>()

    /**
     * Nothing shown resets this after onClearFilterClicked sets it, so every later navigation
     * reports isNewSearch = true.
     */
    private var isTagsCleared = false

    /**
     * A one-shot flag that is read and then reset inside the distinctUntilChanged comparator.
     */
    private var forceSearch = false

    init {
        // This runs before the pipeline is built, so activeSearchUseCase and resourceManager are
        // set before any query can reach them.
        AppComponentProvider.get().getActiveSearchComponent().inject(this)

        safeSubscribe {
            // Moving to the main thread first means forceSearch is read and reset on the same
            // thread that sets it. The comparator returns true to drop an item, so an equal query
            // is dropped unless forceSearch is set, and the flag is cleared after each comparison.
            // switchMap drops a search that has not finished when a newer query arrives.
            val searchResult: Observable<DataDiffResult<List<DisplayableItem>>> = querySource
                .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                // Queries that are too short are searched as an empty query
                .map { query ->
                    if (query.length > SEARCH_REQUEST_BARRIER)
                        query
                    else ""
                }
                .distinctUntilChanged { previous, current ->
                    (previous == current && !forceSearch).also { forceSearch = false }
                }
                .switchMap { query ->
                    activeSearchUseCase.search(query, selectedTagsId)
                }
                .map { newSearchList ->
                    val current = searchResultState.toAdapterList()
                    // current is built from the old state before the next line replaces it, so the
                    // diff runs from the shown list to the new one.
                    val new = newSearchList.toAdapterList()
                    searchResultState = newSearchList
                    calculateDiffWith(current, new, ::ActiveSearchDiffUtilsCallback)
                }

            searchResult
                .applySchedulers()
                .storeToUi { diffResult ->
                    viewState.showContent(diffResult)
                    // Coordinates are read when each result arrives; if lastLocation is null, null
                    // is passed.
                    viewState.onCoordinatesUpdated(
                        activeSearchUseCase.lastLocation?.toCoordinates()
                    )
                }
        }
    }

    /**
     * The place screen opens only after the save succeeds, using the idAfisha of the value the
     * save emits.
     */
    private fun savePlaceAndSwitchToPlaceScreen(place: ShortPlace) {
        safeSubscribe {
            activeSearchUseCase
                .savePlaceToHistory(place)
                .applySchedulers()
                .storeToUi {
                    viewState.switchToPlaceScreen(it.idAfisha)
                }
        }
    }

    private fun saveSuggestAndSwitchToSearchTab(text: String) {
        safeSubscribe {
            activeSearchUseCase
                .saveSuggestToHistory(text)
                .applySchedulers()
                .storeToUi {
                    // isNewSearch becomes true once the filters have been cleared at least once.
                    val searchParams = SearchParamsData.Query(it, isNewSearch = isTagsCleared)
                    viewState.switchToSearchTab(searchParams)
                }
        }
    }

    private fun saveTagAndSwitchToSearchTab(tag: PlaceTag) {
        safeSubscribe {
            activeSearchUseCase
                .saveTagToHistory(tag)
                .applySchedulers()
                .storeToUi {
                    // The id of the saved tag is sent as a one-element set.
                    viewState.switchToSearchTab(SearchParamsData.TagId(setOf(it.id), isNewSearch = isTagsCleared))
                }
        }
    }

    /**
     * Results map one-to-one and in order, so the adapter list mirrors searchResultState.
     */
    private fun List<ActiveSearchResult>.toAdapterList(): List<DisplayableItem> =
        map { result ->
            when (result) {
                is ActiveSearchResult.Title -> TitleItem(result.title)
                is ActiveSearchResult.Suggest -> SuggestItem(result.text)
                is ActiveSearchResult.Tag -> TagItem(result.tag.id, result.tag.name)
                is ActiveSearchResult.Stub -> StubItem(result.text)
                is ActiveSearchResult.Empty -> EmptyItem()
                is ActiveSearchResult.Place -> ShortPlaceItem(
                    result.place.idAfisha,
                    result.place.name,
                    result.place.coordinates.toLocation(),
                    result.place.address,
                    result.place.rating,
                    result.place.priceRating
                )
            }
        }

    fun onClearSearchFieldClicked() {
        viewState.clearSearchField()
    }

    fun onQueryEntered(query: String) {
        querySource.accept(query)
    }

    /**
     * The first suggestion with the same text wins; if none matches, for example because the
     * results changed, the click does nothing.
     */
    fun onSuggestItemClicked(item: SuggestItem) {
        searchResultState
            .asSequence()
            .filterIsInstance(ActiveSearchResult.Suggest::class.java)
            .find { it.text == item.text }
            ?.let { suggest ->
                saveSuggestAndSwitchToSearchTab(suggest.text)
            }
    }

    /**
     * Places are matched by idAfisha against the item's afishaId; a click with no match does
     * nothing.
     */
    fun onPlaceItemClicked(item: ShortPlaceItem) {
        searchResultState
            .asSequence()
            .filterIsInstance(ActiveSearchResult.Place::class.java)
            .find { it.place.idAfisha == item.afishaId }
            ?.let { place ->
                savePlaceAndSwitchToPlaceScreen(place.place)
            }
    }

    /**
     * Tags are matched by id; a click with no match does nothing.
     */
    fun onTagItemClicked(item: TagItem) {
        searchResultState
            .asSequence()
            .filterIsInstance(ActiveSearchResult.Tag::class.java)
            .find { it.tag.id == item.id }
            ?.let { tag ->
                saveTagAndSwitchToSearchTab(tag.tag)
            }
    }

    /**
     * The typed text is saved directly, without looking it up in the current results.
     */
    fun onSearchButtonClicked(query: String) {
        safeSubscribe {
            activeSearchUseCase
                .saveSuggestToHistory(query)
                .applySchedulers()
                .storeToUi {
                    val searchParams = SearchParamsData.Query(it, isNewSearch = isTagsCleared)
                    viewState.switchToSearchTab(searchParams)
                }
        }
    }

    fun onBackPressed() {
        viewState.closeScreen()
    }

    fun onStubClicked() {
        // Re-emits the last query to retry. This throws if no query was entered yet.
        // The same normalized query is searched again.
        forceSearch = true
        querySource.accept(querySource.value!!)
    }

    fun onClearFilterClicked() {
        // This empties the caller's set in place, so the re-run below searches with no tags.
        selectedTagsId.clear()
        viewState.clearSearchFilters()
        isTagsCleared = true
        safeSubscribe {
            // firstElement gives the relay's current query, or waits for the first query if none
            // exists yet. That query is then re-sent with forceSearch set, so the deduplication
            // step lets it through.
            querySource
                .firstElement()
                .storeToUi {
                    forceSearch = true
                    querySource.accept(it)
                }
        }
    }

    override fun onDestroy() {
        // The injected component is released here, when the presenter is destroyed.
        AppComponentProvider.get().releaseActiveSearchComponent()
        super.onDestroy()
    }
}
