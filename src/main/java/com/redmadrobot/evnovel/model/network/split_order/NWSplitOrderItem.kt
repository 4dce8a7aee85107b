package com.redmadrobot.evnovel.model.network.split_order

import d7.c_2

/**
 * The JSON key paid maps to isPaid; every field is nullable, so absent keys leave null rather than
 * failing.
 */
data class NWSplitOrderItem(
    @c_2("id")
    val id: Long? = null,
    @c_2("userId")
    val userId: String? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("price")
    val price: Long? = null,
    @c_2("paid")
    val isPaid: Boolean? = null,
    @c_2("modifiers")
    val modifiers: List<NWSplitOrderItemModifier>? = null
)
