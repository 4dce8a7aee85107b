/*
 * Serializable history entry wrapping a required Order, with an optional split flag, transaction
 * items, delivery details and pre-order details that default to null.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import com.redmadrobot.plazius.model.app.Order

import java.io.Serializable

data class HistoryOrderInfo(
    val order: Order,
    val isSplit: Boolean? = null,
    val transactions: List<HistoryItem>? = null,
    val deliveryOrderInfo: DeliveryOrderInfo? = null,
    val preOrderInfo: PreOrderInfo? = null
): Serializable
