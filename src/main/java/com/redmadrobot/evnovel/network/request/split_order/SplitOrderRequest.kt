/*
 * Gson-serialized request body pairing a user id with an order id, both required.
 */
package com.redmadrobot.evnovel.network.request.split_order

import com.google.gson.annotations.SerializedName

data class SplitOrderRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("orderId")
    val orderId: String,
)
