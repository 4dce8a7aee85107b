/*
 * Converts orders in both directions and hands each line item to OrderItemConverter. Items that
 * throw ConvertException are logged at debug level under TAG and dropped, so the item list can end
 * up shorter than the source while the order itself survives.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.evnovel.model.network.NWOrder
import logging.Logger
import ru.evnovel.guestapp.exception.XException

object OrderConverter {

    private const val TAG = "OrderConverter"

    fun toNetwork(source: Order): NWOrder {
        return NWOrder(
            orderId = source.orderId,
            organizationId = source.organizationId,
            waiter = source.waiter,
            tableNumber = source.tableNumber,
            orderItems = source.orderItems.mapNotNull {
                // The label makes this return from the mapNotNull lambda, not from toNetwork, and
                // a null result drops the item.
                return@mapNotNull try {
                    OrderItemConverter.toNetwork(it)
                } catch (ex: XException.ConvertException) {
                    Logger.tag(TAG).d(ex)
                    null
                }
            },
            orderSumToPay = source.orderSumToPay,
            orderFullSum = source.orderFullSum,
            status = source.status
        )
    }

    /**
     * Ids, both sums and status are required, while waiter and table number may stay null.
     */
    fun fromNetwork(source: NWOrder): Order {
        val orderId = source.orderId.getOrDie("orderId")
        val organizationId = source.organizationId.getOrDie("organizationId")
        val waiter = source.waiter
        val tableNumber = source.tableNumber

        val orderSumToPay = source.orderSumToPay.getOrDie("orderSumToPay")
        val orderFullSum = source.orderFullSum.getOrDie("orderFullSum")
        val status = source.status.getOrDie("status")

        // A missing item list is an error. An empty list, or one whose items all fail, gives an
        // order with no items, and with three items of which one is bad, two remain.
        val orderItems =
            source.orderItems?.mapNotNull {
                try {
                    OrderItemConverter.fromNetwork(it)
                } catch (ex: XException.ConvertException) {
                    Logger.tag(TAG).d(ex)
                    null
                }
            } ?: throw XException.ConvertException("Order items must not be null")

        return Order(
            orderId = orderId,
            organizationId = organizationId,
            waiter = waiter,
            tableNumber = tableNumber,
            orderItems = orderItems,
            orderSumToPay = orderSumToPay,
            orderFullSum = orderFullSum,
            status = status
        )
    }
}
