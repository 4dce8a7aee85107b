/*
 * Describes an order being split as a serializable value holding its root user id, status,
 * optional sub-order id, user ids and items, plus one shared empty instance.
 */
package com.redmadrobot.plazius.model.app.split_order

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItem
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus

import java.io.Serializable

/**
 * Модель заказа при делении заказа.
 */
data class SplitOrder(
        val rootUserId: String,
        val status: OrderStatus,
        val subOrderId: String? = null,
        val users: List<String>,
        val items: List<SplitOrderItem>
) : Serializable {

    companion object {
        /**
         * Created lazily on first access and then reused, with CLOSED status, no sub-order id and
         * empty user and item lists.
         */
        val None: SplitOrder by lazy { SplitOrder("", OrderStatus.CLOSED, null, emptyList(), emptyList()) }
    }
}
