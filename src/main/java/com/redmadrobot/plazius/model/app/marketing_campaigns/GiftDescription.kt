/*
 * Serializable text, image URLs and an optional bonus that describe a gift; every property has a
 * Serializable type.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns

import java.io.Serializable

data class GiftDescription(
    val name: String,
    val giftDescription: String,
    val imageUrl: String,
    val smallImageUrl: String,
    val bonus: BonusGiftDescription?
) : Serializable
