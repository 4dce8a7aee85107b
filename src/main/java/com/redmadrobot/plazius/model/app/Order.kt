/*
 * Serializable order snapshot whose currency is the one most of its items use.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus

import java.io.Serializable

data class Order(
    val orderId: String,
    val organizationId: String,
    val waiter: String?,
    val tableNumber: Int?,
    val orderItems: List<OrderItem>,
    val orderSumToPay: Int,
    val orderFullSum: Int,
    val status: OrderStatus
) : Serializable {
    /**
     * Counts items per currency name; ties keep first-seen order, so A, B, A yields A and A, B
     * yields A. Null is a valid name, and an empty list throws.
     */
    fun getCurrency(getCurrencyByName: (currencyName: String?) -> CurrencyInfo): CurrencyInfo {
        return orderItems.asSequence()
            .groupBy { it.currencyName }
            .map { it.value.size to it.key }
            .sortedByDescending { it.first }
            .map { it.second }.first()
            .let { getCurrencyByName(it) }
    }
}
