/*
 * Holds the inputs for a campaign list as a serializable value: the campaigns, an optional
 * organization, and flags for filtering and promocode campaigns.
 */
package app.campaign

import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import java.io.Serializable

data class CampaignListParams(
        val campaigns: List<MarketingCampaignWithOrganizationSafe>,
        val filterCampaigns: Boolean = false,
        val organizationInfo: OrganizationInfo? = null,
        val isPromocodeCampaigns: Boolean = false
) : Serializable
