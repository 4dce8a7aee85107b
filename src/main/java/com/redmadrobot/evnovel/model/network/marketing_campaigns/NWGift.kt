package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftStatus
import d7.c_2
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * Every field is nullable with a null default, so a gift missing any key still builds. The c_2
 * names are the JSON keys, so renaming a property leaves parsing intact.
 */
data class NWGift(
    @c_2("campaignId")
    val campaignId: String? = null,
    @c_2("chosenGift")
    val chosenGift: NWGiftDescription? = null,
    @c_2("expirationDate")
    val expirationDate: EvnovelDateTime? = null,
    @c_2("status")
    val status: GiftStatus? = null,
    @c_2("settingsId")
    val settingsId: String? = null,
    @c_2("stampIndex")
    val stampIndex: Int? = null
)
