package com.redmadrobot.evnovel.model.network.marketing_campaigns

import d7.c_2

/**
 * Fields default to null, so absent stampsCount or giftDescription parse without failing.
 */
data class NWGiftSettings(
    @c_2("stampsCount")
    val stampsCount: Int? = null,
    @c_2("giftDescription")
    val giftDescription: NWGiftDescription? = null
)
