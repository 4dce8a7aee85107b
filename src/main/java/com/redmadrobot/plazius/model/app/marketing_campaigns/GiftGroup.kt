/*
 * Serializable DisplayableItem that holds a list of gifts beside the same key fields Gift has;
 * nothing here checks that they agree.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import java.io.Serializable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class GiftGroup(
    val settingsId: String,
    val campaignId: String,
    val chosenGift: GiftDescription,
    val expirationDate: EvnovelDateTime,
    val gifts: List<Gift>
) : Serializable, DisplayableItem
