/*
 * Drives the personal feed screen: it builds an AppFeedState from the permission provider and the
 * stored city, asks PersonalFeedUseCase for the feed, and turns each returned FeedAction into view
 * calls. For ShowContent, both the previously shown feed and the new one are converted into
 * adapter items and diffed, and only then is the new feed stored in currentFeed, so the next load
 * diffs against what is on screen. Retry, permission grants, returns from settings and
 * checkActualData all reload through refresh. Clicks on feed items are logged through the use case
 * or analytics and then routed to the view's navigation methods.
 */
package ru.evnovel.guestapp.presentation.presenter.feed

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import com.redmadrobot.plazius.ui.adapter.calculateDiff
import com.redmadrobot.plazius.ui.adapter.calculateDiffWith
import app.di.AppComponentProvider
import app.rx2.singleIoToMain
import app.rx2.subscribeSingleLogged
import extensions.withMinExecutionTime
import io.reactivex.Single
import java.util.LinkedList
import javax.inject.Inject
import mvp.BasePresenter
import location2.PermissionProvider
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.feed.ContentFilter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.feed.PersonalFeedView
import ru.evnovel.guestapp.ui.adapters.feed.FeedDiffUtilsCallback
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.feed.ChangeCityFeedListItem
import ru.evnovel.guestapp.ui.model.feed.CheckInByCodeFeedListItem
import ru.evnovel.guestapp.ui.model.feed.CheckInServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.CompilationsHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.CompilationsTitleItem
import ru.evnovel.guestapp.ui.model.feed.DeliveryServiceListItem
import ru.evnovel.guestapp.ui.model.feed.EnableGeolocationFeedListItem
import ru.evnovel.guestapp.ui.model.feed.EnablePushNotificationFeedListItem
import ru.evnovel.guestapp.ui.model.feed.LoyaltyServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.MarketingCampaignsHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.PlaceCheckInFeedListItem
import ru.evnovel.guestapp.ui.model.feed.PlaceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.PlaceFiltersFeedListItem
import ru.evnovel.guestapp.ui.model.feed.PlacesHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.PlacesTitleItem
import ru.evnovel.guestapp.ui.model.feed.PreorderServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.ReservationServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFiltersFeedListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFullImageListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceListItem
import ru.evnovel.guestapp.ui.model.feed.UserInfoItem
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.FeedAction
import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase
import ru.evnovel.guestapp.usecase.feed.items.ChangeCityFeedItem
import ru.evnovel.guestapp.usecase.feed.items.CheckInByCodeFeedItem
import ru.evnovel.guestapp.usecase.feed.items.CompilationFeedItem
import ru.evnovel.guestapp.usecase.feed.items.CompilationsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.EnableGeolocationFeedItem
import ru.evnovel.guestapp.usecase.feed.items.EnablePushNotificationsFeedItem
import ru.evnovel.guestapp.usecase.feed.items.MarketingCampaignFeedItem
import ru.evnovel.guestapp.usecase.feed.items.MarketingCampaignsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.NearbyPlacesListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.OtherCompilationsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlaceCheckInFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlaceFiltersFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlacesListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.ServicesFilterFeedItem
import ru.evnovel.guestapp.usecase.feed.items.UserInfoFeedItem
import ru.evnovel.guestapp.usecase.feed.toFeedItem
import ru.evnovel.guestapp.utils.getErrorMessage

/**
 * Feed state lives here rather than in the view: currentFeed, lastUpdateTime and showGreeting
 * carry over when the view is attached again.
 */
@InjectViewState
class PersonalFeedPresenter : BasePresenter<PersonalFeedView>() {

    init {
        // Injection runs at construction, so every lateinit field below is set before any
        // lifecycle or click method can use it; onDestroy releases this same component.
        AppComponentProvider.get().getFeedListComponent().inject(this)
    }

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var persistentStorage: PersistentStorage

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var permissionsManager: PermissionProvider

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var personalFeedUseCase: PersonalFeedUseCase

