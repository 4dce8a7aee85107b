/*
 * Backs a map screen that pairs map markers with a carousel list of places. On first attach it
 * shows loading placeholders, then gets the places from the MapParams variant: a fixed list is
 * sorted locally, and every other variant is loaded through the use case. Each result passes
 * through processAction into updateAdapterList. That method feeds the places to the quad tree,
 * keeps a copy sorted by rating and pushes a list diff to the view. Focus changes in the carousel
 * become camera updates that are passed to the base presenter.
 */
package ru.evnovel.guestapp.presentation.presenter.map

import app.di.AppComponentProvider
import app.rx2.isNotNullOrEmpty
import app.rx2.singleComputationToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeSingle
import app.rx2.subscribeSingleLogged
import com.google.android.gms.maps.model.LatLngBounds
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.toLatLong
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.google.android.gms.maps.CameraUpdateFactory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.map.PlacesListMapView
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceDiffUtilsCallback
import ru.evnovel.guestapp.usecase.place.map.PlacesAction
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase
import ru.evnovel.guestapp.utils.recycler.calculateDiff

class PlacesListMapPresenter(
    private val params: MapParams
) : BaseMapPresenter<PlacesListMapView>() {

    @Inject
    internal lateinit var useCase: PlacesUseCase

    private val sortedPlaces: MutableList<ShortPlace> = mutableListOf()

    override fun getSortedPlaces(): List<ShortPlace> = sortedPlaces

    private var listState: List<DisplayableItem> = emptyList()

    init {
        AppComponentProvider.get().getMapComponent().inject(this)

        // Feeds the quad tree an empty list so it is set before any result arrives;
        // updateAdapterList feeds it again with each new list.
        addPlacesToQuadTree(emptyList())
    }

    override fun onFirstViewAttach() {
        refreshPlaces()
    }

    private fun fetchPlaces(placesObservable: Single<PlacesAction>) {
        safeSubscribe {
            placesObservable
                .singleIoToMain()
                .subscribeSingle { processAction(it) }
        }
    }

    private fun processAction(action: PlacesAction) {
        when (action) {
            is PlacesAction.ShowPlaces -> updateAdapterList(action.places)

            is PlacesAction.ShowError -> {
                // The error still carries a list, so the adapter is updated first, for example to
                // clear the loading placeholders, and only then is the message shown.
                updateAdapterList(action.data)
                viewState.showError(action.errorText)
            }
        }
    }

    private fun refreshPlaces() {
        // Placeholders go through the same ShowPlaces path, so the real result is diffed against
        // them. Because they contain no ShortPlace, sortedPlaces is emptied until data arrives.
        processAction(PlacesAction.ShowPlaces(List(EXPANDED_LIST_LOADING_ITEMS_COUNT) {
            LoadingItem
        }))
        when (params) {
            is MapParams.FixedPlacesParams -> {
                showCompilationPlaces(params.places)
            }
            is MapParams.NetworkPlacesPrams -> {
                fetchPlaces(useCase.getNetworkPlaces(params.networkId))
            }
            is MapParams.CampaignPlacesParams -> {
                fetchPlaces(useCase.getCampaignPlaces(params.campaignId))
            }
            is MapParams.CouponPlacesParams -> {
                fetchPlaces(useCase.getCouponPlaces(params.couponId))
            }
            is MapParams.AbonementPlacesParams -> {
                fetchPlaces(useCase.getAbonementPlaces(params.abonementId))
            }
            is MapParams.GiftPlacesParams -> {
                fetchPlaces(useCase.getGiftPlaces(params.giftId))
            }
        }
    }

    private fun showCompilationPlaces(places: List<ShortPlace>) {
        // After a 1200 ms delay, the fixed places are sorted by descending rating on the
        // computation scheduler and then shown on the main thread.
        Single.just(places)
            .delay(1200, TimeUnit.MILLISECONDS)
            .map { placesList -> placesList.sortedByDescending { it.rating } }
            .singleComputationToMain()
            .subscribeSingleLogged { processAction(PlacesAction.ShowPlaces(it)) }
    }

    private fun updateAdapterList(
        newListState: List<DisplayableItem>,
        willZoom: Boolean = false
    ) {
        // Only ShortPlace items are kept. Five LoadingItem entries, for example, yield an empty
        // list.
        val placesList = mutableListOf<ShortPlace>()
        newListState.forEach {
            if (it is ShortPlace)
                placesList.add(it)
        }

        addPlacesToQuadTree(placesList)
        this.sortedPlaces.run {
            clear()
            // The sort is stable, so places with equal ratings keep their incoming order.
            addAll(placesList.sortedByDescending { it.rating })
        }
        // The previous list is captured before it is overwritten, because the diff needs both
        // lists.
        val oldList = listState
        listState = newListState
        safeSubscribe {
            // The diff is computed against the list passed to the previous call; diffs run one at
            // a time in call order, so each compares with what the adapter last received.
            Single.fromCallable { ShortPlaceDiffUtilsCallback(oldList, newListState).calculateDiff(newListState) }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSingle {
                    // willZoom is left at false in every call here, so the view focuses on the
                    // first element exactly when no place is selected.
                    viewState.showContent(
                        diff = it,
                        focusOnFirstElement = selectedPlace == null && !willZoom,
                        isLocationEnabled = useCase.locationState is LocationState.LocationEnabled
                    )
                }
        }
    }

    fun onBackClick() {
        viewState.close()
    }

    fun onCarouselPlaceFocused(
        previousZoom: Float,
        place: ShortPlace,
        shouldZoomToPlace: Boolean
    ) {
        val focusOnPlaceCoordinates = useCase.getTargetCoordinates(place)
        val cameraUpdateToFocusOnPlace = when {
            // With several target coordinates, the camera fits bounds that enclose all of them
            // with 310 px of padding. With exactly one, it centres on that point and keeps
            // previousZoom. With none, or when zooming is off, it passes null.
            shouldZoomToPlace && focusOnPlaceCoordinates.size > 1 -> {
                val latLngBounds = LatLngBounds.builder()
                focusOnPlaceCoordinates.forEach { latLngBounds.include(it.toLatLong()) }
                CameraUpdateFactory.newLatLngBounds(
                    latLngBounds.build(),
                    310
                )
            }

            shouldZoomToPlace && focusOnPlaceCoordinates.isNotNullOrEmpty() -> {
                CameraUpdateFactory.newLatLngZoom(
                    focusOnPlaceCoordinates.first().toLatLong(),
                    previousZoom
                )
            }

            else -> null
        }
        super.onPlaceFocused(previousZoom, place, cameraUpdateToFocusOnPlace)
    }

    override fun onPlaceClicked(place: ShortPlace) {
        // Only a fixed list and a campaign get their own analytics source; every other variant is
        // reported as OTHER.
        val source = when (params) {
            is MapParams.FixedPlacesParams -> Events.PlaceScreenSource.LIST
            is MapParams.CampaignPlacesParams -> Events.PlaceScreenSource.CAMPAIGN
            else -> Events.PlaceScreenSource.OTHER
        }
        // An origin is sent only for a fixed compilation whose compilationId is non-null.
        val origin = if (params is MapParams.FixedPlacesParams) params.compilationId?.toString() else null
        viewState.switchToPlacesScreen(place.idAfisha, source, origin)
    }

    override fun onPlaceFocusedOnMap(place: ShortPlace) {
        viewState.scrollListToPlace(place)
    }

    override fun onUserStartCameraMove() {
        viewState.hideBottomSheet()
    }

    override fun isFavorite(id: Long): Boolean = useCase.isFavorite(id)

    companion object {

        private const val TAG = "PlacesListMapPresenter"

        // The number of loading placeholders shown before the first result arrives.
        const val EXPANDED_LIST_LOADING_ITEMS_COUNT = 5
    }
}
