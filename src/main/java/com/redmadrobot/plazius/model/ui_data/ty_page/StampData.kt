/*
 * Carries new, overall and to-gift stamp counts with a gift url.
 */
package com.redmadrobot.plazius.model.ui_data.ty_page

data class StampData(
    val newStampsCount: Int,
    val stampsCountOverall: Int,
    val stampsCountToGift: Int,
    val giftUrl: String
)
