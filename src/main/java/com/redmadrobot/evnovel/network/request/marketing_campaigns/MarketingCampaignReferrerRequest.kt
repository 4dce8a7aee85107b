package com.redmadrobot.evnovel.network.request.marketing_campaigns

import d7.c_2

/**
 * Carries only the user id, which is required and non-null.
 */
data class MarketingCampaignReferrerRequest(
    @c_2("userId")
    val userId: String
)
