package com.redmadrobot.evnovel.model.network.marketing_campaigns

import d7.c_2

/**
 * Network model for a gift's bonus; the key name in c_2 must match the server's JSON field.
 */
data class NWBonusGiftDescription(
    @c_2("value")
    val value: Int
)
