/*
 * Kind of marketing campaign, read by Gson from the string codes "1", "2" and "3".
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class MarketingCampaignType {
    @SerializedName("1")
    MARKETING_CAMPAIGN,
    @SerializedName("2")
    COPY_OF_PURCHASED_PROMOTION,
    @SerializedName("3")
    MARKETING_CAMPAIGN_WHICH_CAN_BE_BOUGHT
}
