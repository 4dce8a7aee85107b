package com.redmadrobot.evnovel.network.request.promocode

import d7.c_2

/**
 * A plain class, not a data class, so it has no generated equals or copy; orderId may be null.
 */
class ActivatePromocodeCampaignRequest(
    @c_2("campaignId")
    val campaignId: String,
    @c_2("orderId")
    val orderId: String?,
)
