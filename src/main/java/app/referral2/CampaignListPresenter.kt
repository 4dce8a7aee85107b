/*
 * Presents a list of marketing campaigns, either for one organization or for the feed when no
 * organization is given. Dependencies are injected in init, so they are set before the first view
 * attach. That attach builds the item list, passes it to the view with a feature flag, and logs a
 * screen-open event. Clicks and scrolls are logged to analytics with events that depend on whether
 * an organization was given. Clicks then send stamp campaigns and all other campaigns to different
 * view methods.
 */
package app.referral2

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.marketing.PromocodeCampaignView
import app.rx2.ListUtils
import account.FeatureFlags
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.AddPromocodeItem
import javax.inject.Inject
import mvp.BasePresenter

class CampaignListPresenter(
    private val campaigns: List<MarketingCampaignWithOrganizationSafe>,
    private val groupByOrganization: Boolean,
    private val organization: OrganizationInfo?,
    private val filterEnabled: Boolean
) : BasePresenter<PromocodeCampaignView>() {
    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Injection runs during construction, so the lateinit fields are set before any other method
     * reads them; reading them before this would throw.
     */
    init {
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    /**
     * Keeps only the first campaign seen for each organization id and preserves input order,
     * because HashSet.add returns false for an id already present. Example: organizations A, B, A
     * yield the first A and then B.
     */
    private fun removeDuplicatesByOrganization(list: List<MarketingCampaignWithOrganizationSafe>): List<MarketingCampaignWithOrganizationSafe> {
        val orgIdSet = HashSet<String>()
        val result = ArrayList<MarketingCampaignWithOrganizationSafe>()
        for (campaign in list) {
            val orgId = campaign.organization.id
            if (orgIdSet.add(orgId)) {
                result.add(campaign)
            }
        }
        return result
    }

    private fun trackCampaignClick(marketingCampaignWithOrganization: MarketingCampaignWithOrganizationSafe) {
        val marketingCampaign = marketingCampaignWithOrganization.marketingCampaign
        val campaignName = marketingCampaign.name
        val marketingCampaignOrganization = marketingCampaignWithOrganization.organization
        // With an organization the places event is used, otherwise the feed event; the two take
        // the organization id, organization name and campaign name in different argument orders.
        val event: AnalyticEvent =
            if (organization != null) Events.placesAllCampaignsClick(
                marketingCampaignOrganization.id, marketingCampaignOrganization.name, campaignName
            )
            else Events.feedAllCampaignsScreenCampaignClicked(
                campaignName, marketingCampaignOrganization.name, marketingCampaignOrganization.id
            )
        analytics.logEvent2(event)
    }

    private fun trackScrollDown() {
        // Scroll-down is only tracked in the feed case, when no organization was supplied.
        if (organization == null) {
            analytics.logEvent2(Events.FEED_ALL_CAMPAIGNS_SCROLL_DOWN)
        }
    }

    private fun logScreenOpen() {
        val event = if (organization != null) {
            Events.placesAllCampaignsScreenOpen(organization.id, organization.name)
        } else {
            Events.FEED_ALL_CAMPAIGNS_SCREEN_OPEN
        }
        analytics.logEvent2(event)
    }

    fun showPlaceInfo() {
        // Without an organization the name falls back to an empty string and the logo URL to null.
        val organizationName = organization?.name.orEmpty()
        val logoImageUrl = organization?.logoImageUrl?.value
        viewState.showPromocodePlace(PromocodeCampaignPlaceInfo(organizationName, logoImageUrl))
    }

    fun onCampaignClicked(marketingCampaignWithOrganization: MarketingCampaignWithOrganizationSafe) {
        trackCampaignClick(marketingCampaignWithOrganization)
        val marketingCampaign = marketingCampaignWithOrganization.marketingCampaign
        val marketingCampaignOrganization = marketingCampaignWithOrganization.organization
        // Stamp campaigns get their own view; every other campaign type opens the general campaign
        // screen.
        if (marketingCampaign is MarketingCampaignStamp) {
            viewState.showStampCampaign(marketingCampaign, marketingCampaignOrganization)
        } else {
            viewState.switchToMarketingCampaignScreen(marketingCampaign, marketingCampaignOrganization)
        }
    }

    fun onScrolledDown() {
        trackScrollDown()
    }

    override fun onFirstViewAttach() {
        // With the filter on, the list opens with the add-a-promo-code row; campaigns follow,
        // deduplicated by organization when grouping is on.
        val items = ListUtils.appendIf(emptyList<DisplayableItem>(), AddPromocodeItem, { filterEnabled }) +
                if (groupByOrganization) removeDuplicatesByOrganization(campaigns) else campaigns
        viewState.showItems(items, appConfigManager.showLogoInCampaign())
        logScreenOpen()
    }
}
