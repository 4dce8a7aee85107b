/*
 * Maps ranks between the network and app models: bonusPercentage, accumulateToAchieve and index go
 * through getOrDie, whereas rankName is copied as is in both directions.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.Rank
import com.redmadrobot.evnovel.model.network.NWRank

object RankConverter {

    fun fromNetwork(source: NWRank) = with(source) {
        Rank(
            rankName = rankName,
            bonusPercentage = getOrDie(bonusPercentage, "bonusPercentage"),
            accumulateToAchieve = getOrDie(accumulateToAchieve, "accumulateToAchieve"),
            index = getOrDie(index, "index")
        )
    }

    /**
     * toNetwork copies all four fields without checks.
     */
    fun toNetwork(source: Rank) = with(source) {
        NWRank(
            rankName = rankName,
            bonusPercentage = bonusPercentage,
            accumulateToAchieve = accumulateToAchieve,
            index = index
        )
    }
}
