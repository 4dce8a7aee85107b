/*
 * Keyed history parameter with three nullable value forms (a string, a decimal and a nested
 * currency value), so readers must check each one for null; only the key is non-null by type.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.network.history.NWHistoryCurrencyValue
import com.google.gson.annotations.SerializedName

data class NWHistoryParam (
        @SerializedName("key") val key: String,
        @SerializedName("stringValue") val stringValue: String?,
        @SerializedName("decimalValue") val decimalValue: Double?,
        @SerializedName("currencyValue") val currencyValue: NWHistoryCurrencyValue?
)
