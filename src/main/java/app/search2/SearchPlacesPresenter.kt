/*
 * Drives a place-search screen that shows either organizations near the phone's location or
 * results for a typed query. Typing goes through onQueryChanged: a non-blank query starts a
 * location-based search, and a blank one reloads the nearby list. Search results arrive through
 * the stream subscribed in subscribeToSearchObservable, while nearby pages come from the
 * pagination use case in loadNearbyOrganizations. The two paths share the query text and the
 * resultsEmpty flag, which is set when a query finds nothing and the list falls back to nearby
 * places. Every view update passes whether a location permission request is still needed.
 */
package app.search2

import android.location.Location
import android.text.TextUtils
import app.analytics.AnalyticsTracker
import app.location.LocationUseCase
import app.location.OrganizationsListViewModel
import app.search.SearchPresenter2
import app.pagination.PaginationState
import app.rx2.observableIoToMain
import app.di.AppComponentProvider
import account.FeatureFlags
import location2.PermissionProvider
import mvp.BasePresenter
import search.view.SearchView2
import timber.log.Timber
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.search.FoundOrganization
import com.redmadrobot.evnovel.model.app.toFoundOrganization
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchPlacesPresenter : BasePresenter<SearchView2>() {
    @Inject
    lateinit var searchUseCase: SearchPresenter2

    @Inject
    lateinit var locationUseCase: LocationUseCase

    @Inject
    internal lateinit var permissionsManager: PermissionProvider

    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Set when a non-empty query returned no items and the nearby list is shown instead; cleared
     * when a query finds items or the query becomes blank.
     */
    private var resultsEmpty: Boolean = false
    private var query: CharSequence = ""
    private var nearbyDisposable: Disposable? = null
    /**
     * Taken from the organization component rather than injected, and cleared in onDestroy.
     */
    private val paginationUseCase: OrganizationsListViewModel

    init {
        AppComponentProvider.get().getSearchComponent().inject(this)
        this.paginationUseCase = AppComponentProvider.get().getOrganizationComponent().phoneLocationPaginationUseCase()
    }

    private fun updateViewState() {
        viewState.showSearchItem(SearchViewState.LoadingState(needsPermissionRequest(), resultsEmpty))
    }

    private fun hasLocationPermissionFine(): Boolean =
            permissionsManager.hasLocationPermission()

    private fun hasCoarseLocationPermission(): Boolean =
            permissionsManager.isLocationAvailable()

    /**
     * Uses the first location from the stream; if none arrives within 1500 ms, or the stream
     * completes empty, it falls back to locationOrDefault. That default is read once, when this
     * method is called, not when the timeout fires.
     */
    private fun buildLocationSingle(): Single<Location> {
        return locationUseCase.locationStream
                .timeout(1500, TimeUnit.MILLISECONDS, Observable.just(locationUseCase.locationOrDefault))
                .first(locationUseCase.locationOrDefault)
    }

    /**
     * Permission is asked for only while no query is typed, e.g. a missing fine permission with
     * query "" gives true, but with query "cafe" gives false.
     */
    private fun needsPermissionRequest(): Boolean =
            (!hasLocationPermissionFine() || !hasCoarseLocationPermission()) && !hasQuery()

    private fun hasQuery(): Boolean = query.trim().isNotBlank()

    private fun loadNearbyOrganizations() {
        // A null disposable compares as not false, so the first call proceeds; later calls are
        // skipped while the previous subscription is still live.
        if (nearbyDisposable?.isDisposed == false) return
        safeSubscribe {
            // Maps each paging state item to a FoundOrganization and copies every paging flag and
            // the offset unchanged.
            paginationUseCase.pagingState.map { state ->
                PaginationState(
                isReloaded = state.isReloaded,
                dataList = state.dataList.map { wallet -> wallet.organization.toFoundOrganization() },
                reloadCondition = state.reloadCondition,
                isAllLoadedStart = state.isAllLoadedStart,
                isAllLoadedEnd = state.isAllLoadedEnd,
                isLoadingErrorEnd = state.isLoadingErrorEnd,
                isLoadingErrorStart = state.isLoadingErrorStart,
                offset = state.offset)
            }.observableIoToMain().subscribe({ state ->
                analytics.logEvent2(Events.placesMapSearchOpen(permissionsManager.isLocationAvailable()))
                // An error at either end of the page list replaces the whole list with the plain
                // error state.
                if (!state.isLoadingErrorStart && !state.isLoadingErrorEnd)
                    showResults(state.dataList)
                else
                    setViewErrorState()
            }, { error ->
                setViewErrorState(error)
            }).also { nearbyDisposable = it }
        }
    }

    private fun loadOrganizations() {
        locationUseCase.setTrackingEnabled()

        safeSubscribe {
            val logger = Timber.tag(TAG)

            // Loading state and a pagination retry happen on subscription, before the location is
            // known; the emitted location itself is not used.
            buildLocationSingle().doOnSubscribe {
                updateViewState()
                paginationUseCase.retryLoading()
            }.subscribe({
                loadNearbyOrganizations()
            },
                    { error -> logger.e(error) })
        }
    }

    private fun searchQuery(text: CharSequence) {
        updateViewState()

        locationUseCase.setTrackingEnabled()

        safeSubscribe {
            val logger = Timber.tag(TAG)

            // Searches around the resolved location. Nothing here puts results on screen: in this
            // class they reach the view only in subscribeToSearchObservable.
            buildLocationSingle().subscribe({
                searchUseCase.searchNearby(text, it)
            },
                    { logger.e(it) })
        }

    }

    private fun showResults(list: List<DisplayableItem>) {
        viewState.showSearchItem(SearchViewState.ResultsState(needsPermissionRequest(), resultsEmpty, list))
    }

    private fun setViewErrorState(e: Throwable? = null) {
        if (e != null) {
            Timber.tag(TAG).e(e)
        }

        viewState.showSearchItem(SearchViewState.PlainState(needsPermissionRequest()))
    }

    fun subscribeToSearchObservable() {
        safeSubscribe {
            searchUseCase.getSearchResults().observableIoToMain().subscribe({ state ->
                val condition = state.reloadCondition?.toString() ?: ""
                analytics.logEvent2(Events.placesSearchResultShown(permissionsManager.isLocationAvailable(),
                                                                   state.isEmptyWithoutError(),
                                                                   condition))

                if (state.isLoadingErrorStart || state.isLoadingErrorEnd) {
                    setViewErrorState()
                } else {
                    // Nothing found for the query: fall back to the nearby places
                    if (state.dataList.isEmpty() && !TextUtils.isEmpty(query)) {
                        // TextUtils.isEmpty is true only for an empty query, so a whitespace-only
                        // query with no hits still falls back to nearby places.
                        resultsEmpty = true
                        loadOrganizations()
                    } else {
                        resultsEmpty = false
                        showResults(state.dataList)
                    }
                }
            }, { setViewErrorState(it) })
        }
    }

    /**
     * With a query typed, this stops the search instead of paging; without one, it pages the
     * nearby list forward.
     */
    fun loadNext() {
        if (hasQuery()) {
            searchUseCase.stopSearch()
        } else {
            paginationUseCase.loadNext()
        }
    }

    fun loadPrev() {
        if (hasQuery()) {
            searchUseCase.startSearch()
        } else {
            paginationUseCase.loadPrev()
        }
    }

    /**
     * Subscriptions are disposed before the use cases are torn down and the search component
     * injected in init is released.
     */
    public override fun onDestroy() {
        dispose()
        locationUseCase.onDestroy()
        paginationUseCase.clear()

        AppComponentProvider.get().releaseSearchComponent()
    }

    /**
     * Whether search is enabled follows the showPlaceLogo flag, and the nearby list loads on first
     * attach.
     */
    override fun onFirstViewAttach() {
        viewState.setSearchEnabled(appConfigManager.showPlaceLogo())
        loadOrganizations()
    }

    fun onRetryClicked() {
        updateViewState()

        if (hasQuery()) {
            searchUseCase.search(query)
        } else {
            paginationUseCase.reload()
        }
    }

    fun onReturnedFromSettings() {
        viewState.setSearchLoading(needsPermissionRequest())
        viewState.requestLocationPermission()
    }

    /**
     * The first close on a non-empty query only clears the query and field; the screen closes only
     * when the query is already empty.
     */
    fun onSearchClosed() {
        if (query.isEmpty()) {
            viewState.close()
        } else {
            query = ""
            analytics.logEvent2(Events.placesMapSearchOpen(permissionsManager.isLocationAvailable()))
            viewState.clearSearchField()
        }
    }

    fun onSearchClicked() {
        viewState.hideProgress()
    }

    fun onOrganizationSelected(place: FoundOrganization) {
        // The selected place's id, not its name, is written into the search field.
        viewState.setSearchQuery(place.id)
        analytics.logEvent2(Events.placeSearchSelected(permissionsManager.isLocationAvailable(), place.name, place.id))
    }

    fun onRequestLocationPermission() {
        viewState.requestLocationPermission()
    }

    fun onQueryChanged(text: CharSequence) {
        query = text

        viewState.updateClearButton(query.isNotBlank())

        // Blank text such as "  " is stored as the query but takes the nearby branch and resets
        // resultsEmpty.
        if (query.isNotBlank()) {
            searchQuery(text)
        } else {
            resultsEmpty = false
            loadOrganizations()
        }
    }

    companion object {
        private const val TAG = "SearchPlacesPresenter"
    }
}
