/*
 * Computes an item's total as its base price plus every modifier's price.
 */
@file:JvmName("SplitOrderItemKt")

package com.redmadrobot.evnovel.model.app.split_order

/**
 * For example, 300 + (50 + 20) = 370; null modifiers add 0.
 */
fun SplitOrderItem.calcPrice() = (price + (modifiers?.sumOf { it.price.toInt() } ?: 0)).toInt()
