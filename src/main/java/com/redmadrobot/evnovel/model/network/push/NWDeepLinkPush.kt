package com.redmadrobot.evnovel.model.network.push

import d7.c_2

/**
 * deepLink is nullable with a null default, so check it before navigating.
 */
data class NWDeepLinkPush(
    @c_2("deepLink")
    val deepLink: String? = null
)
