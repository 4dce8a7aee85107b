/*
 * Pairs gift settings with the user's stamp progress count, as a serializable value.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns

import java.io.Serializable

data class ProgressGift(
    val giftSettings: GiftSettings,
    val userStampsProgress: Int,
) : Serializable
