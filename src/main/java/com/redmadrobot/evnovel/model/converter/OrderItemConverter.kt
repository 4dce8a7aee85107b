/*
 * Converts order line items both ways. toNetwork copies all four fields. fromNetwork requires
 * name, quantity and total price, while currency name may be absent. OrderConverter calls both and
 * drops any item that throws ConvertException.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.OrderItem
import com.redmadrobot.evnovel.model.network.NWOrderItem

object OrderItemConverter {
    fun toNetwork(source: OrderItem): NWOrderItem {
        return NWOrderItem(
            name = source.name,
            quantity = source.quantity,
            totalPrice = source.totalPrice,
            currencyName = source.currencyName
        )
    }

    fun fromNetwork(source: NWOrderItem): OrderItem {
        val name = source.name.getOrDie("name")
        val quantity = source.quantity.getOrDie("quantity")
        val totalPrice = source.totalPrice.getOrDie("totalPrice")
        val currencyName = source.currencyName

        return OrderItem(
            name = name,
            quantity = quantity,
            totalPrice = totalPrice,
            currencyName = currencyName
        )
    }
}
