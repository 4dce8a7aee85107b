/*
 * Provides a paged feed of marketing campaigns around the user's location or the current city's
 * center. A LocationPaginator drives loading: for each page it passes a location, offset, page
 * size and refresh flag to the API call, which picks the query point, loads the page from the
 * repository and wraps each item with its distance. Construction and reload() read the location
 * state and reload the paginator with a location or null. Callers observe states, page forward or
 * back, and call clear or onDestroy to release subscriptions.
 */
package ru.evnovel.guestapp.usecase.campaign

import android.location.Location

import app.analytics.AnalyticsTracker

import milalia.usecase.RxDisposableHolder

import app.pagination.LocationPaginator
import app.pagination.PaginationState

import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.toCoordinates
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.evnovel.model.storage.PersistentStorage

import io.reactivex.Observable

import ru.evnovel.guestapp.core.utils.toNullable
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository

class CampaignsListUseCase(
    private val repository: CampaignsListRepository,
    private val persistentStorage: PersistentStorage,
    private val locationRepository: LocationRepository,
    private val analytics: AnalyticsTracker
) : RxDisposableHolder() {

    /**
     * Releases both this holder's subscriptions and the paginator's own.
     */
    fun clear() {
        dispose()
        paginator.dispose()
    }

    companion object {
        /**
         * Meters, since Location.distanceTo returns meters; a location farther than this from the
         * city center is ignored.
         */
        private const val MAX_DISTANCE_TO_CENTER = 50_000f
    }

    private val paginator: LocationPaginator<MarketingCampaignFeedDisplayableItem> = LocationPaginator.create {
        setApiCall { location, offset, pageSize, hot ->
            // if location != null && location.distanceTo(currentCity.center) > MAX_DISTANCE_TO_CENTER -> use currentCity.center
            // non-null location or non-null coordinates is required
            // coordinates = non-null location or currentCity.center
            val currentCity = persistentStorage.storage().getCurrentCity()
            // A current city must be stored, or the !! throws; its center is the default query
            // point.
            var coordinates = currentCity!!.center
            val responseLocation = location?.let {
                // Example: a location 60 km from the center exceeds 50,000 m, so responseLocation
                // is null, the query uses the center and every item's distance is null.
                if (it.distanceTo(coordinates.toLocation()) > MAX_DISTANCE_TO_CENTER) {
                    null
                } else {
                    it
                }
            }
            // The user's coordinates replace the center only when the location passed the radius
            // check.
            responseLocation?.toCoordinates()?.let { target -> coordinates = target }

            // The paginator's hot flag is sent as refresh.
            repository.loadCampaignsList(limit = pageSize,
                offset = offset,
                lat = coordinates.lat,
                lon = coordinates.lon,
                refresh = hot).map { list ->
                list.map { source ->
                    val organizationInfo = source.organization
                    // Distance is measured from the user's location, not the query point, so it
                    // stays null without a usable location or organization coordinates.
                    val distance = organizationInfo?.coordinates?.let {
                        responseLocation?.distanceTo(it.toLocation())?.toDouble()
                    }
                    MarketingCampaignFeedDisplayableItem(source.marketingCampaign,
                        source.organization,
                        source.network,
                        distance)
                }
            }
        }
        setMinDistance(0)
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so paginator is already set
     * here; moving this block above it would reach an unassigned property.
     */
    init {
        checkLocationAndUpdate()
    }

    fun subscribeToCampaignsObservable(): Observable<PaginationState<MarketingCampaignFeedDisplayableItem, Location>> =
        paginator.stateSubject

    fun loadNextPage() = paginator.requestNext()

    fun loadPrevPage() = paginator.requestPrev()

    fun isLocationEnabled() = (locationRepository.locationState is LocationState.LocationEnabled)

    /**
     * Drops current subscriptions before starting a new location lookup and reload.
     */
    fun reload() {
        dispose()
        checkLocationAndUpdate()
    }

    fun logFeedListScroll(direction: Events.FeedListScrollDirection,
                          feedStartPositionId: String,
                          feedStartPositionName: String,
                          feedStartPositionNumber: Int,
                          durationSeconds: Int,
                          marketingCampaignsPassed: Int) {
        analytics.logEvent(Events.campaignsScreenFeedScroll(direction,
            feedStartPositionId,
            feedStartPositionName,
            feedStartPositionNumber,
            durationSeconds,
            marketingCampaignsPassed))
    }

    fun onDestroy() {
        clear()
    }

    private fun checkLocationAndUpdate() {
        // Only an enabled state triggers a location lookup; any other state reloads with null,
        // which loads around the city center.
        when (locationRepository.locationState) {
            LocationState.LocationEnabled -> {
                safeSubscribe {
                    // An empty last location becomes null, and an error also reloads with null, so
                    // loading starts even without a location.
                    locationRepository.lastLocation.subscribe({
                        paginator.reload(it.toNullable())
                    }, { paginator.reload(null) })
                }
            }
            else -> {
                paginator.reload(null)
            }
        }
    }
}
