/*
 * Describes one gift as parsed from JSON; every field is nullable with a null default, so a
 * missing key leaves that field null.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName

/**
 * Both NWGift and NWGiftSettings embed this description.
 */
data class NWGiftDescription(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("giftDescription")
    val giftDescription: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("smallImageUrl")
    val smallImageUrl: String? = null,
    @SerializedName("bonus")
    val bonus: NWBonusGiftDescription? = null
)
