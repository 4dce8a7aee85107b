/*
 * Drives a place search screen by combining the search query, the selected tag ids and the map's
 * visible region into search requests, then turning each response into UI actions. Callers feed
 * input through the update methods. searchActionObservable emits only the loading placeholder
 * until the first camera region arrives, and switchMap drops any request still running when the
 * input changes. Mutable fields such as searchStrategy, location, listState and zoomToNextPlace
 * are shared between the update methods and the mapping steps, and each is read at the moment a
 * request is built or answered. Tag groups are also sorted for display here, analytics events are
 * logged, and zoom targets come from the last known user location.
 */
package ru.evnovel.guestapp.usecase.search

import ru.platius.mobile.R
import android.annotation.SuppressLint
import android.location.Location
import app.analytics.AnalyticsTracker
import app.resources2.ResourceManager
import milalia.usecase.RxDisposableHolder
import com.google.android.gms.maps.model.VisibleRegion
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.toCoordinates
import com.redmadrobot.plazius.model.app.toLocation
import app.rx2.mapSingleWithErrorReturn
import app.rx2.nullIfEmpty
import extensions.singletonListOf
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.TimeUnit
import ru.evnovel.guestapp.core.utils.toNullable
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.search.SearchListState
import ru.evnovel.guestapp.model.search.SearchRequestData
import ru.evnovel.guestapp.model.search.SearchStrategy
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.PlaceTagRepository
import ru.evnovel.guestapp.repository.SearchRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.utils.getErrorMessage

