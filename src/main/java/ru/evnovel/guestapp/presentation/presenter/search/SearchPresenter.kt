/*
 * Runs the search screen's map and place list. It reads the query, the selected tag set and search
 * actions from searchUseCase, turns them into view calls, and sends camera moves back to the use
 * case. Results reach processSearchAction, which fills the map quad tree, rebuilds sortedPlaces by
 * rating and sends the list through an off-thread diff in updateAdapterList. A camera move started
 * by the presenter is flagged, so the next onCameraChanged stores its region in
 * lastIgnoredCameraChange instead of reporting it; onFilterClicked sends that stored region before
 * it changes tags. Several handlers take only the current value of query or selectedTags, through
 * firstElement, before they act.
 */
package ru.evnovel.guestapp.presentation.presenter.search

import com.arellomobile.mvp.InjectViewState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.toLatLong
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import app.di.AppComponentProvider
import app.rx2.exhaustive
import extensions.hasItems
import app.rx2.singleComputationToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeMaybe
import app.rx2.RxUtils.subscribeMaybeLogged
import app.rx2.RxUtils.subscribeObservable
import app.rx2.RxUtils.subscribeSingle
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.place.toLatLon
import ru.evnovel.guestapp.model.search.SearchListState
import ru.evnovel.guestapp.model.search.SearchStrategy
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter
import ru.evnovel.guestapp.presentation.view.main_search.SearchView
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceDiffUtilsCallback
import ru.evnovel.guestapp.ui.model.PriceLevel
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.usecase.search.GetTagsAction
import ru.evnovel.guestapp.usecase.search.SearchAction
import ru.evnovel.guestapp.usecase.search.SearchUseCase
import ru.evnovel.guestapp.utils.recycler.calculateDiff
import timber.log.Timber

/**
 * Presenter для поиска.
 */
@InjectViewState
class SearchPresenter : BaseMapPresenter<SearchView>() {

    /**
     * Set just before the presenter moves the camera. onCameraChanged consumes it once, so only
     * the very next camera change is skipped, whatever caused it.
     */
    private var ignoreCameraChange = false
    /**
     * Region of the last skipped camera change. The next change that is not skipped clears it, and
     * onFilterClicked passes it to the use case before updating tags.
     */
    private var lastIgnoredCameraChange: VisibleRegion? = null
    /**
     * Set by a ZoomToCoordinates action. The next onCameraChanged logs search-result analytics for
     * the region it reached and then resets the flag.
     */
    private var searchCameraZoomStarted = false

    @Inject
    lateinit var searchUseCase: SearchUseCase
    /**
     * Items last handed to the adapter. It is replaced only after a diff succeeds, and
     * sendSearchResultAnalytics counts places from it.
     */
    private var listState : List<DisplayableItem> = listOf()
    /**
     * List the next diff is computed against. updateAdapterList replaces it at once, before its
     * diff finishes, so each call diffs against the list from the call before it.
     */
    private var diffBaseList: List<DisplayableItem> = listOf()

    /** Места в алгоритмическом порядке. */
    private val sortedPlaces = mutableListOf<ShortPlace>()

    /**
     * Injection must come first because the next two steps use searchUseCase. The quad tree starts
     * empty, so the map has an index before any results arrive.
     */
    init {
        AppComponentProvider.get().getMapComponent().inject(this)
        addPlacesToQuadTree(emptyList())
        subscribeToSearchTitle()
    }

    //region пока выбрано место, оно должно быть показано в списке
    private fun addSelectedPlaceIfNeed(list: List<DisplayableItem>): List<DisplayableItem> {
        // Puts the selected place first. It is prepended only when it exists, is not already in
        // the list and no tags are selected; otherwise the list comes back unchanged. Example:
        // list [A, B] with selected C and no tags gives [C, A, B]; with any tag selected it stays
        // [A, B].
        val oldSelectedPlace = selectedPlace
        val newData = if (oldSelectedPlace != null
            && !list.contains(oldSelectedPlace)
            && searchUseCase.isTagsEmpty()
        ) {
            selectedPlace
        } else {
            null
        }

        return listOfNotNull(newData) + list
    }
    //endregion

    override fun getSortedPlaces(): List<ShortPlace> = sortedPlaces

    /** @return находится ли место в избранном списке */
    override fun isFavorite(id: Long): Boolean = searchUseCase.isFavorite(id)

