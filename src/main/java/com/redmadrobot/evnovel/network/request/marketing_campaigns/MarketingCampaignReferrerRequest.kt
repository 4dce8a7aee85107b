/*
 * Gson-serialized request body carrying only the user id, which is non-null.
 */
package com.redmadrobot.evnovel.network.request.marketing_campaigns

import com.google.gson.annotations.SerializedName

data class MarketingCampaignReferrerRequest(
    @SerializedName("userId")
    val userId: String
)
