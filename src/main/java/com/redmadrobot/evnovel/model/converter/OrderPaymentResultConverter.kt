/*
 * Converts the network result of a payment attempt into the app model. Cash sum, retry delay,
 * currency and both result lists are required. Entries in either list that throw ConvertException
 * are logged and dropped, while error and state pass through untouched.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.OrderPaymentResult
import logging.Logger
import com.redmadrobot.evnovel.model.network.NWOrderPaymentResult
import ru.evnovel.guestapp.exception.XException

object OrderPaymentResultConverter {

    private const val TAG = "OrderPaymentResultConverter"

    fun fromNetwork(source: NWOrderPaymentResult): OrderPaymentResult {
        val requiredCashPaymentSum = source.requiredCashPaymentSum.getOrDie("requiredCashPaymentSum")
        val nextRetryMs = source.nextRetryMs.getOrDie("nextRetryMs")

        // This step must come before both list conversions below, because each tip and payment
        // result is converted with this currency.
        val currency =
            CurrencyInfoConverter.fromNetwork(source.currency.getOrDie("currency"))

        val error = source.error

        val orderState = source.state

        // A missing list fails the whole result, but a bad entry removes only itself: with four
        // tips of which one is bad, three remain.
        val tipsResults = source.tipsResults.getOrDie("tipsResults")
            .mapNotNull {
                try {
                    WalletPaymentResultConverter.fromNetwork(it, currency)
                } catch (ex: XException.ConvertException) {
                    Logger.tag(TAG).d(ex)
                    null
                }
            }

        val paymentResults = source.paymentResults.getOrDie("paymentResults")
            .mapNotNull {
                try {
                    WalletPaymentResultConverter.fromNetwork(it, currency)
                } catch (ex: XException.ConvertException) {
                    Logger.tag(TAG).d(ex)
                    null
                }
            }

        return OrderPaymentResult(
            paymentResults = paymentResults,
            tipsResults = tipsResults,
            requiredCashPaymentSum = requiredCashPaymentSum,
            currency = currency,
            nextRetryMs = nextRetryMs,
            error = error,
            state = orderState
        )
    }

}
