/*
 * Builds the personal home feed and passes feed-related user actions on to storage and analytics.
 * checkLocationAndGetFeed can refresh the device location first. getPersonalFeed then fetches the
 * raw feed, mapFeed turns each template entry into an item through a factory chosen by its type,
 * and processResult wraps the items in a FeedAction. Failed loads and failed favorite toggles are
 * mapped to error actions by their error lambdas. lastLocation is shared state: the location step
 * writes it, and logMainScreenShow later reads it, so the show event reflects the most recent
 * checkLocationAndGetFeed call.
 */
package ru.evnovel.guestapp.usecase.feed

import android.location.Location

import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker

import app.data2.MarketingCampaignApi
import app.data2.OrganizationWalletApi
import app.data2.UserProfileApi

import app.resources2.ResourceManager

import app.rx2.mapSingleWithErrorReturn
import rx.subscribeOnAndObserveOnComputationThenIo

import milalia.usecase.RxDisposableHolder

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.toCoordinates
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.plazius.model.storage.CommonStorage

import io.reactivex.Single

import io.reactivex.schedulers.Schedulers

import ru.evnovel.guestapp.core.utils.toNullable
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.feed.ContentFilter
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.FeedRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.usecase.feed.factories.ChangeCityFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.CheckInByCodeFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.CompilationFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.CompilationsListFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.EnableGeolocationFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.EnablePushNotificationsFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.MarketingCampaignFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.MarketingCampaignsListFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.NearbyPlacesListFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.OtherCompilationsListFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.PersonalFeedItemsFactory
import ru.evnovel.guestapp.usecase.feed.factories.PlaceCheckInFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.PlaceFiltersFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.PlacesListFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.ServicesFilterFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.UserInfoFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.utils.getErrorMessage

/**
 * Stateless apart from lastLocation: every call builds its own factory map and Single chain, and
 * the remaining public methods forward to a repository, persistent storage or analytics.
 */
