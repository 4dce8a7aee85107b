/*
 * Bundles an order with its payment cards, limits, tips info, order type and cash-verification
 * flag, and implements Serializable.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.plazius.model.app.TipsInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import java.io.Serializable

data class PaymentDataResponse(
    val order: Order,
    val cards: List<PaymentCard>?,
    val limits: List<PaymentLimit>,
    val tipsInfo: TipsInfo?,
    val orderType: OrderType,
    val isCashPaymentVerification: Boolean
) : Serializable {
    /**
     * Null when cards is null or empty; otherwise only the first card in the list is returned.
     */
    val paymentCard: PaymentCard? get() = cards?.firstOrNull()
}
