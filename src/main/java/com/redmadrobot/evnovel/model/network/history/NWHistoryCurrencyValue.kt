/*
 * Pairs an integer amount with its currency info, read from the JSON keys "value" and "currency";
 * both properties are declared non-null.
 */
package com.redmadrobot.evnovel.model.network.history

import com.redmadrobot.plazius.model.app.CurrencyInfo

import com.google.gson.annotations.SerializedName

data class NWHistoryCurrencyValue(
    @SerializedName("value")
    val value: Int,
    @SerializedName("currency")
    val currency: CurrencyInfo
)
