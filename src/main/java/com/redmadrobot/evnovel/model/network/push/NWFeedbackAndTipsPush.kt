package com.redmadrobot.evnovel.model.network.push

import d7.c_2

/**
 * orderId may be null, because its default allows the key to be absent.
 */
data class NWFeedbackAndTipsPush(
    @c_2("orderId")
    val orderId: String? = null
)
