/*
 * Gson-serialized userId and orderId body, field-for-field like SplitOrderRequest but a separate
 * type.
 */
package com.redmadrobot.evnovel.network.request.split_order

import com.google.gson.annotations.SerializedName

data class SplitOrderSubOrderRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("orderId")
    val orderId: String,
)
