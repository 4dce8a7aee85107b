package com.redmadrobot.evnovel.model.network.split_order

import d7.c_2

/**
 * The JSON key is url but the Kotlin property is inviteUrl; renaming must keep the annotation.
 */
data class NWSplitOrderInviteLink(
    @c_2("url")
    val inviteUrl: String? = null,
    @c_2("message")
    val message: String? = null
)
