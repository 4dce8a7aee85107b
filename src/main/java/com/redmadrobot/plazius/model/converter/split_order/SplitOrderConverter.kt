/*
 * Converts a network split order into SplitOrder, passing required fields through getOrDie and
 * handing each item to SplitOrderItemConverter, which in turn converts modifiers.
 */
package com.redmadrobot.plazius.model.converter.split_order

import com.redmadrobot.plazius.model.app.split_order.SplitOrder
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrder
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderItem

object SplitOrderConverter {
    fun fromNetwork(source: NWSplitOrder): SplitOrder {
        // subOrderId is the only field passed on as it is, so it may stay null; users is passed on
        // unconverted.
        return SplitOrder(
            rootUserId = source.rootUserId.getOrDie("rootUserId"),
            status = source.status.getOrDie("status"),
            subOrderId = source.subOrderId,
            users = source.users.getOrDie("users"),
            items = source.items.getOrDie("items").convertSplitOrderItems()
        )
    }

    /**
     * Keeps item order, and an empty list gives an empty list.
     */
    private fun List<NWSplitOrderItem>.convertSplitOrderItems() =
        map { SplitOrderItemConverter.fromNetwork(it) }
}
