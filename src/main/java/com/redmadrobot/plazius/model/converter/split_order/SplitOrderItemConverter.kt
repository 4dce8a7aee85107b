/*
 * Maps one split-order line from the network to SplitOrderItem, turning id and price into Long and
 * converting any modifiers through SplitOrderItemModifierConverter.
 */
package com.redmadrobot.plazius.model.converter.split_order

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItem
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderItem
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderItemModifier

object SplitOrderItemConverter {
    fun fromNetwork(source: NWSplitOrderItem): SplitOrderItem {
        // userId and modifiers may stay null; a null modifier list stays null rather than becoming
        // empty, so callers must tell missing modifiers apart from none.
        return SplitOrderItem(
            id = source.id.getOrDie("id").toLong(),
            userId = source.userId,
            name = source.name.getOrDie("name"),
            price = source.price.getOrDie("price").toLong(),
            isPaid = source.isPaid.getOrDie("isPaid"),
            modifiers = source.modifiers?.convertSplitOrderItemModifiers()
        )
    }

    private fun List<NWSplitOrderItemModifier>.convertSplitOrderItemModifiers() =
        map { SplitOrderItemModifierConverter.fromNetwork(it) }
}
