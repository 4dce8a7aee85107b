/*
 * Wraps the order's items into the item-list state for the order screen.
 */
package app.order

import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState

fun PaymentData.toOrderItemsState() = OrderItemsState(order.orderItems)
