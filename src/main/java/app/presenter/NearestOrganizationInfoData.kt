/*
 * Bundles one nearest-organization load: the organization, gift and campaign list items built from
 * it, the full campaign list and a flag for showing campaign logos.
 */
package app.presenter

import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class NearestOrganizationInfoData(
    val organizationInfo: OrganizationInfo,
    val giftItems: List<DisplayableItem>,
    val campaignItems: List<FeedCampaignAdapterItem>,
    val allCampaigns: List<MarketingCampaignWithOrganizationSafe>,
    val showCampaignLogo: Boolean
)
