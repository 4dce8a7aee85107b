/*
 * Carries an order payment result read from JSON: wallet payment and tips results, the cash sum
 * still due, a retry delay in milliseconds, currency, error text and status.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.plazius.model.enum_to_splitt.OrderPaymentResultStatus

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so any missing key stays null; the SerializedName strings, not the
 * property names, must match the incoming keys.
 */
data class NWOrderPaymentResult(
        @field:SerializedName("paymentResults") val paymentResults: List<NWWalletPaymentResult>? = null,
        @field:SerializedName("tipsResults") val tipsResults: List<NWWalletPaymentResult>? = null,
        @field:SerializedName("requiredCashPaymentSum") val requiredCashPaymentSum: Int? = null,
        @field:SerializedName("nextRetryMs") val nextRetryMs: Double? = null,
        @field:SerializedName("currency") val currency: NWCurrencyInfo? = null,
        @field:SerializedName("error") val error: String? = null,
        @field:SerializedName("state") val state: OrderPaymentResultStatus? = null
)
