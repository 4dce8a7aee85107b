/*
 * Maps a payment code between its network and app forms: fromNetwork passes code and ttlSeconds
 * through getOrDie under their field names, and toNetwork copies them back unchanged.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.PaymentCode
import com.redmadrobot.evnovel.model.network.NWPaymentCode

object PaymentCodeConverter {

    fun fromNetwork(source: NWPaymentCode) = with(source) {
        PaymentCode(
            code = getOrDie(code, "code"),
            ttlSeconds = getOrDie(ttlSeconds, "ttlSeconds")
        )
    }

    fun toNetwork(source: PaymentCode) = with(source) {
        NWPaymentCode(
            code = code,
            ttlSeconds = ttlSeconds
        )
    }
}
