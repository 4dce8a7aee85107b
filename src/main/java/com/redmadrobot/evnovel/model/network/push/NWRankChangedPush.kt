package com.redmadrobot.evnovel.model.network.push

import d7.c_2

/**
 * organizationId defaults to null, so callers must handle a missing organization.
 */
data class NWRankChangedPush(
    @c_2("organizationId")
    val organizationId: String? = null
)
