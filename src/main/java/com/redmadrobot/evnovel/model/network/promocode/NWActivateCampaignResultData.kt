/*
 * Wrapper that holds the activation result under the JSON key result, declared non-null.
 */
package com.redmadrobot.evnovel.model.network.promocode

import com.google.gson.annotations.SerializedName

data class NWActivateCampaignResultData(
        @SerializedName("result") val result: NWActivateCampaignResult
)