class PersonalFeedUseCase(
    private val feedRepository: FeedRepository,
    private val campaignsRepository: MarketingCampaignApi,
    private val organizationsListRepository: OrganizationWalletApi,
    private val persistentStorage: CommonStorage,
    private val locationRepository: LocationRepository,
    private val resourceManager: ResourceManager,
    private val profileRepository: UserProfileApi,
    private val eventDurationTracker: DurationTracker,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    companion object {
        private const val TAG = "PersonalFeedUseCase"
    }

    /**
     * Set from the caller's coordinates at the start of checkLocationAndGetFeed, then replaced by
     * the repository location when location is enabled. If the location lookup fails, the state
     * sent on has no coordinates while this keeps the caller's value.
     */
    var lastLocation: Location? = null

    /**
     * Returns a copy whose template has a user_info entry inserted at index 0, so that block is
     * built first; e.g. template [A, B] becomes [user_info, A, B]. The feed passed in is left
     * unchanged.
     */
    private fun addUserInfo(feed: PersonalFeed): PersonalFeed {
        val template = feed.template.items.toMutableList()
            .apply {
                add(0, FeedTemplateItem(null, null, "user_info", null))
            }
        return feed.copy(template = feed.template.copy(items = template))
    }

    /**
     * Keys each factory by its feedItemType through toPair; if two factories reported the same
     * type, mapOf would keep the later one. A new map is built on every call.
     */
    private fun createFeedItemsFactories(): Map<String, PersonalFeedItemsFactory> {
        return mapOf(
            UserInfoFeedItemFactory.toPair(),
            ServicesFilterFeedItemFactory.toPair(),
            PlaceFiltersFeedItemFactory.toPair(),
            PlaceCheckInFeedItemFactory.toPair(),
            CheckInByCodeFeedItemFactory.toPair(),
            EnableGeolocationFeedItemFactory.toPair(),
            EnablePushNotificationsFeedItemFactory.toPair(),
            ChangeCityFeedItemFactory.toPair(),
            NearbyPlacesListFeedItemFactory.toPair(),
            PlacesListFeedItemFactory.toPair(),
            CompilationsListFeedItemFactory.toPair(),
            OtherCompilationsListFeedItemFactory.toPair(),
            CompilationFeedItemFactory.toPair(),
            MarketingCampaignsListFeedItemFactory.toPair(),
            MarketingCampaignFeedItemFactory.toPair()
        )
    }

    fun isFavorite(placeId: Long): Boolean = feedRepository.isFavorite(placeId)
    /**
     * These read per-filter flags from persistent storage recording whether the user has tapped
     * each service filter.
     */
    fun isLoyaltyServiceFilterClicked(): Boolean = persistentStorage.isLoyaltyServiceFilterClicked()
    fun isCheckInServiceFilterClicked(): Boolean = persistentStorage.isCheckInServiceFilterClicked()
    fun isPreorderServiceFilterCLicked(): Boolean = persistentStorage.isPreorderServiceFilterClicked()
    fun isDeliveryServiceFilterClicked(): Boolean = persistentStorage.isDeliveryServiceFilterClicked()
    fun isReservationServiceFilterClicked(): Boolean = persistentStorage.isReservationServiceFilterClicked()

    /**
     * The setters only mark a filter as tapped; nothing here clears a flag.
     */
    fun setLoyaltyServiceFilterClicked() {
        persistentStorage.setLoyaltyServiceFilterClicked()
    }

    fun setCheckInServiceFilterClicked() {
        persistentStorage.setCheckInServiceFilterClicked()
    }

    fun setPreorderServiceFilterClicked() {
        persistentStorage.setPreorderServiceFilterClicked()
    }

    fun setDeliveryServiceFilterClicked() {
        persistentStorage.setDeliveryServiceFilterClicked()
    }

    fun setReservationServiceFilterClicked() {
        persistentStorage.setReservationServiceFilterClicked()
    }

    fun setNeverAskAgainLocationPermission() {
        locationRepository.setNeverAskAgainLocationPermission()
    }

    fun getLocationState(): LocationState {
        return locationRepository.locationState
    }

    /**
     * Sums the vertical element counts of all items, e.g. items reporting 1, 3 and 2 give 6; an
     * empty list gives 0, which is what the error path logs.
     */
    private fun getFeedElementsCount(items: List<PersonalFeedItem>): Int {
        var feedElementsCount = 0
        items.forEach { feedElementsCount += it.verticalElementsCount }
        return feedElementsCount
    }

    /**
     * Only asks the repository for a fresh location when location is enabled; otherwise the feed
     * is requested with the coordinates already in appFeedState.
     */
    fun checkLocationAndGetFeed(appFeedState: AppFeedState): Single<FeedAction> {
        // Seeding here keeps lastLocation in step with the incoming state even when the repository
        // is not queried.
        lastLocation = appFeedState.userCoordinates?.toLocation()
        return if (locationRepository.locationState == LocationState.LocationEnabled) {
            locationRepository.lastLocation
                .subscribeOn(Schedulers.io())
                .map {
                    // An empty location result becomes null, so the state carries no coordinates
                    // and the feed is requested without lat/lon.
                    lastLocation = it.toNullable()
                    appFeedState.copy(userCoordinates = lastLocation?.toCoordinates())
                }
                .onErrorReturnItem(appFeedState.copy(userCoordinates = null))
                .flatMap { state -> getPersonalFeed(state) }
        } else {
            // No location lookup in this case; the caller's coordinates, possibly null, go
            // straight to the feed request.
            getPersonalFeed(appFeedState)
        }
    }

    /**
     * Sends lat/lon as null when the state has no coordinates; the city id is always sent.
     */
    private fun getPersonalFeed(state: AppFeedState): Single<FeedAction> {
        return feedRepository
            .getPersonalFeed(state.userCoordinates?.lat, state.userCoordinates?.lon, state.city.id)
            .map { mapFeed(it, state) }
            .mapSingleWithErrorReturn({ feedItemList ->
                val userInfo = profileRepository.getUserInfo2().blockingGet()
                // A profile without a name yields an empty user name rather than null.
                val result = processResult(feedItemList, state.userCoordinates, userInfo.name ?: "")
                // Logged after the items are built, so the event counts the vertical elements
                // actually shown.
                logMainScreenShow(feedItemList, afterLaunch = true)
                result
            }, { error ->
                val getFeedError = FeedAction.FeedError(error.getErrorMessage(resourceManager, crashReporter, TAG))
                // Failure is logged with the default empty item list, so its element count is 0.
                logMainScreenShow(afterLaunch = false)
                getFeedError
            })
    }

    /**
     * Walks the template in order, so item order follows template order. Entries whose type has no
     * factory are skipped.
     */
    private fun mapFeed(feed: PersonalFeed, state: AppFeedState): List<PersonalFeedItem> {
        val feedItems: MutableList<PersonalFeedItem> = mutableListOf()
        val feedBlockTypes: MutableSet<String> = mutableSetOf()
        // Built per call, so the set of supported block types is fixed by
        // createFeedItemsFactories.
        val factories = createFeedItemsFactories()
        val feedTemplate: List<FeedTemplateItem> = addUserInfo(feed).template.items
        feedTemplate.forEach { item ->
            val factory = factories[item.type]
            // an exclusive factory builds at most one item per block type
            if (factory != null && !(factory.isExclusive && feedBlockTypes.contains(item.type))) {
                // A factory may return null. The type is then not recorded, so a later entry of
                // the same type can still try to build. E.g. template [places, places] with an
                // exclusive places factory: the second entry is skipped only if the first produced
                // an item.
                val feedItem = factory.buildFeedItems(item, feed, state)
                if (feedItem != null) {
                    feedItems.add(feedItem)
                    feedBlockTypes.add(item.type)
                }
            }
        }
        return feedItems
    }

    /**
     * An empty list means no factory produced an item, including the prepended user_info entry.
     */
    private fun processResult(items: List<PersonalFeedItem>, coordinates: Coordinates?, userName: String): FeedAction {
        return if (items.isEmpty()) {
            FeedAction.ShowEmpty
        } else {
            FeedAction.ShowContent(items, coordinates, userName)
        }
    }

    /**
     * The completion of the toggle is turned into the row position. Success yields
     * UpdateFavorite(pos); failure yields FavoritesError carrying the same pos, so the caller
     * knows which row the result belongs to.
     */
    fun toggleFavorites(place: ShortPlace, pos: Int): Single<FeedAction> {
        return feedRepository.toggleFavorites(place)
            .toSingleDefault(pos)
            .mapSingleWithErrorReturn({ position ->
                processFavoriteResult(position)
            }, { error ->
                handleFavoriteError(error, pos)
            })
    }

    private fun processFavoriteResult(position: Int): FeedAction {
        return FeedAction.UpdateFavorite(position)
    }

    private fun handleFavoriteError(t: Throwable, position: Int): FeedAction {
        return FeedAction.FavoritesError(message = t.getErrorMessage(resourceManager, crashReporter, TAG), position = position)
    }

    /**
     * Fetches the campaign and the organizations looked up by the same guid, and pairs the
     * campaign with the first organization. zip fails if either call fails, and first() throws on
     * an empty list, which also fails the Single.
     */
    fun getMarketingCampaignWithOrganization(campaignGuid: String): Single<MarketingCampaignWithOrganizationSafe> {
        return Single.zip(
            campaignsRepository.getCampaign(campaignGuid),
            organizationsListRepository.getOrganizationsByName(campaignGuid).map { it.first() }
        ) { marketingCampaign, organizationInfo ->
            MarketingCampaignWithOrganizationSafe(marketingCampaign, organizationInfo)
        }.subscribeOnAndObserveOnComputationThenIo()
    }

    /**
     * Gives the map entry for a factory, keyed by the block type it handles.
     */
    private fun PersonalFeedItemsFactory.toPair() = this.feedItemType to this

    /**
     * Only the block name matched below produces an event; any other name is ignored. A missing
     * count is logged as 0.
     */
    fun onPlaceFilterClicked(feedBlockName: String, blockItem: ContentFilter) {
        when (feedBlockName) {
            "Забронировать стол" -> analytics.logEvent(Events.mainScreenFeedReservationTap(filterName = blockItem.title, reservationFilterRestCount = blockItem.count?.toInt() ?: 0))
        }
    }

    fun logBillCardViewClick(placeId: String, placeName: String) {
        analytics.logEvent(Events.mainScreenCardBillTap(placeId, placeName))
    }

    fun logReserveCardViewClick(placeId: String, placeName: String) {
        analytics.logEvent(Events.mainScreenCardviewReserveClick(placeId, placeName))
    }

    fun logPreorderCardViewClick(placeId: String, placeName: String) {
        // Starts a PreorderToMenuEvent duration measurement before logging the preorder tap.
        eventDurationTracker.startDuration(DurationEvent.PreorderToMenuEvent())
        analytics.logEvent(Events.mainScreenCardPreorderTap(placeId, placeName))
    }

    fun logGeolocationEnableClick() {
        analytics.logEvent(Events.mainScreenGeolocationEnable)
    }

    fun logNotificationEnableClick() {
        analytics.logEvent(Events.mainScreenNotificationEnable)
    }

    fun logCheckInByCodeClicked() {
        analytics.logEvent(Events.mainScreenCodeForCashierTap)
    }

    /**
     * Coordinates are attached only when location is enabled and lastLocation is set; otherwise
     * latitude and longitude stay null. afterLaunch is reported as the success flag.
     */
    private fun logMainScreenShow(items: List<PersonalFeedItem> = emptyList(), afterLaunch: Boolean) {
        val feedElementsCount = getFeedElementsCount(items)
        if (locationRepository.locationState == LocationState.LocationEnabled && lastLocation != null) {
            sendMainScreenShowAnalytics(feedElementsCount, afterLaunch, lastLocation!!.latitude, lastLocation!!.longitude)
            return
        }
        sendMainScreenShowAnalytics(feedElementsCount, afterLaunch)
    }

    private fun sendMainScreenShowAnalytics(
        feedElementsCount: Int,
        afterLaunch: Boolean,
        latitude: Double? = null,
        longitude: Double? = null
    ) {
        // The city id comes from the location repository at logging time, not from the feed state
        // that was requested.
        analytics.logEvent(
            Events.mainScreenShowAfterLaunch(
                screenSize = feedElementsCount, success = afterLaunch,
                userCityId = locationRepository.cityId, geoLat = latitude, geoLong = longitude
            )
        )
    }

    fun logFeedScroll(
        feedBlockId: String?,
        direction: Events.PersonalFeedScrollDirection,
        feedBlockName: String?,
        bandStartPos: Int,
        contentId: String?,
        bandStartPosName: String,
        contentPos: Int
    ) {
        // Forwards all scroll parameters to the event unchanged.
        analytics.logEvent(
            Events.mainScreenFeedListScroll(
                feedBlockId,
                direction,
                feedBlockName,
                bandStartPos,
                contentId,
                bandStartPosName,
                contentPos
            )
        )
    }
}
