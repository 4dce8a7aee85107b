/*
 * Builds the feedback push from its network form: the order id, the tips flag and the feedback
 * flag are all required, and the alert text comes from the caller.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.FeedbackPush
import com.redmadrobot.evnovel.model.network.push.NWFeedbackPush

object FeedbackPushConverter {

    fun fromNetwork(source: NWFeedbackPush, alert: String): FeedbackPush {
        return FeedbackPush(
            orderId = source.orderId.getOrDie("orderId"),
            isTipsEnabled = source.isTipsEnabled.getOrDie("isTipsEnabled"),
            alert = alert,
            isFeedbackEnabled = source.isFeedbackEnabled.getOrDie("isFeedbackEnabled")
        )
    }
}
