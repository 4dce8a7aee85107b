/*
 * Loads places tied to a network, campaign, abonement, coupon or gift and turns them into map
 * screen actions. Each public loader passes its repository call to fetchLocationAndDoAction. That
 * method resolves the last known location, queries places near it and sorts them by rating. It
 * then wraps them as ShowPlaces, or as ShowError when the query fails. The resolved location is
 * kept in a shared field that getTargetCoordinates later reads to decide what the map should fit,
 * so that method reflects the most recent load.
 */
package ru.evnovel.guestapp.usecase.place.map

import ru.platius.mobile.R

import android.location.Location

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.toCoordinates
import com.redmadrobot.plazius.model.app.toLocation

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Optional

import milalia.usecase.RxDisposableHolder

import extensions.toDisplayableItems
import app.rx2.toSingle
import app.rx2.toSingletonList

import app.resources2.ResourceManager

import ru.evnovel.guestapp.core.utils.toNullable
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository
import ru.evnovel.guestapp.utils.getErrorMessage

import timber.log.Timber

class PlacesUseCase(
    private val locationRepository: LocationRepository,
    private val repository: NetworkCampaignPlacesRepository,
    private val favoritePlacesRepository: FavoritePlacesRepository,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    /**
     * Starts at the default coordinates, so calling getTargetCoordinates before any load treats
     * the user's location as unknown and returns only the place.
     */
    private var location: Location = locationRepository.defaultCoordinates.toLocation()

    fun isFavorite(favoriteId: Long): Boolean = favoritePlacesRepository.isFavorite(favoriteId)

    fun getNetworkPlaces(networkId: String): Single<PlacesAction> =
        fetchLocationAndDoAction { repository.getNetworkPlaces(networkId, it) }

    fun getCampaignPlaces(campaignId: String): Single<PlacesAction> =
        fetchLocationAndDoAction { repository.getCampaignPlaces(campaignId, it) }

    fun getAbonementPlaces(abomentId: String): Single<PlacesAction> =
        fetchLocationAndDoAction { repository.getAbonementPlaces(abomentId, it) }

    fun getCouponPlaces(couponId: String): Single<PlacesAction> =
        fetchLocationAndDoAction { repository.getCouponPlaces(couponId, it) }

    fun getGiftPlaces(giftId: Long): Single<PlacesAction> =
        fetchLocationAndDoAction { repository.getGiftPlaces(giftId, it) }

    val locationState: LocationState get() = locationRepository.locationState

    private fun fetchLocationAndDoAction(action: (Coordinates) -> Single<List<ShortPlace>>): Single<PlacesAction> {
        val defaultLocation = locationRepository.defaultCoordinates.toLocation()
        // observeOn runs the flatMap body on the main thread, which is where the location field is
        // written. onErrorReturn sits inside flatMap, so only failures of the places query become
        // ShowError, while an error from lastLocation itself reaches the subscriber.
        return locationRepository.lastLocation
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(
                {
                    // Falls back to the default location when the last one is unknown
                    location = it.toNullable() ?: defaultLocation
                    // Ratings of 3, 5 and 4 come out as 5, 4 and 3, so the best-rated places lead
                    // the list.
                    action(Coordinates(location.latitude, location.longitude))
                        .map { it.sortedByDescending { it.rating } }
                        .flatMap(::handlePlacesResult)
                        .onErrorReturn { handleError(it) }
                }
            )
    }

    private fun handleError(error: Throwable): PlacesAction {
        Timber.tag(TAG).d(error)
        val errorMsg = error.getErrorMessage(resourceManager, crashReporter, TAG)
        // The same message appears both as a single stub list item and as the separate error text.
        return PlacesAction.ShowError(StubItem(errorMsg, false).toSingletonList(), errorMsg)
    }

    private fun handlePlacesResult(places: List<ShortPlace>): Single<PlacesAction> {
        val displayableItems = places.toDisplayableItems()
        // When toDisplayableItems returns null, a single empty-state item built from string
        // resources takes its place, so ShowPlaces carries a non-null list.
        val list = when {
            displayableItems != null -> displayableItems
            else -> EmptyItem(
                resourceManager.getString(R.string.empty_places_title),
                resourceManager.getString(R.string.empty_places_description)
            ).toSingletonList()
        }
        return PlacesAction.ShowPlaces(list).toSingle()
    }

    // The user's location is included only when it is known and close enough to the place
    fun getTargetCoordinates(place: ShortPlace): List<Coordinates> {
        val defaultLocation = locationRepository.defaultCoordinates.toLocation()
        return listOfNotNull(
            if (location.toCoordinates() != defaultLocation.toCoordinates() && place.getDistanceTo(location) < MAX_DISTANCE_TO_ZOOM_WITH_LOCATION) {
                location.toCoordinates()
            } else null,
            place.coordinates
        )
    }

    fun onDestroy() = dispose()

    private companion object {
        private const val TAG = "PlacesUseCase"

        const val MAX_DISTANCE_TO_ZOOM_WITH_LOCATION = 2000
    }
}