    /**
     * The feed most recently turned into adapter items. It starts empty, so the first ShowContent
     * diffs from an empty list and the whole feed arrives as new.
     */
    private var currentFeed = listOf<PersonalFeedItem>()
    /**
     * Milliseconds of the last ShowContent or stale-data refresh. Starting at 0 makes the first
     * checkActualData always reload, because the current time minus 0 exceeds MAX_DATA_LIFETIME.
     */
    private var lastUpdateTime: Long = 0
    /**
     * Stays true until hideGreeting is called and is never set back, so the greeting is hidden for
     * the rest of this presenter's life.
     */
    private var showGreeting = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        checkNotificationPermission()
    }

    override fun onDestroy() {
        // The feed list component is released before subscriptions are disposed and before the
        // base class is destroyed.
        AppComponentProvider.get().releaseFeedListComponent()
        dispose()

        super.onDestroy()
    }

    private fun checkNotificationPermission() {
        // All three must hold: Android 13 (TIRAMISU) or later, no notification permission yet, and
        // storage saying a reminder is due. onNotificationPermissionRequested then stores the
        // remind time that this storage check reads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !permissionsManager.hasNotificationPermission() &&
            persistentStorage.storage().isNeededToRemindForNotificationPermission()
        ) {
            viewState.requestNotificationPermission()
        }
    }

    private fun getAppFeedState(): AppFeedState {
        // A fresh snapshot is taken on every refresh, so permission or city changes made elsewhere
        // apply on the next load. The stored city must be non-null, or the !! below throws
        // NullPointerException.
        val locationPermissionType = permissionsManager.getLocationPermissionType()

        val areNotificationsEnabled = permissionsManager.areNotificationsEnabled()

        return AppFeedState(
            locationPermissionType = locationPermissionType,
            isNotificationsEnabled = areNotificationsEnabled,
            city = persistentStorage.storage().getCurrentCity()!!
        )
    }

    /**
     * Flattens use-case feed items into adapter rows in feed order. Simple items become one row.
     * Horizontal blocks become one row holding a nested diff. Vertical lists add an optional title
     * row and then their entries one by one, so one feed item can yield many rows. Feed item types
     * not matched by the when add nothing.
     */
    private fun feedToAdapterList(list: List<PersonalFeedItem>, userName: String): List<DisplayableItem> {
        val result = LinkedList<DisplayableItem>()
        list.forEach { feedItem ->
            when (feedItem) {
                is UserInfoFeedItem -> result.add(UserInfoItem(userName, feedItem.city))
                is ServicesFilterFeedItem -> {
                    // Each nested list is diffed against an empty old list, so the nested adapter
                    // is rebuilt from scratch every time the feed is converted.
                    val oldList = emptyList<DisplayableItem>()
                    // Service filters are identified by their content ids
                    val data = feedItem.filters.mapNotNull {
                        // Ids not listed here map to null and are dropped by mapNotNull, so the
                        // row can hold fewer filters than feedItem.filters. With none matched, the
                        // diff is built from an empty list.
                        when (it.id) {
                            11L -> {
                                PreorderServiceFilterListItem(
                                    it.title,
                                    it.count,
                                    it.tags.toSet(),
                                    personalFeedUseCase::isCheckInServiceFilterClicked
                                )
                            }

                            12L -> {
                                CheckInServiceFilterListItem(
                                    it.title,
                                    it.count,
                                    it.tags.toSet(),
                                    personalFeedUseCase::isCheckInServiceFilterClicked
                                )
                            }

                            13L -> {
                                ReservationServiceFilterListItem(
                                    it.title,
                                    it.count,
                                    it.tags.toSet(),
                                    personalFeedUseCase::isReservationServiceFilterClicked
                                )
                            }

                            14L -> {
                                LoyaltyServiceFilterListItem(
                                    it.title,
                                    it.count,
                                    it.tags.toSet(),
                                    personalFeedUseCase::isLoyaltyServiceFilterClicked
                                )
                            }

                            15L -> {
                                DeliveryServiceListItem(
                                    it.title,
                                    personalFeedUseCase::isDeliveryServiceFilterClicked
                                )
                            }

                            else -> null
                        }
                    }
                    // Only the outer ServiceFiltersFeedListItem is compared later by
                    // FeedDiffUtilsCallback; the filters inside it come from this diff.
                    val diffResult = calculateDiff(oldList, data)
                    result.add(ServiceFiltersFeedListItem(diffResult))
                }

                is PlaceFiltersFeedItem -> {
                    val title = feedItem.title
                    val oldList = emptyList<DisplayableItem>()
                    val newList = feedItem.filters.map {
                        PlaceFilterListItem(it)
                    }
                    val calculatedDiff = calculateDiff(oldList, newList)
                    result.add(PlaceFiltersFeedListItem(title, calculatedDiff))
                }

                is PlaceCheckInFeedItem -> {
                    // The check-in block always has two entries: the place first, then the
                    // check-in-by-code row.
                    val diffResult = calculateDiff(
                        oldList = emptyList(),
                        newList = listOf(feedItem.shortPlace, CheckInByCodeFeedListItem)
                    )
                    result.add(PlaceCheckInFeedListItem(diffResult))
                }

                is CheckInByCodeFeedItem -> result.add(CheckInByCodeFeedListItem)
                is EnableGeolocationFeedItem -> result.add(EnableGeolocationFeedListItem)
                is EnablePushNotificationsFeedItem -> result.add(EnablePushNotificationFeedListItem)
                is ChangeCityFeedItem -> result.add(ChangeCityFeedListItem(feedItem.city))
                is NearbyPlacesListFeedItem -> {
                    // getDataDiffResult converts both the previous and the new feed, so this
                    // analytics event is sent for each NearbyPlacesListFeedItem found in either of
                    // them.
                    logNearestPlaces(feedItem.shortPlaces)
                    val diffResult = calculateDiff(
                        oldList = emptyList(),
                        newList = feedItem.shortPlaces
                    )
                    result.add(PlacesHorizontalItem(feedItem.title, diffResult))
                }

                is PlacesListFeedItem -> {
                    // An empty title adds no header: a list titled "" with three places gives
                    // three rows, and with a title it gives four.
                    if (feedItem.title != "") {
                        result.add(PlacesTitleItem(feedItem.title))
                    }
                    feedItem.shortPlaces.forEach { result.add(it) }
                }

                is CompilationsListFeedItem -> {
                    val diffResult = calculateDiff(
                        oldList = emptyList(),
                        newList = feedItem.shortCompilations
                    )
                    result.add(CompilationsHorizontalItem(feedItem.title, diffResult))
                }

                is OtherCompilationsListFeedItem -> {
                    // Unlike PlacesListFeedItem, the header is added even when the title is empty.
                    result.add(CompilationsTitleItem(feedItem.title))
                    feedItem.shortCompilations.forEach { result.add(it) }
                }

                is CompilationFeedItem -> result.add(feedItem.shortCompilation)

                is MarketingCampaignsListFeedItem -> {
                    val title = feedItem.title
                    val oldList = emptyList<DisplayableItem>()
                    val newList = feedItem.marketingCampaigns.map {
                        // The distance is only computed when the use case knows a last location.
                        // Without one, toFeedItem gets null for every campaign.
                        val distance = personalFeedUseCase.lastLocation?.let { location ->
                            it.shortPlace.getDistanceTo(location)
                        }

                        it.toFeedItem(distance?.toDouble())
                    }
                    val calculatedDiff = calculateDiff(oldList, newList)
                    result.add(MarketingCampaignsHorizontalItem(title, calculatedDiff))
                }

                is MarketingCampaignFeedItem -> {
                    val distance = personalFeedUseCase.lastLocation?.let {
                        feedItem.marketingCampaign.shortPlace.getDistanceTo(it)
                    }

                    result.add(feedItem.marketingCampaign.toFeedItem(distance?.toDouble()))
                }
            }
        }

        // Returns the LinkedList as a read-only List, and a new one on every call.
        return result
    }

    @SuppressLint("CheckResult")
    private fun handleFeedAction(action: FeedAction, onFavoriteResult: () -> Unit = {}) {
        when (action) {
            is FeedAction.ShowContent -> {
                // The stamp is set when the action arrives, before the diff below finishes, so
                // checkActualData counts the data's age from here.
                lastUpdateTime = System.currentTimeMillis()

                safeSubscribe {
                    // fromCallable defers the conversion and diff until subscription, so the work
                    // runs on the scheduler chosen by singleIoToMain. currentFeed is written from
                    // that same callable.
                    Single.fromCallable { getDataDiffResult(action.feed, action.userName) }
                        .singleIoToMain()
                        .subscribeSingleLogged {
                            viewState.showContent(it)
                            // The location is pushed only after the content, and only when the use
                            // case has one.
                            personalFeedUseCase.lastLocation?.let { location ->
                                viewState.onLocationUpdated(location)
                            }
                        }
                }
            }

            is FeedAction.UpdateFavorite -> viewState.updateFavoritesData(onFavoriteResult)
            is FeedAction.FavoritesError -> viewState.showFavoriteError(
                error = action.message,
                position = action.position,
                onFavoriteResult = onFavoriteResult
            )

            is FeedAction.ShowEmpty -> viewState.showEmpty()
            is FeedAction.FeedError -> {
                // The error stub goes up first and the message second, so both are shown for one
                // FeedError.
                viewState.showErrorStub()
                viewState.showError(action.message)
            }
        }
    }

    /**
     * The old adapter list is rebuilt from currentFeed rather than kept, so both sides come from
     * feedToAdapterList with the same userName. Per-row equality is left to FeedDiffUtilsCallback.
     */
    private fun getDataDiffResult(feed: List<PersonalFeedItem>, userName: String): DataDiffResult<List<DisplayableItem>> {
        return calculateDiffWith(
            feedToAdapterList(currentFeed, userName),
            feedToAdapterList(feed, userName)
        ) { old, new -> FeedDiffUtilsCallback(old, new) }.apply {
            // currentFeed is replaced only after both lists have been computed. Doing it earlier
            // would make the old side equal the new one, and the diff would show no changes.
            currentFeed = feed
        }
    }

    fun refresh(showLoading: Boolean = true) {
        // clear() from the base presenter is called before every load. Retry, permission grant,
        // settings return and stale-data checks all reach this method.
        clear()
        loadFeed(getAppFeedState(), showLoading)
    }

    fun checkActualData() {
        val currentTime = System.currentTimeMillis()
        // MAX_DATA_LIFETIME is 600000 ms. With the last update at 1000000 ms, a call at 1500000
        // does nothing, while a call at 1700000 (a 700000 ms gap) reloads.
        if ((currentTime - lastUpdateTime) > MAX_DATA_LIFETIME) {
            // The stamp moves forward before the refresh starts, so repeated calls while the load
            // is still running do not start further loads.
            lastUpdateTime = currentTime
            refresh()
        }
    }

    @SuppressLint("CheckResult")
    private fun loadFeed(appFeedState: AppFeedState, showLoading: Boolean) {
        safeSubscribe {
            // The use case returns a FeedAction from the current app state, and handleFeedAction
            // receives it. The loading state is shown when this chain is subscribed, and only if
            // showLoading is true.
            personalFeedUseCase.checkLocationAndGetFeed(appFeedState)
                .withMinExecutionTime(MIN_EXECUTION_TIME)
                .singleIoToMain()
                .doOnSubscribe { if (showLoading) viewState.showLoading() }
                .subscribeSingleLogged(::handleFeedAction)
        }
    }

    fun onRetryClicked() {
        refresh()
    }

    fun onNearestPlaceClicked(shortPlace: ShortPlace) {
        viewState.switchToPlaceScreen(shortPlace, Events.PlaceScreenSource.FEED_NEAREST)
    }

    fun onOtherPlaceClicked(shortPlace: ShortPlace) {
        viewState.switchToPlaceScreen(shortPlace, Events.PlaceScreenSource.FEED_OTHER)
    }

    fun onCheckInByCodeClicked() {
        personalFeedUseCase.logCheckInByCodeClicked()
        viewState.openCheckInByCodeScreen()
    }

    fun onEnableGeolocationClicked() {
        personalFeedUseCase.logGeolocationEnableClick()
        // With location enabled, this reloads the feed directly; in any other state the view shows
        // a dialog for that state instead.
        val state = personalFeedUseCase.getLocationState()
        if (state != LocationState.LocationEnabled) {
            viewState.showLocationDialog(state)
        } else {
            refresh()
        }
    }

    fun onEnablePushNotificationsClicked() {
        personalFeedUseCase.logNotificationEnableClick()

        viewState.switchToSystemNotificationSettingsScreen()
    }

    fun onNotificationPermissionRequested() {
        // Storing the time here is what the storage reminder check in checkNotificationPermission
        // reads later.
        persistentStorage.storage().storeNotificationPermissionRemindTime()
    }

    fun onLocationDialogConfirmClicked(dialogMode: LocationPermissionsDialog.DialogMode) {
        // Only APP_SETTINGS and CONTINUE_PERMISSION lead anywhere; every other mode closes the
        // dialog with no action.
        when (dialogMode) {
            LocationPermissionsDialog.DialogMode.APP_SETTINGS -> viewState.showSettingsScreen(MapSettingsMode.App)
            LocationPermissionsDialog.DialogMode.CONTINUE_PERMISSION -> viewState.requestLocationPermission()
            else -> Unit
        }
    }

    fun onLocationDialogCancelClicked(dialogMode: LocationPermissionsDialog.DialogMode) {
    }

    fun onAppLocationPermissionGranted() {
        analytics.logEvent2(Events.PERMISSION_LOCATION_ALLOW)
        refresh()
    }

    fun onAppLocationPermissionDenied(dontAskAgain: Boolean) {
        // The never-ask-again flag is stored only when the system reports it. The denial event is
        // logged in both cases.
        if (dontAskAgain) {
            personalFeedUseCase.setNeverAskAgainLocationPermission()
        }
        analytics.logEvent2(Events.PERMISSION_LOCATION_NOT_ALLOW)
    }

    /** Back from the app's or the device's location settings: the feed is loaded for what they allow now. */
    fun onReturnedFromSettings() {
        refresh()
    }

    fun onLocationSettingsDialogConfirmClicked() {
        viewState.showSettingsScreen(MapSettingsMode.Device)
    }

    fun onLocationSettingsDialogCancelClicked() {
    }

    fun onCompilationTitleSectionClicked() {
        viewState.switchToCompilationsListScreen()
    }

    fun onCompilationClicked(compilation: ShortCompilation) {
        viewState.switchToCompilationScreen(compilation)
    }

    private fun logServiceClicked(serviceListItem: ServiceListItem) {
        // Location availability is read at tap time and sent with every service event.
        val locationEnabled = permissionsManager.isLocationAvailable()

        val event = when (serviceListItem) {
            is ReservationServiceFilterListItem -> {
                // locationEnable receives the location-available flag. tap is the
                // inverse of the use case's clicked predicate for that filter.
                Events.mainScreenReserveTap(
                    locationEnable = locationEnabled,
                    tap = !personalFeedUseCase.isReservationServiceFilterClicked()
                )
            }

            is CheckInServiceFilterListItem -> {
                Events.mainScreenCheckTap(
                    locationEnable = locationEnabled,
                    tap = !personalFeedUseCase.isCheckInServiceFilterClicked()
                )
            }

            is PreorderServiceFilterListItem -> {
                Events.mainScreenPreorderTap(
                    locationEnable = locationEnabled,
                    tap = !personalFeedUseCase.isPreorderServiceFilterCLicked()
                )
            }

            is LoyaltyServiceFilterListItem -> {
                Events.mainScreenBonusesTap(
                    locationEnable = locationEnabled,
                    tap = !personalFeedUseCase.isLoyaltyServiceFilterClicked()
                )
            }

            is DeliveryServiceListItem -> {
                // Checks for the delivery app by whether it has a launch intent. The result is
                // logged, inverted, as installed.
                val applicationIsInstalled =
                    context.packageManager.getLaunchIntentForPackage("com.deliveryclub") != null
                Events.mainScreenDeliveryTap(
                    locationEnable = locationEnabled,
                    installed = !applicationIsInstalled
                )
            }
        }

        // Every ServiceListItem subtype handled above produces an event, so each call here sends
        // exactly one.
        analytics.logEvent2(event)
    }

    fun onCampaignsSectionTitleClicked() {
        viewState.switchToCampaignsListTab()
    }

    fun onNearCampaignClicked(marketingCampaignFeedDisplayableItem: MarketingCampaignFeedDisplayableItem) {
        getMarketingCampaignWithOrganization(
            marketingCampaignFeedDisplayableItem.marketingCampaign.id,
            Events.CampaignScreenSource.FEED_NEAREST
        )
    }

    fun onOtherCampaignClicked(marketingCampaignFeedDisplayableItem: MarketingCampaignFeedDisplayableItem) {
        getMarketingCampaignWithOrganization(
            marketingCampaignFeedDisplayableItem.marketingCampaign.id,
            Events.CampaignScreenSource.FEED_OTHER
        )
    }

    @SuppressLint("CheckResult")
    private fun getMarketingCampaignWithOrganization(campaignId: String, clickSource: Events.CampaignScreenSource) {
        safeSubscribe {
            // The result is delivered to the view with the click source the caller passed in, so
            // the near and other campaign clicks differ only in that value.
            personalFeedUseCase.getMarketingCampaignWithOrganization(campaignId)
                .subscribe(
                    {
                        viewState.switchToMarketingCampaignScreen(it.marketingCampaign, it.organization, clickSource)
                    }, {}
                )
        }
    }

    fun onEmptyStubActionClicked() {
        viewState.switchToSearchTab()
    }

    fun onShowPlacesWithServicesClicked() {
        // A fixed tag set starts a new search, with no filter state taken from the feed.
        viewState.switchToSearchTab(
            SearchParamsData.TagId(
                id = setOf(3, -1, 100, 110),
                isNewSearch = true
            )
        )
    }

    fun onPlaceFilterClicked(blockName: String, contentFilter: ContentFilter) {
        // The use case is notified before navigating. The filter's tags are deduplicated by toSet.
        personalFeedUseCase.onPlaceFilterClicked(blockName, contentFilter)
        val tagIds = contentFilter.tags.toSet()

        viewState.switchToSearchTab(
            SearchParamsData.TagId(
                id = tagIds,
                isNewSearch = true
            )
        )
    }

    fun onServiceFilterClicked(serviceFilter: ServiceListItem) {
        // Logging runs before navigation, so the tap flags in the event are read before the app is
        // left.
        logServiceClicked(serviceFilter)

        // Branches are checked in order, so an item matching more than one type takes the first.
        // An item matching none does nothing.
        when (serviceFilter) {
            is DeliveryServiceListItem -> {
                //Доставкаклуб
                val packageName = "com.deliveryclub"
                // This check uses App.context, whereas logServiceClicked uses the injected
                // context, for the same package lookup.
                val applicationIsInstalled = App.context.packageManager
                    .getLaunchIntentForPackage(packageName) != null

                if (applicationIsInstalled) {
                    viewState.openDeliveryClubApp()
                } else {
                    viewState.openDeliveryClubPlayStorePage()
                }
            }

            is ServiceFullImageListItem -> {
                viewState.openExternalUrl(serviceFilter.url)
            }

            is ServiceFilterListItem -> {
                viewState.switchToSearchTab(
                    SearchParamsData.TagId(
                        id = serviceFilter.tags,
                        isNewSearch = true
                    )
                )
            }
        }
    }

    fun onHorizontalFeedScroll(scrollData: PersonalFeedHorizontalScrollAnalyticsData) {
        // Maps the scroll data field by field into the use case's logging parameters, with no
        // other processing.
        personalFeedUseCase.logFeedScroll(
            feedBlockId = scrollData.bandId,
            direction = scrollData.direction,
            feedBlockName = scrollData.bandName,
            bandStartPos = scrollData.bandOrderNumber,
            contentId = scrollData.feedStartPositionId,
            bandStartPosName = scrollData.feedStartPositionName,
            contentPos = scrollData.bandOrderNumber
        )
    }

    fun isFavorite(placeId: Long): Boolean {
        return personalFeedUseCase.isFavorite(placeId)
    }

    @SuppressLint("CheckResult")
    fun onFavorite(item: ShortPlace, position: Int, onFavoriteResult: () -> Unit) {
        safeSubscribe {
            // The toggle's resulting FeedAction goes back through handleFeedAction, which passes
            // onFavoriteResult on to the view.
            personalFeedUseCase.toggleFavorites(item, position)
                .singleIoToMain()
                .subscribeSingleLogged {
                    handleFeedAction(it, onFavoriteResult)
                }
        }
    }

    fun onChangeCityClicked() {
        viewState.switchToChooseUserLocationScreen()
    }

    fun getGreetingState(): Boolean {
        // Read by the view, which calls hideGreeting to turn it off. The presenter keeps this
        // value rather than the view.
        return showGreeting
    }

    fun hideGreeting() {
        showGreeting = false
    }

    fun onPlaceServiceClicked(shortPlace: ShortPlace, serviceId: Int) {
        // 100: preorder, 3: reservation, -1: check-in
        when (serviceId) {
            100 -> {
                // Preorder needs idEvnovel. Without it nothing opens and an exception naming
                // idAfisha is recorded instead.
                shortPlace.idEvnovel?.let { evnovelId ->
                    personalFeedUseCase.logPreorderCardViewClick(
                        placeId = shortPlace.idEvnovel ?: "",
                        placeName = shortPlace.name
                    )
                    viewState.switchToPreorderScreen(evnovelId)
                } ?: crashReporter.recordException(
                    Exception("Неверное отображение предзаказа для заведения без evnovelId: ${shortPlace.idAfisha}")
                )
            }

            3 -> {
                // The reservation click is logged before the URL is checked. A place without
                // reservationUrl is logged but opens nothing.
                personalFeedUseCase.logReserveCardViewClick(
                    placeId = shortPlace.idEvnovel ?: "",
                    placeName = shortPlace.name
                )
                shortPlace.reservationUrl?.let {
                    viewState.switchToReservationScreen(it, shortPlace.idAfisha)
                }
            }

            -1 -> {
                // Check-in always opens after logging. Service ids other than the three handled
                // here do nothing at all.
                personalFeedUseCase.logBillCardViewClick(
                    placeId = shortPlace.idEvnovel ?: "",
                    placeName = shortPlace.name
                )
                viewState.switchToPlaceCheckInScreen(shortPlace)
            }
        }
    }

    fun onPlaceCheckInClicked(shortPlace: ShortPlace) {
        viewState.switchToPlaceCheckInScreen(shortPlace)
    }

    fun onInstallDeliveryClubError(e: Exception) {
        // The message comes from getErrorMessage, which receives the resource manager, crash
        // reporter, TAG and a string resource id for this case.
        viewState.showError(
            e.getErrorMessage(
                resourceManager,
                crashReporter,
                TAG,
                R.string.feed_service_delivery_club_open_error
            )
        )
    }

    private fun logNearestPlaces(places: List<ShortPlace>) {
        // The distance stays null unless location is available, the list is non-empty and the use
        // case has a last location. For an empty list, the event carries size 0 and null.
        val locationAvailable = permissionsManager.isLocationAvailable()
        var distance: Float? = null

        if (locationAvailable) {
            val closestPlace = places.firstOrNull()
            if (closestPlace != null) {
                personalFeedUseCase.lastLocation?.let {
                    // The distance is measured to the first place in the list, in list order; the
                    // list is not searched for a nearer one.
                    distance = it.distanceTo(closestPlace.coordinates.toLocation())
                }
            }
        }

        analytics.logEvent2(
            Events.feedNearestPlacesShown(
                places.size,
                locationAvailable,
                distance
            )
        )
    }

    companion object {
        /**
         * Passed to withMinExecutionTime on every feed load.
         */
        private const val MIN_EXECUTION_TIME = 1L
        private const val TAG = "PersonalFeedPresenter"

        /**
         * 10 * 60 * 1000 = 600000 ms, the longest checkActualData allows before it reloads.
         */
        private const val MAX_DATA_LIFETIME = 10 * 60 * 1000L
    }
}
