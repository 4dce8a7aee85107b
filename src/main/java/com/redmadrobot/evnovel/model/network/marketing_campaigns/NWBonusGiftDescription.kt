package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName

/**
 * Network model for a gift's bonus; the key name in SerializedName must match the server's JSON field.
 */
data class NWBonusGiftDescription(
    @SerializedName("value")
    val value: Int
)
