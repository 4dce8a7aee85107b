/*
 * Specializes the shared web-order flow for the preorder section by routing its tracking hooks to
 * preorder duration metrics and a close-screen analytics event. Payment hooks feed the
 * preorder-to-cheque metric and menu hooks feed the preorder-to-menu metric, each keyed by
 * organization id. logFinalError reports one error to both metrics.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.data2.PaymentApi
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events

class PreOrderUseCase(
    goodsUrlsUseCase: GoodsUrlsUseCase,
    orderRepository: PaymentApi,
    private val eventDurationTracker: DurationTracker,
    private val analytics: AnalyticsTracker,
) : BaseWebOrderUseCase(goodsUrlsUseCase, orderRepository, analytics) {

    override val webOrderSection = WebOrderSection.PREORDER

    override fun startPaymentTracker(organizationId: String) {
        eventDurationTracker.startDuration(DurationEvent.PreorderToChequeEvent())
    }

    override fun finishOpenMenuTracker(organizationId: String) {
        eventDurationTracker.preorderToMenu(organizationId)
    }

    override fun logExitWebOrderScreen(orgId: String) {
        analytics.logEvent2(Events.preorderCloseScreen(orgId))
    }

    /**
     * A payment-data load failure and a stopped payment tracker end in the same cheque error
     * metric.
     */
    override fun onLoadPaymentDataError(organizationId: String, it: Throwable) {
        logMetricError(organizationId, it, eventDurationTracker::preorderToChequeError)
    }

    override fun stopWithErrorOpenMenuTracker(organizationId: String, actionError: Throwable) {
        logMetricError(organizationId, actionError, eventDurationTracker::preorderToMenuError)
    }

    override fun stopWithErrorPaymentTracker(organizationId: String, actionError: Throwable) {
        logMetricError(organizationId, actionError, eventDurationTracker::preorderToChequeError)
    }

    override fun logFinalError(error: Throwable, organizationId: String) {
        logMetricError(organizationId, error, eventDurationTracker::preorderToMenuError)
        logMetricError(organizationId, error, eventDurationTracker::preorderToChequeError)
    }

    /**
     * Swaps the argument order to fit the tracker methods, which take the error first and the
     * organization id second.
     */
    private fun logMetricError(
        organizationId: String,
        error: Throwable,
        logger: (Throwable, String) -> Unit,
    ) {
        logger(error, organizationId)
    }

}
