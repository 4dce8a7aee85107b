/*
 * Classifies a rank against the user's current rank by comparing their index values.
 */
@file:JvmName("RankDataKt")

package com.redmadrobot.plazius.model.app.rank

import com.redmadrobot.plazius.model.app.CurrentRank
import com.redmadrobot.evnovel.model.app.Rank

fun Rank.getRankType(currentRank: CurrentRank?) = when {
    // With no current rank, every rank counts as NEXT.
    currentRank == null -> RankType.NEXT
    // Any lower index counts as PREVIOUS, for example index 1 against current index 3.
    index in Int.MIN_VALUE..(currentRank.index - 1) -> RankType.PREVIOUS
    index == currentRank.index -> RankType.CURRENT
    else -> RankType.NEXT
}
