package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftStatus
import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * Every field is nullable with a null default, so a gift missing any key still builds. The SerializedName
 * names are the JSON keys, so renaming a property leaves parsing intact.
 */
data class NWGift(
    @SerializedName("campaignId")
    val campaignId: String? = null,
    @SerializedName("chosenGift")
    val chosenGift: NWGiftDescription? = null,
    @SerializedName("expirationDate")
    val expirationDate: EvnovelDateTime? = null,
    @SerializedName("status")
    val status: GiftStatus? = null,
    @SerializedName("settingsId")
    val settingsId: String? = null,
    @SerializedName("stampIndex")
    val stampIndex: Int? = null
)