    fun onActiveSearchResult() {
        searchUseCase.updateSearchStrategy(SearchStrategy.regionOrLocation)
        searchUseCase.zoomNextPlace()
    }

    fun onAllFiltersClick() {
        // The tags screen gets the tag set as it is at the click, taken once; later tag changes do
        // not reach that call.
        safeSubscribe {
            searchUseCase.selectedTags
                .firstElement()
                .subscribeMaybe(viewState::switchToTagsScreen)
        }
    }

    //<editor-fold desc="Ощущения камеры">
    override fun onCameraChanged(visibleRegion: VisibleRegion, zoom: Float) {
        // The base class sees every change, ignored ones included; only the presenter's own
        // handling below is skipped.
        super.onCameraChanged(visibleRegion, zoom)
        // Analytics run before the ignore check because a ZoomToCoordinates move sets this flag
        // and also asks for the change to be ignored, so that move is both logged and skipped.
        if (searchCameraZoomStarted) {
            searchCameraZoomStarted = false
            sendSearchResultAnalytics(visibleRegion)
        }
        if (ignoreCameraChange) {
            ignoreCameraChange = false
            lastIgnoredCameraChange = visibleRegion
            return
        }
        // A change that is not skipped makes any earlier skipped region stale.
        lastIgnoredCameraChange = null

        // сбрасываем выбранное место если выбран пустой поиск и движемся за границы видимого
        Maybe.zip(
            Maybe.just(visibleRegion),
            searchUseCase.query.firstElement(),
            searchUseCase.selectedTags.firstElement(),
            Function3 { region: VisibleRegion, query: String, tags: Set<Int> ->
                val selectedPlaceIsInvisible = selectedPlace?.let { place ->
                    query.isBlank() &&
                            tags.isEmpty() &&
                            !region.latLngBounds.contains(place.toLatLon())
                } ?: false
                // True only when a place is selected, the query is blank, no tags are chosen and
                // the place lies outside the visible bounds; with no selected place the result is
                // false.
                return@Function3 selectedPlaceIsInvisible
            }
        ).subscribeMaybe({ selectedPlaceIsInvisible ->
            if (selectedPlaceIsInvisible) {
                clearSelectedPlace()
            }
        })

        // Every camera change that was not skipped above reaches the use case here.
        searchUseCase.updateCameraPosition(visibleRegion)
    }
    //</editor-fold>

    //<editor-fold desc="Карусель">
    fun onCarouselPlaceFocused(
        currentCameraZoom: Float,
        place: ShortPlace,
        updateCamera: Boolean
    ) {
        // если нашли другие с этими координатами — показывать их все
        val zoomTo = searchUseCase.getTargetCoordinates(place)

        // When several places share the coordinates, the camera fits bounds around all of them,
        // with 310 passed as the padding. With one point it recenters at the current zoom. With no
        // points, or when updateCamera is false, null goes on to onPlaceFocused. Each real update
        // first calls ignoreNextCameraChange, so the move it causes is not handled as a user move.
        val cameraUpdate = when {
            updateCamera && zoomTo.size > 1 -> {
                ignoreNextCameraChange()
                val allPoints = LatLngBounds.builder()
                    .apply { zoomTo.forEach { include(it.toLatLong()) } }
                    .build()
                CameraUpdateFactory.newLatLngBounds(allPoints, 310)
            }
            updateCamera && zoomTo.hasItems() -> {
                ignoreNextCameraChange()
                CameraUpdateFactory.newLatLngZoom(
                    zoomTo.first().toLatLong(),
                    currentCameraZoom
                )
            }
            else -> null
        }

        onPlaceFocused(currentCameraZoom, place, cameraUpdate)
    }

    /**
     * Focus on the map scrolls the list to the same place, which keeps list and map in step.
     */
    override fun onPlaceFocusedOnMap(place: ShortPlace) {
        viewState.scrollListToPlace(place)
    }
    //</editor-fold>

    fun onClearFiltersClicked() {
        // Clears every selected tag, price tags included, since price levels are kept in the same
        // set.
        searchUseCase.updateSelectedTagsIds(setOf())
    }

    /**
     * Shows the same default title that onParamsReceived uses for a blank query, with the second
     * setQuery argument false.
     */
    fun onClearSearchClicked() {
        viewState.setQuery(
            resourceManager.getString(R.string.active_search_title),
            false
        )
        searchUseCase.updateSearchStrategy(SearchStrategy.location)
        searchUseCase.updateQuery("")
    }

