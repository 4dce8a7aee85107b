/*
 * Carries the response for a referral link: a required status, plus campaign-with-organization and
 * referrer details, both of which are null when the JSON omits them.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferralLinkStatus
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaignWithOrganization

import com.google.gson.annotations.SerializedName

/**
 * Only status has no default, so any code that builds this directly must supply it.
 */
data class NWReferralLinkResult(
    @SerializedName("status") val status: ReferralLinkStatus,
    @SerializedName("campaign") val campaignWithOrganization: NWMarketingCampaignWithOrganization? = null,
    @SerializedName("referrer") val referrer: NWReferrerUserInfo? = null
)
