/*
 * Describes a wallet's balances, bonus percentage, rank list, current rank, name and logo, and its
 * companion provides one shared empty instance.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.CurrentRank
import com.redmadrobot.evnovel.model.common.Url
import java.io.Serializable

data class Wallet(
        val currentRankName: String?,
        val bonusPercentage: Double,
        val balance: Int,
        val promoBonusBalance: Long,
        val ranks: List<Rank>,
        val currentRank: CurrentRank?,
        val name: String,
        val logoImageUrl: Url?
) : Serializable {

    companion object {
        /**
         * Built on first access and reused afterwards, with zero numbers, an empty rank list, an
         * empty name and null for every nullable field.
         */
        val NULL: Wallet by lazy {
            Wallet(
                currentRankName = null,
                bonusPercentage = 0.0,
                balance = 0,
                promoBonusBalance = 0,
                ranks = emptyList(),
                currentRank = null,
                name = "",
                logoImageUrl = null
            )
        }
    }
}
