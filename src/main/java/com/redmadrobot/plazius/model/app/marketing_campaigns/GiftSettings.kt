/*
 * Serializable pairing of a stamps count with a GiftDescription.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns

import java.io.Serializable

data class GiftSettings(
    val stampsCount: Int,
    val giftDescription: GiftDescription
) : Serializable
