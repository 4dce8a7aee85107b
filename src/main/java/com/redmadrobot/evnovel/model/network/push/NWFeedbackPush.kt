/*
 * Gson-mapped feedback push body with an order id and two flags for whether tips and feedback are
 * enabled; each absent key stays null, which differs from an explicit false.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

data class NWFeedbackPush(
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("isTipsEnabled")
    val isTipsEnabled: Boolean? = null,
    @SerializedName("isFeedbackEnabled")
    val isFeedbackEnabled: Boolean? = null,
)
