/*
 * Gson model of a stamp campaign: gift settings, the user's stamp and gift progress, and a
 * stamp-conditions text, with every field defaulting to null.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.stamps

import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftSettings

import com.google.gson.annotations.SerializedName

data class NWStampMarketingCampaignDescriptor(
        @SerializedName("giftSettings") val giftSettings: List<NWGiftSettings>? = null,
        @SerializedName("userProgress") val userProgress: NWStampMarketingCampaignProgress? = null,
        @SerializedName("stampReceivingConditions") val stampReceivingConditions: String? = null
)
