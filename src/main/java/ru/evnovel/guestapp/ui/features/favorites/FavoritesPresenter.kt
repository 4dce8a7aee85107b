/*
 * Runs the favorites screen: it loads favorite places through the use case, turns each emitted
 * state into a FavoritesScreenAction on the background scheduler, and applies it in processAction
 * on the main thread. ShowPlaces and ShowEmpty store the raw and city-grouped places, refresh the
 * quad tree and the rating-sorted list off the main thread, and then update the view. listState
 * remembers what the list last showed, so the first-load delay and the loading placeholders apply
 * only while it is empty. An orientation change rebuilds the list from the stored grouped places
 * without loading again.
 */
package ru.evnovel.guestapp.ui.features.favorites

import com.google.android.gms.maps.model.LatLngBounds
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.toLatLong
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import app.di.AppComponentProvider
import app.rx2.isNotNullOrEmpty
import app.rx2.observableIoToMain
import app.rx2.singleIoToIo
import app.rx2.singleIoToMain
import app.rx2.RxUtils.subscribeObservable
import app.rx2.RxUtils.subscribeSingle
import app.rx2.RxUtils.subscribeSingleLogged
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import io.reactivex.Single
import javax.inject.Inject
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase
import schedulers.SchedulerProvider

class FavoritesPresenter : BaseMapPresenter<FavoritesView>() {
    @Inject
    internal lateinit var useCase: FavoritesScreenUseCase

    /**
     * Returned as-is by getSortedPlaces, so it is refilled in place instead of being replaced.
     */
    private val sortedPlacesList = mutableListOf<ShortPlace>()

    /**
     * Items the list shows now, loading placeholders included; empty means nothing has been shown
     * yet.
     */
    private var listState: List<DisplayableItem> = emptyList()
    private var rawPlaces: List<ShortPlace> = emptyList()
    private var rawGroupedPlaces: Map<City?, List<ShortPlace>> = emptyMap()
    /**
     * Read inside map steps on the background scheduler, so writes must be visible across threads.
     */
    @Volatile
    private var currentIsVerticalState = true

    init {
        AppComponentProvider.get().getMapComponent().inject(this)
        addPlacesToQuadTree(emptyList())
    }

    // Every place shown on this screen is a favorite
    override fun isFavorite(id: Long): Boolean = true
    override fun getSortedPlaces(): List<ShortPlace> = sortedPlacesList

    /**
     * A delay of 600 ms is used only while listState is empty, as on first open; later reloads
     * pass 0.
     */
    private fun loadFavorites() = safeSubscribe {
        subscribeObservable(
            useCase
                .loadFavorites(if (listState.isEmpty()) LOADING_DELAY_IN_MILLIS else 0)
                .observeOn(SchedulerProvider.background())
                .map { it.toFavoritesScreenAction(resourceManager, currentIsVerticalState) }
                .observableIoToMain(), ::processAction
        )
    }

    private fun logOpenScreenEvent(list: List<ShortPlace>) =
        useCase.logFavoritesScreenShowEvent(list)

    /**
     * With moveCamera and two or more coordinates, the camera fits bounds around all of them with
     * 310 px padding; with one, it centers on it at the given zoom; otherwise update stays null
     * and the camera is not moved.
     */
    fun onCarouselPlaceFocused(zoom: Float, place: ShortPlace, moveCamera: Boolean) {
        var update: CameraUpdate? = null
        val coords = useCase.getTargetCoordinates(place)
        if (moveCamera && coords.size > 1) {
            val bounds = LatLngBounds.builder()
            coords.forEach {
                bounds.include(it.toLatLong())
            }
            update = CameraUpdateFactory.newLatLngBounds(bounds.build(), 310)
        } else if (moveCamera && coords.isNotNullOrEmpty())
            update = CameraUpdateFactory.newLatLngZoom(coords.first().toLatLong(), zoom)
        onPlaceFocused(zoom, place, update)
    }

