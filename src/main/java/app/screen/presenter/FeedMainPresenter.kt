/*
 * Drives a feed screen by checking location permission and the location service, finding a
 * location and loading a feed, then pushing campaign and nearby-organization lists to the view.
 * refreshLocationState reads both checks, shows a matching state, starts initLoadingIndicator and
 * stores the combined result in permissionGranted. initLoadingIndicator resolves a location, or
 * none, and hands it to updateFeed, whose result goes to loadCampaigns and loadNearOrganizations.
 * Coachmark streams from MainFeedUseCase run apart from this path, on first attach and in
 * initLocationDialog, and every stream is started inside safeSubscribe.
 */
package app.screen.presenter

import account.FeatureFlags
import android.location.Location
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.FeedPagerAdapterItemNear
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import app.di.AppComponentProvider
import app.rx2.addIf
import app.rx2.completableIoToMain
import app.rx2.filterIf
import app.rx2.isLocationEnabled
import app.rx2.isNotNull as isPresent
import app.rx2.ioToMain as subscribeIoMain
import feed.Feed
import feed.MainFeedUseCase
import io.reactivex.Single
import app.location.LocationUseCase
import app.location.OrganizationsListViewModel
import location2.PermissionProvider
import mvp.BasePresenter
import app.feed.view.FeedView
import java.util.concurrent.TimeUnit
import logging.Logger

class FeedMainPresenter : BasePresenter<FeedView>() {

    internal lateinit var permissionsManager: PermissionProvider
    lateinit var mainFeedUseCase: MainFeedUseCase
    lateinit var locationUseCase: LocationUseCase
    internal lateinit var appConfigManager: FeatureFlags
    private val selectedLocationUseCase: OrganizationsListViewModel

    /**
     * Stays null until refreshLocationState or checkLocationState runs, and checkPermissionChange
     * skips its comparison while it is null.
     */
    private var permissionGranted: Boolean? = null

    /**
     * inject(this) runs before selectedLocationUseCase is read from the same component, and
     * methods use the lateinit fields without checks.
     */
    init {
        val paginationComponent = AppComponentProvider.get().getOrganizationComponent()
        paginationComponent.inject(this)
        selectedLocationUseCase = paginationComponent.selectedLocationPaginationUseCase()
    }

    /**
     * A getter rather than a stored value, so each read asks permissionsManager again.
     */
    private val hasLocationPermission
        get() = permissionsManager.hasLocationPermission()

    /**
     * Reached only from checkPermissionChange. When both checks pass it defers to
     * refreshLocationState, which sets permissionGranted itself; otherwise it shows the state and
     * stores false without starting a location lookup or feed load.
     */
    private fun checkLocationState() {
        val isPermissionAvailable = hasLocationPermission
        val isLocationAvailable = isLocationEnabled(App.context)

        if (isPermissionAvailable && isLocationAvailable) {
            viewState.showLoading()
            refreshLocationState()
        } else {
            showLocationState(isPermissionAvailable, isLocationAvailable)
            permissionGranted = false
        }
    }

    /**
     * Caps the list at seven element items and adds a More item only past that, e.g. 10 campaigns
     * give 8 items and exactly 7 give 7.
     */
    private fun toCampaignItems(campaigns: List<MarketingCampaignWithOrganizationSafe>) =
        campaigns
            .take(7)
            .map { FeedCampaignAdapterItem.FeedItemCampaignElement(it) }
            .let { items ->
                items.addIf(FeedCampaignAdapterItem.FeedItemCampaignMore()) {
                    campaigns.size > 7
                }
            }

    /**
     * filterIf receives the distance-limit flag and a predicate that keeps a campaign only when
     * its organization distance is non-null and at most 15000.0, e.g. distances null, 12000.0 and
     * 20000.0 keep just 12000.0.
     */
    private fun loadCampaigns(feed: Feed) = feed.nearestCampaigns
        .onResult({ campaigns ->
            val filteredCampaigns = campaigns.filterIf(appConfigManager.hasDistanceLimitAtOldFeed()) { campaign ->
                campaign.organization.distance
                    ?.takeIf { distance -> distance <= 15000.0 }
                    .isPresent
            }

            if (filteredCampaigns.isNotEmpty()) {
                viewState.showFeed(
                    toCampaignItems(filteredCampaigns),
                    filteredCampaigns,
                    filteredCampaigns.size.toString(),
                    appConfigManager.showLogoInCampaign()
                )
            } else {
                // When nothing survives the filter, swipe is enabled exactly when the
                // distance-limit flag is on.
                viewState.setSwipeEnabled(appConfigManager.hasDistanceLimitAtOldFeed())
            }
        }, { viewState.hideNearbyItems() })

