/*
 * Holds a history entry's rank index, null when the key is absent.
 */
package com.redmadrobot.evnovel.model.network.history

import com.google.gson.annotations.SerializedName

data class NWRankHistoryInfo(
    @SerializedName("index")
    val index: Int? = null
)
