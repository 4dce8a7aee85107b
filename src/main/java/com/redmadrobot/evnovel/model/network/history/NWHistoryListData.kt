/*
 * Wraps the list of history entries under "data"; the list is null when absent.
 */
package com.redmadrobot.evnovel.model.network.history

import com.google.gson.annotations.SerializedName

data class NWHistoryListData(
    @SerializedName("data")
    val data: List<NWHistoryItem>? = null
)