class SearchUseCase(
    private val tagRepository: PlaceTagRepository,
    private val searchRepository: SearchRepository,
    private val favoritePlacesRepository: FavoritePlacesRepository,
    private val locationRepository: LocationRepository,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    companion object {
        const val TAG = "SearchUseCase"
        /**
         * Sent as the request limit: 50 while the list is collapsed and 100 once it is expanded,
         * read from listState when each request is built.
         */
        const val COLLAPSED_LIST_SIZE = 50
        const val EXPANDED_LIST_SIZE = 100
        /**
         * Number of LoadingItem placeholders shown before the first result arrives.
         */
        const val EXPANDED_LIST_LOADING_ITEMS_COUNT = 5
        /**
         * Compared against place.getDistanceTo(location) to decide whether the user's position is
         * added to the zoom target.
         */
        const val MAX_DISTANCE_TO_ZOOM_WITH_LOCATION = 2000
    }

    /**
     * Region used by the previous request; a different incoming region forces the region strategy.
     */
    private var currentVisibleRegion: VisibleRegion? = null

    /**
     * One-shot flag set by updateSelectedTagsIds and cleared by the mapper only on an emission
     * that has non-empty tags.
     */
    private var isNewSearch: Boolean = false

    private val selectedTagsIdsSource = BehaviorRelay.createDefault(emptySet<Int>())
    private val querySource = BehaviorRelay.createDefault("")
    /**
     * A PublishRelay has no initial value, so combineLatest emits nothing until
     * updateCameraPosition is first called.
     */
    private val cameraPositionSource = PublishRelay
        .create<VisibleRegion>()
    /**
     * Set by zoomNextPlace and cleared only when a non-empty response produces a zoom, so an empty
     * result leaves it armed.
     */
    private var zoomToNextPlace = false

    val query: Observable<String> = querySource
    val selectedTags: Observable<Set<Int>> = selectedTagsIdsSource

    private var searchStrategy: SearchStrategy = SearchStrategy.region
    private var listState: SearchListState = SearchListState.COLLAPSED
    /**
     * Starts at the repository default; getUserLocation and getTargetCoordinates treat "still
     * equal to the default" as "no real fix yet".
     */
    private var location: Location = locationRepository.defaultCoordinates.toLocation()

    /**
     * Only the first successful response is delayed by 600 ms; the field is then set to 0, so
     * later requests built by switchMap are not delayed.
     */
    private var animationDelay = 600L

    private val initAction by lazy {
        SearchAction.ShowList(
            (0 until EXPANDED_LIST_LOADING_ITEMS_COUNT).map { LoadingItem })
    }

    /**
     * Returns tag groups whose tags are ordered by [sortData].
     * @param selectedTagsId ids of the currently selected tags
     */
    fun getTags(selectedTagsId: Set<Int> = setOf()): Single<GetTagsAction> {
        // Groups with null tags pass through unchanged. The others get their tags reordered by
        // sortData, and a failure becomes a ShowError action instead of an error signal.
        return tagRepository.placeTagGroups.map { tagGroupList ->
            tagGroupList.map { group ->
                group.tags?.let { groupTags ->
                    group.copy(tags = sortData(groupTags, selectedTagsId))
                } ?: group
            }
        }.mapSingleWithErrorReturn(
            this::processTags,
            { GetTagsAction.ShowError(it.getErrorMessage(resourceManager, crashReporter, TAG)) }
        )
    }

    private fun processTags(data: List<PlaceTagGroup>): GetTagsAction {
        return if (data.isEmpty()) {
            GetTagsAction.Empty
        } else {
            GetTagsAction.ShowTags(data)
        }
    }

    /**
     * Emits ShowToolbarLoader first, then an optional zoom action followed by the list. If the
     * search fails, it emits ClearMapPins and ShowError instead.
     */
    private fun requestSearchData(data: SearchRequestData): Observable<SearchAction> {
        return searchRepository.search(data)
            .delay(animationDelay, TimeUnit.MILLISECONDS)
            .flatMapObservable { (places, strategy) ->
                animationDelay = 0L
                timber.log.Timber.tag(TAG).d("Search serverStrategy - $strategy")
                // Picks the place nearest to the current location; on an empty response this is
                // null and no zoom is produced.
                val closestPlace = places.sortedBy {
                    it.coordinates.toLocation().distanceTo(location)
                }.firstOrNull()

                val goToClosest = closestPlace?.let { place ->
                    if (zoomToNextPlace) {
                        zoomToNextPlace = false
                        SearchAction.ZoomToCoordinates(getTargetCoordinates(place))
                    } else {
                        null
                    }
                }

                val newSearchStrategy = strategy
                val hasZoom = goToClosest != null
                // An empty response shows a single EmptyItem, which gets the empty-search title
                // and subtitle only when tags were selected; willZoom tells the consumer that a
                // zoom action was emitted just before.
                val searchList = SearchAction.ShowList(
                    places.nullIfEmpty() ?: singletonListOf(
                        if (data.selectedTags.isEmpty()) EmptyItem()
                        else EmptyItem(
                            resourceManager.getString(R.string.emptySearchTitle),
                            resourceManager.getString(R.string.emptySearchSubtitle)
                        )
                    ),
                    willZoom = hasZoom
                )

                // A server answer of regionAndLocation is stored as regionOrLocation; any other
                // strategy is kept as returned.
                searchStrategy = when (newSearchStrategy) {
                    SearchStrategy.regionAndLocation -> SearchStrategy.regionOrLocation
                    else -> newSearchStrategy
                }

                // The zoom is emitted before the list, so the consumer can use willZoom to wait
                // for it.
                Observable.fromArray(
                    *listOfNotNull(
                        goToClosest,
                        searchList
                    ).toTypedArray()
                )
            }
            .onErrorResumeNext { error: Throwable ->
                timber.log.Timber.tag(TAG).e(error)
                val errorMessage = error.getErrorMessage(resourceManager, crashReporter, TAG)
                Observable.fromArray(
                    SearchAction.ClearMapPins,
                    SearchAction.ShowError(singletonListOf(StubItem(errorMessage)), errorMessage)
                )
            }
            .startWith(SearchAction.ShowToolbarLoader)
    }

    /**
     * Runs for every combined emission and picks the strategy in priority order. The first
     * matching branch wins, and its result is stored in the shared field before the request is
     * built.
     */
    private fun searchRequestMapper(): Function3<String, Set<Int>, VisibleRegion, SearchRequestData> {
        return Function3 { query, selectedTagsIds, visibleRegion ->
            val newSearchStrategy = when {
                // For example, updateSelectedTagsIds(setOf(3), true) makes the next emission use
                // region and resets the flag; if the tags were empty, the flag stays set.
                isNewSearch && selectedTagsIds.isNotEmpty() -> {
                    isNewSearch = false
                    SearchStrategy.region
                }
                // The camera moved since the last request, so the results follow the new viewport.
                currentVisibleRegion != null && visibleRegion != currentVisibleRegion -> {
                    SearchStrategy.region
                }
                selectedTagsIds.isEmpty() && query.isBlank() -> {
                    SearchStrategy.region
                }
                else -> {
                    // Reached only when the region is unchanged and a query or tags are present.
                    SearchStrategy.regionOrLocation
                }
            }
            searchStrategy = newSearchStrategy
            currentVisibleRegion = visibleRegion
            timber.log.Timber.tag(TAG).d("Search strategy - $searchStrategy")
            val bounds = visibleRegion.latLngBounds

            // With regionOrLocation the request is centred on the map and sends no accuracy;
            // otherwise it uses the user location and its accuracy.
            val coordinates = if (searchStrategy == SearchStrategy.regionOrLocation) {
                bounds.center.toCoordinates()
            } else {
                location.toCoordinates()
            }

            val distance = if (searchStrategy == SearchStrategy.regionOrLocation) {
                null
            } else {
                location.accuracy.toDouble()
            }

            SearchRequestData(
                coordinates = coordinates,
                selectedTags = selectedTagsIds,
                neLon = bounds.northeast.longitude.toNullIfNeed(),
                neLat = bounds.northeast.latitude.toNullIfNeed(),
                swLon = bounds.southwest.longitude.toNullIfNeed(),
                swLat = bounds.southwest.latitude.toNullIfNeed(),
                query = query,
                acc = distance,
                searchStrategy = searchStrategy,
                limit = when (listState) {
                    SearchListState.EXPANDED -> EXPANDED_LIST_SIZE
                    SearchListState.COLLAPSED -> COLLAPSED_LIST_SIZE
                }
            )
        }
    }

    /**
     * Keeps the bound only while searchStrategy is one of the three listed values, and null
     * otherwise; the field is read at call time, after the assignment in the mapper.
     */
    private fun Double.toNullIfNeed() = this.takeIf { searchStrategy in setOf(
        SearchStrategy.regionOrLocation,
        SearchStrategy.region,
        SearchStrategy.regionAndLocation
    )}

    /**
     * A missing relay value counts as empty.
     */
    fun isTagsEmpty() = selectedTagsIdsSource.value?.isEmpty() ?: true

    fun logSearchListHide(position: Long, total: Int) {
        analytics.logEvent2(Events.searchResultsListHide(position, total))
    }

    fun logSearchListScroll(direction: Events.SearchResultsScrollDirection, position: Long, total: Int) {
        analytics.logEvent2(Events.searchResultsListScroll(direction, position, total))
    }

    fun logSearchSearchResultsShown(visibleFrom: Int = 0, visibleTo: Int = 0, total: Int?) {
        analytics.logEvent2(Events.searchResultsShown(visibleFrom, visibleTo, total))
    }

    fun searchActionObservable(): Observable<SearchAction> {
        // The mapper runs on the thread that pushed the input; observeOn moves switchMap and the
        // search onto the io scheduler.
        return Observable.combineLatest(
            querySource,
            selectedTagsIdsSource,
            cameraPositionSource,
            searchRequestMapper()
        )
            .observeOn(Schedulers.io())
            .switchMap {
                requestSearchData(it)
            }
            .startWith(initAction)
    }

    /**
     * Sorts tags by weight descending, then swaps selected tags found after the first [keepCount]
     * with the lowest-weighted unselected tags among the first [keepCount].
     */
    fun sortData(
        data: List<PlaceTag>, selectedTagsId: Set<Int>, keepCount: Int = 7
    ): List<PlaceTag> = data
        .sortedByDescending(PlaceTag::weight)
        .toMutableList()
        .also { sortedMutable ->
            if (sortedMutable.size > keepCount) {
                val selectedToAdd = sortedMutable
                    .subList(keepCount, sortedMutable.size)
                    .filter { it.id in selectedTagsId }
                if (selectedToAdd.isNotEmpty()) {
                    val unselectedToRemove = sortedMutable
                        .subList(0, keepCount)
                        .filter { it.id !in selectedTagsId }
                    // Starts from the lowest-weighted unselected tag in the top part. Once those
                    // run out, any remaining selected tags stay where they are.
                    var index = unselectedToRemove.lastIndex
                    selectedToAdd.forEach {
                        if (index >= 0) {
                            // indexOf finds positions by equality in the list being mutated, so
                            // the positions reflect any earlier swaps.
                            Collections.swap(
                                sortedMutable, sortedMutable.indexOf(it), sortedMutable.indexOf(unselectedToRemove[index])
                            )
                            index--
                        }
                    }
                }
            }
        }

    /**
     * Each call triggers a new request, because the query and tag relays already hold default
     * values.
     */
    fun updateCameraPosition(region: VisibleRegion) {
        cameraPositionSource.accept(region)
    }

    fun updateListState(state: SearchListState) {
        this.listState = state
    }

    /**
     * Only reads a location when the repository reports LocationEnabled. An empty result leaves
     * location unchanged, and the subscription is not kept.
     */
    @SuppressLint("CheckResult")
    fun updateLocation() {
        locationRepository.apply {
            if (locationState == LocationState.LocationEnabled) {
                lastLocation
                    .flatMapCompletable {
                        it.toNullable()?.let { location = it }
                        Completable.complete()
                    }
                    .subscribe()
            }
        }
    }

    fun updateQuery(query: String) {
        querySource.accept(query)
    }

    /**
     * The mapper overwrites this value on the next combined emission.
     */
    fun updateSearchStrategy(strategy: SearchStrategy) {
        this.searchStrategy = strategy
    }

    fun updateSelectedTagsIds(tagsIds: Set<Int>, isNewSearch: Boolean = false) {
        // Set before the relay emits, so the mapper sees the flag during that same emission.
        this.isNewSearch = isNewSearch
        selectedTagsIdsSource.accept(tagsIds)
    }

    fun zoomNextPlace() {
        zoomToNextPlace = true
    }

    /**
     * Returns the user position followed by the place when a real fix exists within the threshold,
     * and only the place otherwise.
     */
    fun getTargetCoordinates(place: ShortPlace): List<Coordinates> {
        val defaultLocation = locationRepository.defaultCoordinates.toLocation()
        val userLocationCoord = if (location.toCoordinates() != defaultLocation.toCoordinates()
            && place.getDistanceTo(location) < MAX_DISTANCE_TO_ZOOM_WITH_LOCATION
        ) {
            location.toCoordinates()
        } else {
            null
        }
        return listOfNotNull(userLocationCoord, place.coordinates)
    }

    /**
     * Returns null while location still equals the repository default.
     */
    fun getUserLocation(): Coordinates? {
        val defaultLocation = locationRepository.defaultCoordinates.toLocation()
        return if (location.toCoordinates() != defaultLocation.toCoordinates()) {
            location.toCoordinates()
        } else {
            null
        }
    }

    fun isFavorite(placeId: Long): Boolean {
        return favoritePlacesRepository.isFavorite(placeId)
    }
}
