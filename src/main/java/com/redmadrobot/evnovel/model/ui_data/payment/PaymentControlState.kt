/*
 * Serializable holder for a payment control's type, its name and an optional card payment system.
 */
package com.redmadrobot.evnovel.model.ui_data.payment

import java.io.Serializable

data class PaymentControlState(
    val type: PaymentControlType,
    val name: String,
    val cardPaymentSystem: String? = null
) : Serializable
