package com.redmadrobot.evnovel.model.network.split_order

import d7.c_2

/**
 * Each field is nullable and defaults to null when its key is absent.
 */
data class NWSplitOrderItemModifier(
    @c_2("name")
    val name: String? = null,
    @c_2("price")
    val price: Long? = null,
    @c_2("quantity")
    val quantity: Int? = null
)
