/*
 * Serializable gift record of a campaign, usable as a DisplayableItem. The id defaults to null
 * and, like every property, takes part in data-class equality.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import java.io.Serializable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class Gift(
    val campaignId: String,
    val chosenGift: GiftDescription,
    val expirationDate: EvnovelDateTime,
    val status: GiftStatus,
    val settingsId: String,
    val stampIndex: Int?,
    val id: Long? = null
) : Serializable, DisplayableItem
