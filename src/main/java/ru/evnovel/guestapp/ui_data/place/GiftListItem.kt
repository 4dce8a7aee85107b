/*
 * Gift list row; unlike the group row it is not a data class, so equality is identity.
 */
package ru.evnovel.guestapp.ui_data.place

import android.graphics.drawable.Drawable

import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.evnovel.guestapp.core.model.gift.Gift

class GiftListItem(
    val gift: Gift,
    val date: String,
    val image: Drawable?,
    val progressPercent: String
) : DisplayableItem
