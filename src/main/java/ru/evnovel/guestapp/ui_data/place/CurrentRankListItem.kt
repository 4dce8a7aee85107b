/*
 * List row pairing a PlaceCurrentRank with display text for rank name, cashback and archive sum.
 */
package ru.evnovel.guestapp.ui_data.place

import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.place.PlaceCurrentRank

data class CurrentRankListItem(
    val placeCurrentRank: PlaceCurrentRank,
    val rankName: String,
    val cashback: String,
    val archiveSum: String
) : DisplayableItem
