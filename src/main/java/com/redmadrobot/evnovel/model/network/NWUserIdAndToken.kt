package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * Both fields nullable with defaults; a response may carry neither.
 */
data class NWUserIdAndToken(
    @c_2("userId")
    val userId: String? = null,
    @c_2("token")
    val token: String? = null,
)
