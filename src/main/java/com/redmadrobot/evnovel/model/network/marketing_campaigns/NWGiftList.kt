package com.redmadrobot.evnovel.model.network.marketing_campaigns

import d7.c_2

/**
 * The list sits under the JSON key "data"; gifts has no default and is non-null.
 */
data class NWGiftList(
    @c_2("data")
    val gifts: List<NWGift>
)
