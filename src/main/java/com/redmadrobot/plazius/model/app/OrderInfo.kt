/*
 * Pairs an order with a split flag; this wrapper itself is not declared Serializable.
 */
package com.redmadrobot.plazius.model.app

data class OrderInfo (
    val order: Order,
    val isSplit: Boolean
)
