/*
 * A Serializable value that pairs a flag for opening the main screen with a referral campaign.
 */
package app.referral4

import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import java.io.Serializable

data class ReferrerParams(
    val shouldOpenMain: Boolean,
    val referralCampaign: MarketingCampaignWithOrganizationSafe
) : Serializable
