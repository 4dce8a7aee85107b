package com.redmadrobot.evnovel.model.network.push

import d7.c_2

/**
 * All three fields are nullable, so treat a null flag as unset, not as false.
 */
data class NWFeedbackPush(
    @c_2("orderId")
    val orderId: String? = null,
    @c_2("isTipsEnabled")
    val isTipsEnabled: Boolean? = null,
    @c_2("isFeedbackEnabled")
    val isFeedbackEnabled: Boolean? = null,
)
