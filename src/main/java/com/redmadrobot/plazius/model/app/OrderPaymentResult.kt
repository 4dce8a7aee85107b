/*
 * Serializable outcome of paying an order: wallet and tip results, cash still owed, retry delay,
 * error and status.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.plazius.model.enum_to_splitt.OrderPaymentResultStatus
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode

import java.io.Serializable

data class OrderPaymentResult(
    val paymentResults: List<WalletPaymentResult>,
    val tipsResults: List<WalletPaymentResult>,
    val requiredCashPaymentSum: Int,
    val currency: CurrencyInfo,
    val nextRetryMs: Double,
    val error: String?,
    val state: OrderPaymentResultStatus?,
) : Serializable {

    /**
     * True only if some payment result has code SPASIBO_BONUS; an empty list gives false.
     */
    fun paidWithSpasibo() =
        if (paymentResults.isEmpty()) false else paymentResults.any { it.code == PaymentTypeCode.SPASIBO_BONUS }
}
