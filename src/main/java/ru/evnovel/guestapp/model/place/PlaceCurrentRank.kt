/*
 * Pairs a Rank with an integer archive sum and a CurrencyInfo; all three are non-null.
 */
package ru.evnovel.guestapp.model.place

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.Rank

data class PlaceCurrentRank(
    val rank: Rank,
    val archiveSum: Int,
    val currency: CurrencyInfo,
)