    /** Пользователь выбрал фильтры */
    fun onFilterClicked(prices: List<PriceLevel>, isSelected: Boolean, placeTag: Int?) {
        // The new set starts from the current tags. placeTag is added or removed according to
        // isSelected, and then each price level is added or removed according to its own
        // isSelected. A null placeTag leaves that step out. Example: current {5, 10}, placeTag 7
        // selected, prices [10 off, 11 on] gives {5, 7, 11}.
        safeSubscribe {
            subscribeMaybeLogged(
                searchUseCase.selectedTags.firstElement()
                    .map { s ->
                        val newSet = s.toMutableSet()
                        if (isSelected) {
                            placeTag?.let { newSet.add(it) }
                        } else {
                            placeTag?.let { newSet.remove(it) }
                        }
                        // обрабатываем фильтры ценовых категорий
                        for (level in prices) {
                            if (level.isSelected) {
                                newSet.add(level.id)
                            } else {
                                newSet.remove(level.id)
                            }
                        }
                        return@map newSet
                    }
                    .doOnSuccess { newTags ->
                        // при установке новых фильтров, если выбранное место не попадет в
                        // результаты поиска, его нужно сбросить
                        val availableTags = selectedPlace?.tags?.map { it.value.id }?.toSet() ?: emptySet()
                        // The selection is cleared when any new tag is missing from the place's
                        // tags. An empty new set keeps it, because all() over nothing is true.
                        // With no selected place, availableTags is empty, so any non-empty set
                        // calls clearSelectedPlace.
                        if (!newTags.all { availableTags.contains(it) }) {
                            clearSelectedPlace()
                        }
                    }
            ) { newTags ->
                if (lastIgnoredCameraChange != null) {
                    searchUseCase.updateCameraPosition(lastIgnoredCameraChange!!)
                }
                searchUseCase.updateSelectedTagsIds(newTags)
            }
        }
    }

    /**
     * Tags and places are subscribed once, when the first view attaches; the title subscription
     * already started in init.
     */
    override fun onFirstViewAttach() {
        loadTags()
        subscribeToPlaces()
    }

    fun onListStateChanged(newState: Int) {
        // Only 3, 4 and 6 are mapped; any other value leaves the list state unchanged.
        if (newState == 3) {
            searchUseCase.updateListState(SearchListState.EXPANDED)
        }
        if (newState == 4 || newState == 6) {
            searchUseCase.updateListState(SearchListState.COLLAPSED)
        }
    }

    /** Получение параметров */
    fun onParamsReceived(params: SearchParamsData) {
        // Every branch clears the selected place. With isNewSearch, Default and Query reset the
        // tags to empty, while TagId replaces them with params.id and clears the query. Without
        // it, TagId adds params.id to the current set. Example: current {1} and params.id {2} give
        // {2} for a new search and {1, 2} otherwise.
        when (params) {
            is SearchParamsData.Default -> {
                clearSelectedPlace()
                // при этом сценарии сбрасываем теги
                if (params.isNewSearch) {
                    searchUseCase.updateSelectedTagsIds(emptySet())
                }
            }
            is SearchParamsData.Query -> {
                clearSelectedPlace()
                if (params.isNewSearch) {
                    searchUseCase.updateSelectedTagsIds(emptySet())
                }
                searchUseCase.updateQuery(params.query)
                val query = params.query
                // A blank query shows the default active-search title, and setQuery then gets
                // false as its second argument.
                val queryText = if (query.isBlank()) {
                    resourceManager.getString(R.string.active_search_title)
                } else {
                    query
                }
                viewState.setQuery(queryText, params.query.isNotBlank())
            }
            is SearchParamsData.TagId -> {
                safeSubscribe {
                    searchUseCase.selectedTags
                        .firstElement()
                        .subscribeMaybe({ selectedTags ->
                            val newTags = if (params.isNewSearch) {
                                params.id
                            } else {
                                selectedTags + params.id
                            }
                            // Only this call passes isNewSearch on as a second argument to
                            // updateSelectedTagsIds.
                            searchUseCase.updateSelectedTagsIds(newTags, params.isNewSearch)
                            if (params.isNewSearch) {
                                searchUseCase.updateQuery("")
                                viewState.setQuery(
                                    resourceManager.getString(R.string.active_search_title),
                                    false
                                )
                            }
                        })
                }
                // Runs right after the subscription is created and does not wait for the tag
                // update inside it.
                updateLocationState()
            }
        }
        clearSelectedPlace()
    }

