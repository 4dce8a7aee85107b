/*
 * Pairs a bonus calculation type with the wallet payments for it, and is serializable so it can be
 * passed whole.
 */
package com.redmadrobot.evnovel.model.app_logic

import com.redmadrobot.plazius.model.app.WalletPayment
import java.io.Serializable

data class BonusesCalculationVariant(
        val calcType: BonusesCalculationType,
        val walletPayments: List<WalletPayment>
) : Serializable {
    companion object {
        private const val serialVersionUid = 1L
    }
}
