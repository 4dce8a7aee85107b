package com.redmadrobot.plazius.model.app.marketing_campaigns.referrals

import d7.c_2

/**
 * Wire values are camelCase strings; keep them in sync with ReferralLinkResultSafe cases.
 */
enum class ReferralLinkStatus {
    @c_2("success") Success,
    @c_2("invalidLink") InvalidLink,
    @c_2("campaignOutOfDate") CampaignOutOfDate,
    @c_2("dontSatisfyConditions") DontSatisfyConditions,
    @c_2("alreadyRegistered") AlreadyRegistered
}