    private fun processAction(action: FavoritesScreenAction) {
        when (action) {
            is FavoritesScreenAction.ShowPlaces -> {
                val (displayableItems, groupedPlaces) = action.places
                rawPlaces = action.rawPlaces
                rawGroupedPlaces = groupedPlaces
                updateMarkers()
                showContent(displayableItems)
                // Runs on every ShowPlaces, including the one produced by removing a place.
                logOpenScreenEvent(action.rawPlaces)
            }
            is FavoritesScreenAction.ShowEmpty -> {
                rawPlaces = emptyList()
                rawGroupedPlaces = emptyMap()
                updateMarkers()
                viewState.showEmpty()
            }
            is FavoritesScreenAction.ShowLoading -> {
                // Placeholders replace only an empty list, so a reload keeps the current items on
                // screen.
                if (listState.isEmpty()) {
                    showLoading()
                }
            }
            is FavoritesScreenAction.ShowError -> viewState.showError(action.errorText)
        }
    }


    /**
     * The parameter shadows the property, hence the explicit this when storing it.
     */
    private fun showContent(listState: List<DisplayableItem>, isLoading: Boolean = false) {
        viewState.showContent(listState, selectedPlace == null, isLoading)
        this.listState = listState
    }

    /**
     * After this listState is no longer empty, so later loads skip both the delay and further
     * placeholders.
     */
    private fun showLoading() {
        val list = mutableListOf<DisplayableItem>()
        (0 until EXPANDED_LIST_LOADING_ITEMS_COUNT).forEach { _ ->
            list.add(LoadingItem)
        }
        this.listState = list
        showContent(this.listState, isLoading = true)
    }

    override fun onPlaceFocusedOnMap(place: ShortPlace) = viewState.scrollListToPlace(place)

    override fun onPlaceClicked(place: ShortPlace) =
        viewState.switchToPlacesScreen(place.idAfisha, Events.PlaceScreenSource.FAVORITES, null)

    private fun updateMapPlaces(list: List<ShortPlace>) {
        addPlacesToQuadTree(list)
        sortedPlacesList.clear()
        // For ratings 3.5, 4.8 and 4.1 the list becomes 4.8, 4.1, 3.5.
        sortedPlacesList.addAll(list.sortedByDescending { it.rating })
    }

    private fun updateMarkers() = safeSubscribe {
        // rawPlaces is captured when updateMarkers is called, so it must be assigned before this
        // call.
        subscribeSingleLogged(Single.just(rawPlaces).singleIoToIo()) {
            updateMapPlaces(it)
        }
    }

    /**
     * Regroups the places already held; no new load is made.
     */
    private fun updatePlaceList(isVerticalState: Boolean) = safeSubscribe {
        subscribeSingle(
            Single.just(rawGroupedPlaces)
                .observeOn(SchedulerProvider.background())
                .map { it.toDisplayableItems(resourceManager, isVerticalState) }
                .singleIoToMain()
        ) { items ->
            showContent(items)
            // Keeps only items that are places, dropping other displayable items.
            logOpenScreenEvent(items.filterIsInstance<ShortPlace>())
        }
    }

    fun updateFavorites() {
        loadFavorites()
    }

    /**
     * The removal result goes through the same action mapping and processAction as a load.
     */
    fun removeFromFavorites(placeToDelete: ShortPlace) = safeSubscribe {
        subscribeSingle(
            useCase
                .removeFromFavorites(placeToDelete)
                .observeOn(SchedulerProvider.background())
                .map {
                    it.toFavoritesScreenAction(
                        resourceManager,
                        currentIsVerticalState
                    )
                }
                .singleIoToMain(),
            ::processAction
        )
    }

    fun onRecyclerOrientationChanged(currentIsVerticalState: Boolean) {
        // Rebuilds only on a real change; the new value is passed in because the field still holds
        // the old one until the next line.
        if (currentIsVerticalState != this.currentIsVerticalState) {
            updatePlaceList(currentIsVerticalState)
            this.currentIsVerticalState = currentIsVerticalState
        }
    }

    fun onReloadClick() = loadFavorites()

    override fun onUserStartCameraMove() {
        viewState.hideBottomSheet()
    }

    companion object {
        private const val EXPANDED_LIST_LOADING_ITEMS_COUNT = 4
        private const val LOADING_DELAY_IN_MILLIS = 600L
    }
}
