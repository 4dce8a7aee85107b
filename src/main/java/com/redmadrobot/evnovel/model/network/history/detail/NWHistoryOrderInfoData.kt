/*
 * Wraps the order detail under the JSON key "data".
 */
package com.redmadrobot.evnovel.model.network.history.detail

import com.google.gson.annotations.SerializedName

/**
 * data stays null when the response has no data key.
 */
data class NWHistoryOrderInfoData(
    @SerializedName("data")
    val data: NWHistoryOrderInfo? = null
)
