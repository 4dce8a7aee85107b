/*
 * Holds currency and optional order and tips sums, plus mutable tokens that are set after payment.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.CurrencyInfo
import java.io.Serializable

data class GooglePayData(
    val currencyInfo: CurrencyInfo,
    val orderSumToPay: Int? = null,
    val tipsSumToPay: Int? = null,
    var tipsPaymentToken: String? = null,
    var orderPaymentToken: String? = null,
) : Serializable {
    /**
     * Only null counts as not yet received.
     */
    fun isTipsTokenReceived() = tipsPaymentToken != null

    fun isOrderTokenReceived() = orderPaymentToken != null
}
