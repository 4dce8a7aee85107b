/*
 * Identifies an order and its organization, giving its status and flags for whether it is split or
 * is a sub-order.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import java.io.Serializable

data class VisitOrder(
        val id: String,
        val organizationId: String,
        val status: OrderStatus,
        val isSplit: Boolean,
        val isSubOrder: Boolean
) : Serializable
