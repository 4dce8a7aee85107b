package com.redmadrobot.evnovel.network.request.split_order

import d7.c_2

/**
 * Has the same fields as SplitOrderSubOrderRequest, but is a distinct type.
 */
data class SplitOrderRequest(
    @c_2("userId")
    val userId: String,
    @c_2("orderId")
    val orderId: String,
)
