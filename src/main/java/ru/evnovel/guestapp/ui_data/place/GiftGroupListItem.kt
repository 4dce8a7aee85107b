/*
 * Data-class list row pairing a GiftGroup with date text, an optional drawable and percent text.
 */
package ru.evnovel.guestapp.ui_data.place

import android.graphics.drawable.Drawable

import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.evnovel.guestapp.core.model.gift.GiftGroup

data class GiftGroupListItem(
    val giftGroup: GiftGroup,
    val date: String,
    val image: Drawable?,
    val progressPercent: String
) : DisplayableItem
