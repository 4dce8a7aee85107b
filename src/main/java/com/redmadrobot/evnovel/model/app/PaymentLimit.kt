/*
 * Describes one payment type's availability for payment: its state with an optional reason and
 * image, plus min and max limits, and implements Serializable.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import ru.evnovel.guestapp.model.payment.PaymentLimitState
import java.io.Serializable

data class PaymentLimit(
    val paymentTypeCode: PaymentTypeCode,
    val name: String,
    val state: PaymentLimitState,
    val stateReason: String?,
    val imageUrl: Url?,
    val maxLimit: Int,
    val minLimit: Int
) : Serializable
