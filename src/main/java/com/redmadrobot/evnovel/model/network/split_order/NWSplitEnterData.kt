package com.redmadrobot.evnovel.model.network.split_order

import d7.c_2

/**
 * Every field defaults to null, so a missing orderId key still deserializes.
 */
data class NWSplitEnterData(
    @c_2("orderId")
    val orderId: String? = null
)
