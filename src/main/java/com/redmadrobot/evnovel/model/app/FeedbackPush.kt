/*
 * Push subtype carrying an order id and whether tips are enabled.
 */
package com.redmadrobot.evnovel.model.app

class FeedbackPush(
    alert: String,
    isFeedbackEnabled: Boolean,
    val orderId: String,
    val isTipsEnabled: Boolean
) : Push(alert) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
