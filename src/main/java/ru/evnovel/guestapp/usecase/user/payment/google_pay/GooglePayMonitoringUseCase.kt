/*
 * Wraps a DurationTracker so the Google Pay payment flow can start, pause, resume, complete, fail
 * or cancel duration metrics for order and tips payments. A metric is started with
 * startOrderPaymentMetric or startTipsPaymentMetric and is later closed through the complete,
 * error or cancel methods.
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import app.analytics.DurationTracker
import com.redmadrobot.evnovel.model.analytics.ChequeToPaymentResultDurationEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import ru.evnovel.guestapp.exception.XException

class GooglePayMonitoringUseCase(private val eventDurationTracker: DurationTracker) {

    /**
     * Calls both cancel methods, so a single call covers an order payment and a tips payment.
     */
    fun cancelOrderOrTipsPaymentTracking() {
        eventDurationTracker.cancelChequeToPaymentResult()
        eventDurationTracker.cancelTipsByGPay()
    }

    fun completeOrderPaymentMetric(organizationId: String) {
        eventDurationTracker.chequeToPaymentResult(organizationId)
    }

    fun pauseMetrics() {
        eventDurationTracker.pauseTracking()
    }

    fun resumeMetrics() {
        eventDurationTracker.resumeTracking()
    }

    fun startOrderPaymentMetric(orderType: OrderType) {
        // Only PREORDER and REGULAR start a metric. Any other order type leaves the tracker
        // untouched.
        when (orderType) {
            OrderType.PREORDER -> {
                eventDurationTracker.startDuration(
                    ChequeToPaymentResultDurationEvent.PreorderByGPayChequeToPaymentResultEvent()
                )
            }

            OrderType.REGULAR -> {
                eventDurationTracker.startDuration(
                    ChequeToPaymentResultDurationEvent.RegularGPayChequeToPaymentResultEvent()
                )
            }

            else -> {
            }
        }
    }

    fun startTipsPaymentMetric() {
        eventDurationTracker.startDuration(DurationEvent.TipsByGPayToPaymentResultEvent())
    }

    /**
     * One GPayPaymentException is built from the message and reported to both the tips error call
     * and the cheque error call, so the same call serves order and tips payments.
     */
    fun stopPaymentTrackingWithError(errorMessage: String, organizationId: String) {
        val error = XException.CustomException.GPayPaymentException(errorMessage)
        eventDurationTracker.tipsByGPayError(error, organizationId)
        eventDurationTracker.chequeToPaymentResultError(error, organizationId)
    }
}
