/*
 * Converts the result of binding a payment card in both directions, with authData handled by
 * AuthDataConverter.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.PaymentCardBindResult
import com.redmadrobot.evnovel.model.network.NWPaymentCardBindResult

object PaymentCardBindResultConverter {
    /**
     * authData is converted only when present, and error is copied as is. nextRetryMs goes through
     * getOrDie and is narrowed with toInt, while toNetwork passes the Int back unchanged.
     */
    fun fromNetwork(source: NWPaymentCardBindResult): PaymentCardBindResult = PaymentCardBindResult(
        authData = source.authData?.convertTo { AuthDataConverter.fromNetwork(it) },
        error = source.error,
        nextRetryMs = source.nextRetryMs.getOrDie("nextRetryMs").toInt(),
        paymentState = source.paymentState.getOrDie("paymentState")
    )

    fun toNetwork(source: PaymentCardBindResult): NWPaymentCardBindResult = NWPaymentCardBindResult(
        authData = source.authData?.convertTo { AuthDataConverter.toNetwork(it) },
        error = source.error,
        nextRetryMs = source.nextRetryMs,
        paymentState = source.paymentState
    )
}
