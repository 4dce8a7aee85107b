/*
 * Gson-serialized request body naming a campaign, plus an order id that may be null.
 */
package com.redmadrobot.evnovel.network.request.promocode

import com.google.gson.annotations.SerializedName

class ActivatePromocodeCampaignRequest(
    @SerializedName("campaignId")
    val campaignId: String,
    @SerializedName("orderId")
    val orderId: String?,
)
