/*
 * Carries the result of binding a payment card: a binding status, optional auth data, an error
 * string and nextRetryMs, a retry time in milliseconds held as Int; every field is nullable.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.plazius.model.enum_to_splitt.PaymentCardBindingStatus

import com.google.gson.annotations.SerializedName

data class NWPaymentCardBindResult(
    @SerializedName("authData")
    val authData: NWAuthData? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("nextRetryMs")
    val nextRetryMs: Int? = null,
    @SerializedName("paymentState")
    val paymentState: PaymentCardBindingStatus? = null
)
