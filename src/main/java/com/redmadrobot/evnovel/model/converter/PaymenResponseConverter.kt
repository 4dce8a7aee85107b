/*
 * Turns a payment response into PaymentDataResponse. The order goes to OrderConverter, and the
 * payment block's cards, limits and tips limits go to their own converters. The order type is not
 * read from the response but supplied by the caller.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.PaymentDataResponse
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.network.NWOrder
import com.redmadrobot.evnovel.model.network.NWPaymentDataResponse
import ru.evnovel.guestapp.exception.XException

object PaymenResponseConverter {
    private const val TAG = "PaymenResponseConverter"
    private fun checkEmptyOrderException(order: NWOrder?) {
        if (order == null) {
            throw XException.CustomException.NoOrderException()
        }
    }

    fun fromNetwork(source: NWPaymentDataResponse, orderType: OrderType): PaymentDataResponse {
        // A null order throws XException.CustomException.NoOrderException here, before getOrDie
        // sees it, so getOrDie("order") below only runs on a non-null order.
        checkEmptyOrderException(source.order)
        val order = source.order.getOrDie("order")
        val payment = source.payment.getOrDie("payment")
        return PaymentDataResponse(
            order = OrderConverter.fromNetwork(order),
            cards = payment.cards.convertTo {
                PaymentCardConverter.fromNetwork(it)
            },
            limits = payment.limits?.mapNotNullConverting(TAG) {
                PaymentLimitConverter.fromNetwork(it)
            } ?: emptyList(),
            tipsInfo = payment.tipsLimits.convertTo {
                TipsLimitsConverter.fromNetwork(it)
            },
            orderType = orderType,
            isCashPaymentVerification = payment.cashPaymentVerification.getOrDefault(false)
        )
    }
}
