/*
 * Serializable wallet payment result carrying type code, integer sum, currency and a status; error
 * is nullable but has no default, so every constructor call must pass it, even as null.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.plazius.model.enum_to_splitt.OrderPaymentResultStatus
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.plazius.model.enum_to_splitt.WalletPaymentResultStatus

import java.io.Serializable

data class WalletPaymentResult(
        val code: PaymentTypeCode,
        val sum: Int,
        val currency: CurrencyInfo,
        val state: WalletPaymentResultStatus,
        val error: OrderPaymentResultStatus?
) : Serializable
