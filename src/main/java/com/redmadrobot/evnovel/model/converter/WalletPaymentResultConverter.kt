/*
 * Builds a WalletPaymentResult from an NWWalletPaymentResult. Code, sum and state go through
 * getOrDie, and error is copied as it is. Currency is not read from the response; the caller
 * supplies it.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.WalletPaymentResult
import com.redmadrobot.evnovel.model.network.NWWalletPaymentResult

object WalletPaymentResultConverter {

    fun fromNetwork(
        source: NWWalletPaymentResult,
        currency: CurrencyInfo
    ) = with(source) {
        WalletPaymentResult(
            code = getOrDie(code, "code"),
            sum = getOrDie(sum, "sum"),
            currency = currency,
            state = getOrDie(state, "state"),
            error = error
        )
    }
}
