/*
 * Holds a card-binding outcome: optional auth data or error, nextRetryMs and the binding status.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.enum_to_splitt.PaymentCardBindingStatus

data class PaymentCardBindResult(
    val authData: AuthData?,
    val error: String?,
    val nextRetryMs: Int,
    val paymentState: PaymentCardBindingStatus
)