    /**
     * Same filter as loadCampaigns, but capped at nine items, e.g. 12 organizations give 9 element
     * items plus FeedItemNearMore.
     */
    private fun loadNearOrganizations(feed: Feed) = feed.nearbyOrganizations
        .onResult({ organizations ->
            val filteredOrganizations = organizations.filterIf(appConfigManager.hasDistanceLimitAtOldFeed()) { organization ->
                organization.organization.distance
                    ?.takeIf { distance -> distance <= 15000.0 }
                    .isPresent
            }

            if (filteredOrganizations.isNotEmpty()) {
                viewState.showNearbyItems(
                    filteredOrganizations
                        .take(9)
                        .map { FeedPagerAdapterItemNear.FeedItemNearElement(it) }
                        .addIf(FeedPagerAdapterItemNear.FeedItemNearMore) {
                            filteredOrganizations.size > 9
                        }
                )
            } else {
                viewState.setRefreshing(appConfigManager.hasDistanceLimitAtOldFeed())
            }
        }, { viewState.hideEmptyState() })

    /**
     * doOnSuccess runs before filter, so every status resets the coach, and a false status first
     * shows banners and then, passing the filter, hides them, 500 ms after the status arrives.
     */
    private fun initFeedCoachmark() {
        safeSubscribe {
            mainFeedUseCase.observeCoachStatus()
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeIoMain()
                .doOnSuccess { status ->
                    if (!status) viewState.showBanners()
                    mainFeedUseCase.resetCoach()
                }
                .filter { !it }
                .subscribe({ viewState.hideBanners() }, Logger.tag(TAG)::d)
        }
    }

    /**
     * Branch order matters: a shown geo coach wins, then missing permission, then a disabled
     * location service.
     */
    private fun observeGeoCoach() {
        safeSubscribe {
            mainFeedUseCase.observeCoachByTag(TAG_GEO_COACH)
                .subscribeIoMain()
                .subscribe({ isGeoShowed ->
                    when {
                        isGeoShowed -> viewState.showLoading()
                        !hasLocationPermission -> viewState.scrollToPosition(0)
                        !isLocationEnabled(App.context) -> viewState.showBadgeCount(0)
                        else -> viewState.showLoading()
                    }
                }, Logger.tag(TAG)::d)
        }
    }

    /**
     * Missing permission takes priority, so it decides the state even when the location service is
     * also off.
     */
    private fun showLocationState(isPermissionAvailable: Boolean, isLocationAvailable: Boolean) {
        when {
            !isPermissionAvailable -> viewState.openCampaignDetails()
            !isLocationAvailable -> viewState.hideContentState()
            else -> viewState.showEmptyState()
        }
    }

    /**
     * Besides refreshing state, which starts a new lookup and feed load, this marks the geo coach
     * tag complete; a failure there is only logged.
     */
    private fun initLocationDialog() {
        refreshLocationState()
        initFeedCoachmark()
        safeSubscribe {
            mainFeedUseCase.completeCoachTag(TAG_GEO_COACH)
                .completableIoToMain()
                .subscribe({
                    Logger.tag(TAG).d("location dialog dismissed")
                }, {
                    Logger.tag(TAG).e("error occurred on location dialog dismiss")
                })
        }
    }

    /**
     * successCallback sits in doOnSuccess ahead of subscribeIoMain, so it runs before the feed
     * handlers below; a null location loads the feed without a position.
     */
    private fun updateFeed(location: Location?, successCallback: (() -> Unit)? = null) {
        safeSubscribe {
            mainFeedUseCase.loadFeed(location)
                .doOnSuccess {
                    successCallback?.invoke()
                }
                .subscribeIoMain()
                .subscribe(
                    { feed ->
                        mainFeedUseCase.logFeedObtained(feed)
                        // Both loaders read the same feed, and progress is hidden only after both
                        // have run.
                        loadCampaigns(feed)
                        loadNearOrganizations(feed)
                        viewState.hideProgress()
                    },
                    {
                        viewState.hideFeedContent()
                    }
                )
        }
    }

