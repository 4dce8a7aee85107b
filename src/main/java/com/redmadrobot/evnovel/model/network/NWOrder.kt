/*
 * Carries one order as decoded by Gson: its identifiers, the table and waiter, its line items, two
 * sums and a status.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.google.gson.annotations.SerializedName

/**
 * Both sums are Ints, and nothing here ties orderSumToPay to orderFullSum; orderItems may be null
 * rather than an empty list.
 */
data class NWOrder(
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("organizationId")
    val organizationId: String? = null,
    @SerializedName("waiter")
    val waiter: String? = null,
    @SerializedName("tableNumber")
    val tableNumber: Int? = null,
    @SerializedName("orderItems")
    val orderItems: List<NWOrderItem>? = null,
    @SerializedName("orderSumToPay")
    val orderSumToPay: Int? = null,
    @SerializedName("orderFullSum")
    val orderFullSum: Int? = null,
    @SerializedName("status")
    val status: OrderStatus? = null,
)
