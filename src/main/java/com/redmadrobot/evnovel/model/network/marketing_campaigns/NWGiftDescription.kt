package com.redmadrobot.evnovel.model.network.marketing_campaigns

import d7.c_2

/**
 * Shared by gifts and gift settings; every field may be absent, so callers must handle null,
 * including a null bonus.
 */
data class NWGiftDescription(
    @c_2("name")
    val name: String? = null,
    @c_2("giftDescription")
    val giftDescription: String? = null,
    @c_2("imageUrl")
    val imageUrl: String? = null,
    @c_2("smallImageUrl")
    val smallImageUrl: String? = null,
    @c_2("bonus")
    val bonus: NWBonusGiftDescription? = null
)