    fun onReloadClicked() {
        // A reload passes the current query, taken once, back into updateQuery unchanged.
        safeSubscribe {
            searchUseCase.query
                .firstElement()
                .subscribeMaybe(searchUseCase::updateQuery)
        }
    }

    fun onSearchClicked() {
        // As with the tags screen, the tag set is read once, at the click.
        safeSubscribe {
            searchUseCase.selectedTags
                .firstElement()
                .subscribeMaybe(viewState::switchToActiveSearchScreen)
        }
    }

    /** Событие скрытия места из списка. */
    fun onSearchHide(placeId: Long, position: Int) {
        searchUseCase.logSearchListHide(placeId, position)
    }

    /** Событие скрола списка.
     * @param scrollDirection направление скрола
     * @param placeId идентификатор места
     * @param offset позиция в списке */
    fun onSearchResultScrolled(scrollDirection: Events.SearchResultsScrollDirection, placeId: Long, offset: Int) {
        searchUseCase.logSearchListScroll(scrollDirection, placeId, offset)
    }

    /** Пользователь выбрал теги. */
    fun onTagsSelected(selectedTagsId: Set<Int>) {
        // The filters view is updated here directly, and the title subscription also updates it on
        // the same selectedTags emission.
        searchUseCase.updateSelectedTagsIds(selectedTagsId)
        viewState.updateFiltersView(selectedTagsId)
    }

    override fun onUserStartCameraMove() {
        viewState.hideBottomSheet()
    }

    private fun ignoreNextCameraChange() {
        // Only sets the flag; the next onCameraChanged clears it.
        ignoreCameraChange = true
    }

    //<editor-fold desc="Загрузка тегов">
    private fun loadTags() {
        // Work runs on the IO scheduler and results arrive on the main thread; errors are only
        // logged under TAG.
        safeSubscribe {
            searchUseCase.getTags()
                .singleIoToMain()
                .subscribe(::processTagsAction, Timber.tag(TAG)::e)
        }
    }

    private fun processTagsAction(action: GetTagsAction) {
        // Only ShowTags changes the view. Errors and empty results leave the price filter
        // uninitialised.
        when (action) {
            is GetTagsAction.ShowTags -> {
                // формируем фильтр цен
                val levels = getCostRates(action.tagGroups)
                viewState.initFiltersView(levels)
            }
            is GetTagsAction.ShowError -> {
                // nothing
            }
            is GetTagsAction.Empty -> {
                // nothing
            }
        }.exhaustive
    }

    /**
     * Получение категорий цен.
     * @param tagGroups группы тегов, среди которых ищем категорию цен
     * @return уровни цен
     */
    private fun getCostRates(tagGroups: List<PlaceTagGroup>): List<PriceLevel> {
        // Only the first group of type PRICE is used; with none, the list is empty. Titles follow
        // tag order: the first tag gets one currency symbol, the second two, and so on. Example:
        // three price tags give one, two and three symbols.
        val priceLevels = mutableListOf<PriceLevel>()
        val costGroup = tagGroups.firstOrNull { it.type == PlaceTag.Type.PRICE }
        costGroup?.tags?.forEachIndexed { index, priceTag ->
            priceLevels.add(PriceLevel(priceTag.id, getPriceLevelTitle(index + 1)))
        }
        return priceLevels
    }

    /**
     * Изображение категорий цен
     */
    private fun getPriceLevelTitle(id: Int): String =
        resourceManager.getString(R.string.currency_symbol).repeat(id)
    //</editor-fold>

    /** Подписка на изменение заголова в аппбаре. */
    private fun subscribeToSearchTitle() {
        // Recomputed on every emission of selectedTags. A specific title appears only when exactly
        // one of the tags 100, 3 and -1 is present; none of them, or several, give an empty title.
        // Example: {100, 5} gives the pre-order title, and {100, 3} gives an empty one.
        safeSubscribe {
            subscribeObservable(searchUseCase.selectedTags) { selectedTags ->
                val preOrderActive = selectedTags.contains(100)
                val reservationActive = selectedTags.contains(3)
                val checkInActive = selectedTags.contains(-1)

                val title = when {
                    preOrderActive && !reservationActive && !checkInActive ->
                        resourceManager.getString(R.string.search_preorder_title)
                    checkInActive && !preOrderActive && !reservationActive ->
                        resourceManager.getString(R.string.search_check_in_title)
                    reservationActive && !preOrderActive && !checkInActive ->
                        resourceManager.getString(R.string.search_reservation_title)
                    else -> ""
                }
                viewState.setTitle(title)
                viewState.updateFiltersView(selectedTags)
            }
        }
    }

