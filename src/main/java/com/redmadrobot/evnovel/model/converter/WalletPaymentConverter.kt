/*
 * Maps wallet payments between WalletPayment and NWWalletPayment. fromNetwork keeps only code and
 * sum, read through getOrDie. toNetwork wraps a non-null gPayToken in NWPaymentPayload and
 * otherwise sends payload as null.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.WalletPayment
import com.redmadrobot.evnovel.model.network.NWPaymentPayload
import com.redmadrobot.evnovel.model.network.NWWalletPayment

object WalletPaymentConverter {

    fun fromNetwork(source: NWWalletPayment) = with(source) {
        WalletPayment(
            code = getOrDie(code, "code"),
            sum = getOrDie(sum, "sum")
        )
    }

    fun toNetwork(source: WalletPayment) = with(source) {
        NWWalletPayment(
            code = code,
            sum = sum,
            payload = gPayToken?.let { NWPaymentPayload(it) }
        )
    }
}
