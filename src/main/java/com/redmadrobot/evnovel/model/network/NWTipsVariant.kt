/*
 * One tip option read by Gson, where percentageOfOrderSum reads the JSON key "percent" and tipsSum
 * reads the key "sum".
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWTipsVariant(
    @SerializedName("percent")
    val percentageOfOrderSum: Int? = null,
    @SerializedName("sum")
    val tipsSum: Int? = null
)
