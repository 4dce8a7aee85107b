/*
 * Serializable order status plus flags for being split or being a sub-order.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus

import java.io.Serializable

data class OrderExtraInfo(
    val orderStatus: OrderStatus,
    val isSplit: Boolean,
    val isSubOrder: Boolean
) : Serializable
