/*
 * One ordered dish with its owner, base price, paid flag and optional modifiers.
 */
package com.redmadrobot.evnovel.model.app.split_order

data class SplitOrderItem(
    val id: Long,
    val userId: String?,
    val name: String,
    val price: Long,
    val isPaid: Boolean,
    val modifiers: List<SplitOrderItemModifier>?
)
