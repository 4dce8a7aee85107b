package com.redmadrobot.evnovel.network.request.split_order

import d7.c_2

/**
 * Both fields are required, so every call must supply an inviteToken.
 */
data class SplitEnterRequest(
    @c_2("userId")
    val userId: String,
    @c_2("inviteToken")
    val inviteToken: String
)
