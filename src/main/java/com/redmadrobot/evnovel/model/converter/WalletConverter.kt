/*
 * Converts wallets between NWWallet and Wallet, handing each rank to RankConverter and the current
 * rank to CurrentRankConverter. In both directions, a rank that fails with
 * XException.ConvertException is logged and left out instead of failing the whole wallet. Other
 * exceptions still propagate to the caller.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.network.NWWallet
import logging.Logger
import ru.evnovel.guestapp.exception.XException

object WalletConverter {
    private const val TAG = "WalletConverter"

    fun fromNetwork(source: NWWallet): Wallet = with(source) {
        Wallet(
            currentRankName = currentRankName,
            bonusPercentage = getOrDie(bonusPercentage, "bonusPercentage"),
            balance = getOrDie(balance, "balance"),
            promoBonusBalance = getOrDie(promoBonusBalance, "promoBonusBalance"),
            ranks = ranks?.mapNotNull {
                // A null rank list becomes an empty list. mapNotNull drops each rank that returned
                // null after a caught error, so three ranks with one failing give a list of two.
                try {
                    RankConverter.fromNetwork(
                        it
                    )
                } catch (e: XException.ConvertException) {
                    Logger.tag(TAG).d(e)
                    null
                }
            } ?: emptyList(),
            currentRank = currentRank?.let {
                // A current rank that fails to convert is logged and set to null, and the wallet
                // is still returned.
                try {
                    CurrentRankConverter.fromNetwork(
                        it
                    )
                } catch (e: XException.ConvertException) {
                    Logger.debug(e)
                    null
                }
            },
            name = getOrDie(
                name,
                "name"
            ),
            logoImageUrl = logoImageUrl
        )
    }

    /**
     * Builds the network form. Here ranks is non-null, so it is mapped directly, and the same
     * log-and-drop handling applies to the ranks and the current rank.
     */
    fun toNetwork(source: Wallet): NWWallet = with(source) {
        NWWallet(
            currentRankName = currentRankName,
            bonusPercentage = bonusPercentage,
            balance = balance,
            ranks = ranks.mapNotNull {
                try {
                    RankConverter.toNetwork(
                        it
                    )
                } catch (e: XException.ConvertException) {
                    Logger.tag(TAG).d(e)
                    null
                }
            },
            currentRank = currentRank?.let {
                try {
                    CurrentRankConverter.toNetwork(
                        it
                    )
                } catch (e: XException.ConvertException) {
                    Logger.debug(e)
                    null
                }
            },
            promoBonusBalance = promoBonusBalance
        )
    }
}
