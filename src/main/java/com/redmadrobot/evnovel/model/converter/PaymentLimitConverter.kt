/*
 * Converts payment limits between the network model and the app model. fromNetwork reads the type
 * code, name and both limits through getOrDie, and toNetwork copies every field back one to one.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.evnovel.model.network.NWPaymentLimit
import ru.evnovel.guestapp.model.payment.PaymentLimitState

object PaymentLimitConverter {

    fun fromNetwork(source: NWPaymentLimit): PaymentLimit = with(source) {
        // A missing state falls back to PaymentLimitState.OFF, while stateReason and imageUrl stay
        // nullable and are copied as they come.
        PaymentLimit(
            paymentTypeCode = getOrDie<PaymentTypeCode>(paymentTypeCode, "paymentTypeCode"),
            name = getOrDie(name, "name"),
            state = state ?: PaymentLimitState.OFF,
            stateReason = stateReason,
            imageUrl = imageUrl,
            maxLimit = getOrDie(maxLimit, "maxLimit"),
            minLimit = getOrDie(minLimit, "minLimit")
        )
    }

    fun toNetwork(source: PaymentLimit) = with(source) {
        NWPaymentLimit(
            paymentTypeCode = paymentTypeCode,
            name = name,
            state = state,
            stateReason = stateReason,
            imageUrl = imageUrl,
            maxLimit = maxLimit,
            minLimit = minLimit
        )
    }
}
