package com.redmadrobot.evnovel.model.network.push

import d7.c_2

/**
 * organizationId defaults to null, so a payload without it still builds an instance.
 */
data class NWBonusChangedPush(
    @c_2("organizationId")
    val organizationId: String? = null
)
