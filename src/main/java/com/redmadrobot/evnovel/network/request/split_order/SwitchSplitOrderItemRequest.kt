/*
 * Gson-serialized request body naming a user, an order and an item; itemId is a Long, so Gson
 * writes it as a JSON number.
 */
package com.redmadrobot.evnovel.network.request.split_order

import com.google.gson.annotations.SerializedName

data class SwitchSplitOrderItemRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("itemId")
    val itemId: Long,
)
