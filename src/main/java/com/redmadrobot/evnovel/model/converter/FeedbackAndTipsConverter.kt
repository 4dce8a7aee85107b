/*
 * Builds the feedback-and-tips push from its network form, with the order id required and the
 * alert text supplied by the caller.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.FeedbackAndTipsPush
import com.redmadrobot.evnovel.model.network.push.NWFeedbackAndTipsPush

object FeedbackAndTipsConverter {

    fun fromNetwork(source: NWFeedbackAndTipsPush, alert: String): FeedbackAndTipsPush {
        return FeedbackAndTipsPush(
            orderId = source.orderId.getOrDie("orderId"),
            alert = alert,
        )
    }
}
