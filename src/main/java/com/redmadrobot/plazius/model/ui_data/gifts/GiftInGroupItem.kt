/*
 * A displayable list item for one gift within a group, holding its name, description, optional
 * bonus amount, image address, expiry date and count.
 */
package com.redmadrobot.plazius.model.ui_data.gifts

import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class GiftInGroupItem(
    val name: String,
    val giftDescription: String,
    val bonusesAmount: Int?,
    val imageUrl: String,
    val expirationDate: EvnovelDateTime,
    val count: Int
) : DisplayableItem