    //<editor-fold desc="Результаты поиска">
    private fun sendSearchResultAnalytics(cameraLatLngBounds: VisibleRegion) {
        // Количество мест в текущем видимом регионе
        val placesInVisibleBounds = listState
            .filterIsInstance<ShortPlace>()
            .filter { cameraLatLngBounds.latLngBounds.contains(it.toLatLon()) }
            .count()

        // Расстояние от пользователя до ближайшего места.
        val minDistance = searchUseCase.getUserLocation()?.let {
            // The smallest getDistanceTo over the listed places, truncated to Int. It is null when
            // the user location is unknown or the list holds no places.
            listState
                .filterIsInstance<ShortPlace>()
                .minOfOrNull { place ->
                    place.getDistanceTo(it.toLocation())
                }?.toInt()
        }

        // Reports the places inside the region, the full list size including non-place items, and
        // the nearest distance.
        searchUseCase.logSearchSearchResultsShown(
            placesInVisibleBounds,
            listState.size,
            minDistance
        )
    }

    private fun subscribeToPlaces() {
        // Actions are observed on the main thread because processSearchAction changes view state,
        // sortedPlaces and the quad tree.
        safeSubscribe {
            subscribeObservable(
                searchUseCase.searchActionObservable()
                    .observeOn(AndroidSchedulers.mainThread()),
                ::processSearchAction
            )
        }
    }

    private fun processSearchAction(action: SearchAction) {
        when (action) {
            is SearchAction.ShowList -> {
                // The selected place is prepended when needed. The quad tree and sortedPlaces get
                // only ShortPlace items, while the adapter gets the full list with every other
                // item kind.
                val searchData = action.data
                val newPlaces = addSelectedPlaceIfNeed(searchData)
                val places = newPlaces.filterIsInstance<ShortPlace>()
                addPlacesToQuadTree(places)
                // сортировка мест по убыванию рейтинга
                sortedPlaces.clear()
                sortedPlaces.addAll(places.sortedByDescending { it.rating })
                updateAdapterList(newPlaces, action.willZoom)
            }
            is SearchAction.ShowToolbarLoader -> viewState.showToolbarLoader()
            is SearchAction.ClearMapPins -> {
                // Pins and the sorted order are emptied and the selection is cleared, but the
                // adapter list stays as it was.
                addPlacesToQuadTree(emptyList())
                sortedPlaces.clear()
                clearSelectedPlace()
            }
            is SearchAction.ZoomToCoordinates -> {
                // Both flags are set before the move. The camera change that follows is logged for
                // analytics and then skipped, so it neither clears the selection nor reports a
                // region.
                searchCameraZoomStarted = true
                ignoreNextCameraChange()
                moveCameraToPoints(action.coordinates)
            }
            is SearchAction.ShowError -> {
                // Error data replaces the list with willZoom left false.
                updateAdapterList(action.data)
                viewState.showError(action.errorText)
            }
        }
    }

    private fun updateAdapterList(newList: List<DisplayableItem>, willZoom: Boolean = false) {
        // oldList is captured before diffBaseList is overwritten; reading it afterwards would diff
        // the new list against itself.
        val oldList = diffBaseList
        diffBaseList = newList
        safeSubscribe {
            subscribeSingle(
                (Single.fromCallable {
                    // The diff is computed off the main thread against the list passed to the
                    // previous call; diffs run one at a time in call order, and listState is
                    // replaced on success, so it matches what the adapter actually shows.
                    ShortPlaceDiffUtilsCallback(oldList, newList).calculateDiff(newList)
                })
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // Set in doOnSuccess on the main thread, before the subscriber below shows
                        // the content.
                        listState = it.data
                    }
            ) {
                // An EmptyItem in the new list opens the bottom sheet; a list without one does not
                // close it.
                val emptyItem = newList.filterIsInstance<EmptyItem>().firstOrNull()
                if (emptyItem != null) {
                    viewState.showBottomSheet()
                }
                // если выбрано место, то не скроллим адаптер
                viewState.showContent(it, selectedPlace == null && !willZoom)
            }
        }
    }
    //</editor-fold>

    companion object {
        /**
         * Log tag for errors from loading tags.
         */
        private const val TAG = "SearchPresenter"
    }
}
