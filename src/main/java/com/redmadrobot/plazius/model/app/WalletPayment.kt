/*
 * Serializable payment request: a type code, an integer sum and an optional token that defaults to
 * null.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode

import java.io.Serializable

data class WalletPayment(
        val code: PaymentTypeCode,
        val sum: Int,
        val gPayToken: String? = null
) : Serializable
