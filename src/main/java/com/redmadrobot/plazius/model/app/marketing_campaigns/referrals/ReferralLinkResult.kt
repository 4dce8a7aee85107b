/*
 * Raw outcome of a referral link check: a status, with campaign and referrer left null unless they
 * are supplied.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns.referrals

import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerUserInfo
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganization

data class ReferralLinkResult(
    val status: ReferralLinkStatus,
    val campaign: MarketingCampaignWithOrganization? = null,
    val referrer: ReferrerUserInfo? = null
)
