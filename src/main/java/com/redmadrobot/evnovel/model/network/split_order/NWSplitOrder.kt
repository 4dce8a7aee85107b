/*
 * Gson model of a split order: root user, status, sub-order id, user id list and items; each field
 * is nullable, so absent keys read as null.
 */
package com.redmadrobot.evnovel.model.network.split_order

import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.google.gson.annotations.SerializedName

data class NWSplitOrder(
    @SerializedName("rootUserId")
    val rootUserId: String? = null,
    @SerializedName("status")
    val status: OrderStatus? = null,
    @SerializedName("subOrderId")
    val subOrderId: String? = null,
    @SerializedName("users")
    val users: List<String>? = null,
    @SerializedName("items")
    val items: List<NWSplitOrderItem>? = null
)
