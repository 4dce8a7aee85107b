package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.enum_to_splitt.OrderPaymentResultStatus

import d7.c_2

/**
 * Every field defaults to null, so the object can be built from a response that carries only some
 * keys. Callers must check state and error before trusting the result lists or sums.
 */
data class NWOrderPaymentResult(
        @field:c_2("paymentResults") val paymentResults: List<NWWalletPaymentResult>? = null,
        @field:c_2("tipsResults") val tipsResults: List<NWWalletPaymentResult>? = null,
        @field:c_2("requiredCashPaymentSum") val requiredCashPaymentSum: Int? = null,
        @field:c_2("nextRetryMs") val nextRetryMs: Double? = null,
        @field:c_2("currency") val currency: NWCurrencyInfo? = null,
        @field:c_2("error") val error: String? = null,
        @field:c_2("state") val state: OrderPaymentResultStatus? = null
)
