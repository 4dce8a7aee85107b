/*
 * Finds the organization nearest to the device's first reported location and shows its gifts and
 * campaigns on a MarketingView. Every load goes through checkPermissions, which needs both
 * location permission and enabled location before calling loadNearestOrganization. The result of
 * the last check is kept so onPermissionsChanged reruns it only on a change. The click handlers
 * read the organizationInfo stored by the last successful load.
 */
package app.presenter

import account.FeatureFlags
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup
import app.di.AppComponentProvider
import app.location.LocationUseCase
import app.organization.presenter.buildGiftItems
import items.MarketingGiftItem
import logging.Logger
import app.marketing3.MarketingView
import mvp.BasePresenter
import app.organization3.OrganizationLocator
import location2.PermissionProvider
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import utils.addMoreIf
import app.rx2.isLocationEnabled
import app.rx2.singleIoToMain
import javax.inject.Inject

class NearestOrganizationInfoPresenter : BasePresenter<MarketingView>() {
    companion object {

    }
    init {
        AppComponentProvider.get().getOrganizationComponent().inject(this)
    }

    @Inject
    lateinit var nearestOrganizationInfoUseCase: OrganizationLocator

    @Inject
    lateinit var locationUseCase: LocationUseCase

    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    @Inject
    internal lateinit var permissionsManager: PermissionProvider

    /**
     * Set only in the success callback of loadNearestOrganization, so the handlers that read it
     * throw if they run before a load has succeeded.
     */
    private lateinit var organizationInfo: OrganizationInfo

    /**
     * Kept so that a new load can dispose one that is still running.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Null until checkPermissions first runs, so onPermissionsChanged ignores changes before that;
     * after that it is true only when permission is granted and location is enabled.
     */
    private var lastPermissionsState: Boolean? = null

    private fun checkPermissions() {
        val hasLocationPermission = permissionsManager.hasLocationPermission()
        val isLocationAvailable = isLocationEnabled(App.context)
        lastPermissionsState =
            hasLocationPermission && isLocationAvailable
        // Permission is checked first, so with neither permission nor enabled location the view
        // gets updateTitle, not goBack.
        if (!hasLocationPermission) {
            viewState.updateTitle()
            return
        }
        if (!isLocationAvailable) {
            viewState.goBack()
            return
        }
        locationUseCase.setTrackingEnabled(false)
        loadNearestOrganization()
    }

    private fun loadNearestOrganization() {
        // Disposes an earlier load that has not finished, so only the latest lookup reaches the
        // view.
        loadDisposable?.takeIf { !it.isDisposed }?.dispose()

        safeSubscribe {
            // take(1) then firstOrError gives a Single of the first location, which errors if the
            // stream completes without emitting.
            val observable = locationUseCase
                .locationStream
                .take(1)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .flatMap { location ->
                    nearestOrganizationInfoUseCase.getOrganization(
                        location.latitude,
                        location.longitude
                    )
                }

            observable.singleIoToMain()
                .doOnSubscribe {
                    loadDisposable = it
                    viewState.refreshTags()
                }
                .subscribe({ organizationWithCampaigns ->
                    val (info, _, campaigns, gifts) = organizationWithCampaigns
                    organizationInfo = info
                    val safeMarketingCampaigns =
                        campaigns.map {
                            MarketingCampaignWithOrganizationSafe(it, info)
                        }
                    viewState.showPlaces(
                        NearestOrganizationInfoData(
                            organizationInfo = info,
                            giftItems = buildGiftItems(
                                gifts,
                                campaigns
                            ),
                            campaignItems = buildFeedItems(safeMarketingCampaigns),
                            allCampaigns = safeMarketingCampaigns,
                            showCampaignLogo = appConfigManager.showLogoInCampaign()
                        )
                    )
                }) {
                    // Failures in locating or in the lookup are only logged; organizationInfo
                    // keeps any earlier value.
                    Logger.tag("NearestOrganisationInfoPresenter").d(it)
                    viewState.showContent()
                }
        }

    }

    // Shows at most seven campaigns, followed by a "more" item when there are others.
    private fun buildFeedItems(
        campaigns: List<MarketingCampaignWithOrganizationSafe>
    ): List<FeedCampaignAdapterItem> {

        // For example, 10 campaigns give 7 element items plus one More item, while exactly 7 give
        // 7 items and no More.
        val items = campaigns.take(7).map { campaign ->
            FeedCampaignAdapterItem.FeedItemCampaignElement(campaign)
        }

        return items.addMoreIf(
            item = FeedCampaignAdapterItem.FeedItemCampaignMore(),
            condition = { campaigns.size > 7 }
        )
    }

    fun onPermissionsChanged() {
        if (lastPermissionsState == null) {
            return
        }
        // Availability is compared with the stored combined result, so a differing value triggers
        // a full recheck and possibly a reload.
        val isAvailable = permissionsManager.isLocationAvailable()
        if (isAvailable == lastPermissionsState) {
            return
        } else {
            checkPermissions()
        }
    }

    fun onGiftGroupClicked(giftGroup: GiftGroup) {
        viewState.openGiftGroup(giftGroup, organizationInfo)
    }

    fun onGiftClicked(gift: Gift) {
        viewState.openGiftDetails(gift, organizationInfo)
    }

    fun onLocationServiceEnabled() {
    }

    fun onRetryClicked() {
        viewState.refresh2()
    }

    fun onLocationPermissionRequested() {
        viewState.requestLocationPermission()
    }

    fun onPermissionsRetried() {
        checkPermissions()
    }

    fun onPermissionsGranted() {

    }

    /**
     * Only enabling location finishes the screen.
     */
    fun onLocationStateChanged(enabled: Boolean) {
        if (enabled) {
            viewState.finishScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        locationUseCase.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        checkPermissions()
    }

    /**
     * Refresh repeats the permission check instead of reloading directly.
     */
    fun onRefresh() {
        checkPermissions()
    }

    fun showOrganizationInfo() {
        viewState.showMessage(organizationInfo.id)
    }

    fun onGiftProgressItemClicked(giftProgressItem: MarketingGiftItem) {
        viewState.switchToMarketingCampaignScreen(
            giftProgressItem.campaign,
            organizationInfo
        )
    }

}
