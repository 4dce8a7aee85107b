/*
 * Campaign kinds as Gson reads them from the numeric wire strings "0" to "3".
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns

import com.google.gson.annotations.SerializedName

enum class MarketingCampaignType {
    @SerializedName("0") CANNOT_BUY,
    @SerializedName("1") CAN_BUY,
    @SerializedName("2") STAMPS,
    @SerializedName("3") REFERRAL
}
