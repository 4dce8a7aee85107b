/*
 * Gson-read rank: the JSON key name fills rankName, alongside bonus percentage,
 * accumulate-to-achieve amount and index, all nullable.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWRank(
    @SerializedName("name")
    val rankName: String? = null,

    @SerializedName("bonusPercentage")
    val bonusPercentage: Double? = null,

    @SerializedName("accumulateToAchieve")
    val accumulateToAchieve: Int? = null,

    @SerializedName("index")
    val index: Int? = null
)
