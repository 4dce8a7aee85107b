package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import d7.c_2

/**
 * Visit order fields all nullable; split flags may be missing, so treat null distinctly from
 * false.
 */
data class NWVisitOrder(
    @c_2("id")
    val id: String? = null,
    @c_2("organizationId")
    val organizationId: String? = null,
    @c_2("status")
    val status: OrderStatus? = null,
    @c_2("isSplit")
    val isSplit: Boolean? = null,
    @c_2("isSubOrder")
    val isSubOrder: Boolean? = null
)
