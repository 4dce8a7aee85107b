package com.redmadrobot.evnovel.network.request.marketing_campaigns

import d7.c_2

/**
 * Both userId and linkId are required non-null strings with no defaults.
 */
data class MarketingCampaignReferralRequest(
    @c_2("userId")
    val userId: String,
    @c_2("linkId")
    val linkId: String
)
