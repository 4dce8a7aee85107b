package com.redmadrobot.evnovel.model.network.split_order

import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import d7.c_2

/**
 * All fields default to null because any key may be absent from the response; callers must
 * null-check status, users and items.
 */
data class NWSplitOrder(
    @c_2("rootUserId")
    val rootUserId: String? = null,
    @c_2("status")
    val status: OrderStatus? = null,
    @c_2("subOrderId")
    val subOrderId: String? = null,
    @c_2("users")
    val users: List<String>? = null,
    @c_2("items")
    val items: List<NWSplitOrderItem>? = null
)
