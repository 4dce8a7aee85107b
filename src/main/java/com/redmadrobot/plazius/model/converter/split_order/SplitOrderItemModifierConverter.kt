/*
 * Maps one item modifier from the network to SplitOrderItemModifier, with every field passed
 * through getOrDie.
 */
package com.redmadrobot.plazius.model.converter.split_order

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItemModifier
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitOrderItemModifier

object SplitOrderItemModifierConverter {
    fun fromNetwork(source: NWSplitOrderItemModifier): SplitOrderItemModifier {
        // price becomes Long, as in SplitOrderItemConverter, and quantity becomes Int.
        return SplitOrderItemModifier(
            name = source.name.getOrDie("name"),
            price = source.price.getOrDie("price").toLong(),
            quantity = source.quantity.getOrDie("quantity").toInt()
        )
    }
}
