/*
 * An add-on to an ordered item, with its own price and quantity.
 */
package com.redmadrobot.evnovel.model.app.split_order

data class SplitOrderItemModifier(
    val name: String,
    val price: Long,
    val quantity: Int
)
