/*
 * Holds a stamp count and a gift description; either may be absent and stay null.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName

data class NWGiftSettings(
    @SerializedName("stampsCount")
    val stampsCount: Int? = null,
    @SerializedName("giftDescription")
    val giftDescription: NWGiftDescription? = null
)
