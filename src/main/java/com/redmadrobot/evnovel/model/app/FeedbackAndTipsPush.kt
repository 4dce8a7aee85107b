/*
 * Push subtype adding an order id; the alert text passes to Push.
 */
package com.redmadrobot.evnovel.model.app

class FeedbackAndTipsPush(
    alert: String,
    val orderId: String
) : Push(alert) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
