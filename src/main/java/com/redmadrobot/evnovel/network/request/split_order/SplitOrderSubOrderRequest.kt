package com.redmadrobot.evnovel.network.request.split_order

import d7.c_2

/**
 * Has the same shape as SplitOrderRequest, but the two types are not interchangeable.
 */
data class SplitOrderSubOrderRequest(
    @c_2("userId")
    val userId: String,
    @c_2("orderId")
    val orderId: String,
)
