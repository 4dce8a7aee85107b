/*
 * Presents the paginated list of organizations in one campaign, identified by campaignGuid,
 * together with passive location updates. Dependencies come from a campaign-scoped component
 * obtained in init and released in onDestroy, so both calls use the same campaignGuid. On first
 * attach the presenter subscribes to the pagination stream and then the location stream. Each
 * campaign emission becomes a full adapter list that is pushed to the view. Retry, refresh and
 * page requests only call the pagination use case, and its new state arrives back through the same
 * subscription.
 */
package app.referral2

import android.location.Location
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.location.LocationUseCase
import app.marketing.CampaignListView
import campaigns.pagination.CampaignsPaginationUseCase
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import javax.inject.Inject
import logging.Logger
import mvp.BasePresenter

class OrganizationsWithSameCampaignsPresenter(
    private val campaignGuid: String,
    private val organizationInfo: OrganizationInfo?
) : BasePresenter<CampaignListView>() {
    private val logTag = "OrganizationsWithSameCampaignsPresenter"
    @Inject
    lateinit var campaignsPaginationUseCase: CampaignsPaginationUseCase
    @Inject
    lateinit var locationUseCase: LocationUseCase
    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Injection runs in the constructor, so the lateinit fields are set before any view attaches.
     */
    init {
        AppComponentProvider.get().getCampaignComponent(campaignGuid).inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with getCampaignComponent in init. The location use case is also shut down because
        // subscribeToLocation enabled tracking on it.
        AppComponentProvider.get().releaseCampaignComponent(campaignGuid)
        locationUseCase.onDestroy()
    }

    override fun onFirstViewAttach() {
        subscribeToCampaigns()
        subscribeToLocation()
    }

    private fun subscribeToLocation() {
        // Tracking is switched on before subscribing. Stream errors are only logged, so the screen
        // keeps showing campaign data without location.
        locationUseCase.setTrackingEnabled()
        safeSubscribe {
            locationUseCase.passiveLocationStream
                .subscribe({ location: Location -> viewState.showNearbyOrganizations(location) },
                    { throwable -> Logger.tag(logTag).d(throwable) })
        }
    }

    private fun subscribeToCampaigns() {
        safeSubscribe { campaignsPaginationUseCase
            .subscribeToCampaignsObservable()
            .subscribe({ campaignsData ->
                if (campaignsData.hasLoadingErrorAndEmpty()) {
                    viewState.showStub()
                    return@subscribe
                }
                // At the start side, an error marker wins over a loader, and neither is added once
                // the start is fully loaded. The end side below follows the same rule.
                val prevItems = when {
                    campaignsData.isLoadingErrorStart -> listOf(AdapterItem.of<OrganizationInfo>(
                            AdapterItem.ViewType.ERROR_PREV))
                    !campaignsData.isAllLoadedStart -> listOf(AdapterItem.of<OrganizationInfo>(AdapterItem.ViewType.LOADER_PREV))
                    else -> emptyList()
                }
                // The lambda parameter shadows the constructor's organizationInfo; the page
                // entries are used only inside this block.
                val loadedItems = campaignsData.dataList
                    .map { organizationInfo ->
                    val result = AdapterItem<OrganizationInfo>()
                    result.item = organizationInfo
                    result
                }
                val nextItems = when {
                    campaignsData.isLoadingErrorEnd -> listOf(AdapterItem.of<OrganizationInfo>(
                        AdapterItem.ViewType.ERROR_NEXT))
                    !campaignsData.isAllLoadedEnd -> listOf(AdapterItem.of<OrganizationInfo>(AdapterItem.ViewType.LOADER_NEXT))
                    else -> emptyList()
                }

                // For example, an error at the start, three organizations and more to load at the
                // end give ERROR_PREV, three rows and LOADER_NEXT, which is five items.
                val items = prevItems + loadedItems + nextItems
                viewState.showContent(items)
                // This uses the constructor's organizationInfo and counts marker rows too, so the
                // example above logs 5. It fires on every emission and does nothing when
                // organizationInfo is null.
                trackScreenOpen(organizationInfo, items.size)
            }) {
                // Any error raised by the stream itself replaces the content with the stub.
                viewState.showStub()
            }
        }
    }

    fun onOrganizationTap() = trackOrganizationTap(organizationInfo)

    private fun trackOrganizationTap(organizationInfo: OrganizationInfo?) {
        organizationInfo?.let {
            analytics.logEvent2(Events.placeMarketingCampaignWhereScreenOrganizationTap(
                it.name,
                it.id,
                campaignGuid
            ))
        }
    }

    private fun trackScreenOpen(organizationInfo: OrganizationInfo?, count: Int) {
        organizationInfo?.let {
            analytics.logEvent2(Events.placeMarketingCampaignWhereScreenOpen(
                it.name,
                it.id,
                campaignGuid,
                count
            ))
        }
    }

    fun onRetry() {
        reloadCampaigns()
    }

    fun onRefresh() {
        reloadCampaigns()
    }

    /**
     * The view switches to loading at once, but fresh data reaches it only through the
     * subscription made in subscribeToCampaigns.
     */
    private fun reloadCampaigns() {
        viewState.showLoading()
        campaignsPaginationUseCase.reload()
    }

    fun loadNextPage() {
        campaignsPaginationUseCase.loadNextPage()
    }

    fun loadPrevPage() {
        campaignsPaginationUseCase.loadPrevPage()
    }
}
