/*
 * Each case shares its name with a ReferralLinkStatus value and carries only the data that case
 * holds, so callers branch with a when over the sealed subclasses instead of checking nulls. Only
 * Success holds a referrer, and InvalidLink holds nothing.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns.referrals

import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerUserInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfo

sealed class ReferralLinkResultSafe {
    class Success(val campaign: MarketingCampaignReferral, val organization: OrganizationInfo?, val referrer: ReferrerUserInfo) : ReferralLinkResultSafe()
    object InvalidLink : ReferralLinkResultSafe()
    class CampaignOutOfDate(val campaign: MarketingCampaignReferral) : ReferralLinkResultSafe()
    class DontSatisfyConditions(val campaign: MarketingCampaignReferral, val organization: OrganizationInfo?) : ReferralLinkResultSafe()
    class AlreadyRegistered(val campaign: MarketingCampaignReferral, var organization: OrganizationInfo?) : ReferralLinkResultSafe()
}
