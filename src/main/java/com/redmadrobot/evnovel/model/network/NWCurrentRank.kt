/*
 * Gson model of a current rank; every field defaults to null, so missing JSON keys stay null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWCurrentRank(
        @SerializedName("index") val index: Int? = null,
        @SerializedName("accumulated") val accumulated: Int? = null,
        @SerializedName("confirmation") val confirmation: NWRankConfirmation? = null
)
