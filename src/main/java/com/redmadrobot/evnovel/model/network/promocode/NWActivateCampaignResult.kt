/*
 * Activation result read from JSON, where the keys code and message fill resultCode and
 * resultMessage.
 */
package com.redmadrobot.evnovel.model.network.promocode

import com.google.gson.annotations.SerializedName

data class NWActivateCampaignResult(
        @SerializedName("code") val resultCode: String?,
        @SerializedName("message") val resultMessage: String?
)
