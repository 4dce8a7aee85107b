/*
 * Groups payment settings: a list of limits, tip limits, saved cards and a flag for cash payment
 * verification, all nullable with null defaults.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWPayment(
    @SerializedName("limits")
    val limits: List<NWPaymentLimit>? = null,
    @SerializedName("tipsLimits")
    val tipsLimits: NWTipsLimits? = null,
    @SerializedName("cards")
    val cards: List<NWPaymentCard>? = null,
    @SerializedName("cashPaymentVerification")
    val cashPaymentVerification: Boolean? = null
)
