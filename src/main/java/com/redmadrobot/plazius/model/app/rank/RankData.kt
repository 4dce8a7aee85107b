/*
 * Bundles one rank with the user's current rank, its derived type, balance, currency and progress
 * figures, so it can be shown as a list item and passed around in serialized form.
 */
package com.redmadrobot.plazius.model.app.rank

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.CurrentRank
import com.redmadrobot.evnovel.model.app.Rank
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import java.io.Serializable

/**
 * currentRank and accumulateToAchieve may be null, and rankType is supplied by the caller, for
 * example from getRankType.
 */
class RankData(
        val rank: Rank,
        val currentRank: CurrentRank?,
        val rankType: RankType,
        val accumulateToAchieve: Int?,
        val balance: Int,
        val currency: CurrencyInfo,
        val rankPercent: Int,
        val accumulateToAchieveOverall: Int
) : DisplayableItem, Serializable
