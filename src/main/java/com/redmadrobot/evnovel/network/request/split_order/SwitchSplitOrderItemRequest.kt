package com.redmadrobot.evnovel.network.request.split_order

import d7.c_2

/**
 * itemId is a Long, unlike the String ids beside it.
 */
data class SwitchSplitOrderItemRequest(
    @c_2("userId")
    val userId: String,
    @c_2("orderId")
    val orderId: String,
    @c_2("itemId")
    val itemId: Long,
)
