/*
 * Serializable wrapper around the order's items, compared by value.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.plazius.model.app.OrderItem
import java.io.Serializable

data class OrderItemsState(val items: List<OrderItem>) : Serializable
