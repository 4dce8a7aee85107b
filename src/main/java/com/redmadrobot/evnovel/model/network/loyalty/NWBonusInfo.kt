/*
 * Gson model of bonus limits together with their currency.
 */
package com.redmadrobot.evnovel.model.network.loyalty

import com.redmadrobot.evnovel.model.network.NWCurrencyInfo
import com.google.gson.annotations.SerializedName

/**
 * maxLimit and minLimit are nullable Ints, so null means the key was missing or null in the JSON.
 */
data class NWBonusInfo(
    @SerializedName("maxLimit")
    val maxLimit: Int? = null,

    @SerializedName("minLimit")
    val minLimit: Int? = null,

    @SerializedName("currency")
    val currency: NWCurrencyInfo? = null
)