    /**
     * Each call starts a fresh location lookup and feed load through initLoadingIndicator, and the
     * called public methods reuse it.
     */
    private fun refreshLocationState() {
        val isPermissionAvailable = hasLocationPermission
        val isLocationAvailable = isLocationEnabled(App.context)

        initLoadingIndicator(isPermissionAvailable && isLocationAvailable)
        showLocationState(isPermissionAvailable, isLocationAvailable)

        permissionGranted = isPermissionAvailable && isLocationAvailable
    }

    /**
     * With location available it waits up to 1500 ms for the first fix; any error, timeout or
     * empty completion becomes emptyLocation, which takeUnless turns into null for updateFeed.
     */
    private fun initLoadingIndicator(isLocationEnabled: Boolean) {
        safeSubscribe {
            if (isLocationEnabled) {
                val locationStream = locationUseCase.locationStream
                // Tracking is switched on before first() subscribes to the stream.
                locationUseCase.setTrackingEnabled()
                // Falls back to an empty location when no fix arrives in time
                locationStream.first(emptyLocation())
                    .timeout(1500, TimeUnit.MILLISECONDS)
                    .onErrorReturnItem(emptyLocation())
            } else {
                // Without permission or location service no lookup is attempted and the feed loads
                // with no location.
                Single.just(emptyLocation())
            }.subscribe({ location ->
                updateFeed(location.takeUnless { it.isEmpty })
            }, Logger.tag(TAG)::d)
        }
    }

    fun onLocationRefresh() {
        refreshLocationState()
    }

    fun onOrganizationClick(it: OrganizationWithWallet) {
        mainFeedUseCase.logOrganizationTap(it.organization)
    }

    /**
     * Location on without permission matches no branch and does nothing.
     */
    fun onStateChanged(locationEnabled: Boolean, permissionGranted: Boolean) {
        when {
            !locationEnabled -> refreshLocationState()
            locationEnabled && permissionGranted -> viewState.hideRefreshing()
        }
    }

    /**
     * Only a denial triggers a refresh; a grant does nothing here.
     */
    fun onPermissionResult(granted: Boolean) {
        when {
            !granted -> refreshLocationState()
        }
    }

    fun onResumeLocation() {
        refreshLocationState()
    }

    /**
     * Gives immediate view feedback, then runs the shared location-dialog flow.
     */
    fun onPermissionChecked(granted: Boolean) {
        if (granted) viewState.showLoading() else viewState.showEmptyFeed()
        initLocationDialog()
    }

    /**
     * Same flow as onPermissionChecked, keyed on the location service instead of permission.
     */
    fun onLocationChecked(enabled: Boolean) {
        if (enabled) viewState.openCampaignDetails() else viewState.hideContentState()
        initLocationDialog()
    }

    fun onSkip() {
        viewState.requestLocationPermission(true)
    }

    fun reload() {
        refreshLocationState()
    }

    fun onPermissionDenied() {
        viewState.showEmptyFeed()
    }

    fun onRetryClick() {
        viewState.stopRefreshing()
    }

    /**
     * The geo coach observer is started only here, so it runs once per presenter.
     */
    override fun onFirstViewAttach() {
        observeGeoCoach()
        mainFeedUseCase.logFeedOpened(hasLocationPermission)
    }

    fun onCampaignClick(campaign: MarketingCampaignWithOrganizationSafe) {
        mainFeedUseCase.logCampaignTap(campaign.marketingCampaign.name)
    }

    fun onRefresh() {
        mainFeedUseCase.logShowOrganizationsTap()
        viewState.clearFeed()
    }

    /**
     * Re-checks only when stored state exists and differs, e.g. stored false and
     * isLocationAvailable() now true calls checkLocationState.
     */
    fun checkPermissionChange() {
        mainFeedUseCase.logFeedOpened(hasLocationPermission)
        if (permissionGranted != null && permissionsManager.isLocationAvailable() != permissionGranted) {
            checkLocationState()
        }
    }

    fun stopFeedUpdates() {
        mainFeedUseCase.logShowCampaignsTap()
    }

    /**
     * Runs checkPermissionChange, so returning to the screen logs a feed open and re-checks
     * changed access.
     */
    fun onResume() {
        checkPermissionChange()
    }

    companion object {
        private const val TAG = "FeedMainPresenter"
        /**
         * Used both to observe and to complete the geo coachmark, so both calls must keep the same
         * tag.
         */
        private const val TAG_GEO_COACH = "FeedMainPresenterGeoCoach"
    }
}
