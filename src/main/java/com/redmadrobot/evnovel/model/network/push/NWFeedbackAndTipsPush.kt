/*
 * Gson-mapped feedback-and-tips push body that names an order by its nullable orderId.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

data class NWFeedbackAndTipsPush(
    @SerializedName("orderId")
    val orderId: String? = null
)
