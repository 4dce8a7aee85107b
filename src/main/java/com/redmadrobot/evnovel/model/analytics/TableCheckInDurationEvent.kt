/*
 * Adds table check-in timing metrics to the DurationEvent family under their own metric names: one
 * organization-scoped success class with its error twin, plus three variants without parameters.
 * Unlike the base class, equality here ignores the metric name entirely, so any two table check-in
 * events compare equal.
 */
package com.redmadrobot.evnovel.model.analytics

sealed class TableCheckInDurationEvent protected constructor(
    metricName: String,
    params: Map<String, String>? = null,
    throwable: Throwable? = null,
) : DurationEvent(metricName = metricName, params = params, throwable = throwable) {

    /**
     * A null organizationId leaves params null; otherwise the shared DurationEvent key holds the
     * id.
     */
    class TableCheckInEvent(organizationId: String?) : TableCheckInDurationEvent(
        metricName = TIME_CHECK_IN_TO_ORDER,
        params = organizationId?.let {
            mapOf(DurationEvent.PARAM_ORGANIZATION_ID to it)
        }
    )

    /**
     * These variants pass only a name, so params and throwable stay null.
     */
    class TableCheckInWithoutOrderEvent : TableCheckInDurationEvent(TIME_CHECK_IN_TO_ORDER_WITHOUT)
    class TableCheckInWithOrderEvent : TableCheckInDurationEvent(TIME_CHECK_IN_TO_ORDER_WITH)
    class TableCheckInWithOrderInPaymentEvent :
        TableCheckInDurationEvent(TIME_CHECK_IN_TO_ORDER_IN_PAYMENT)

    class TableCheckInEventError(
        organizationId: String?,
        throwable: Throwable
    ) : TableCheckInDurationEvent(
        metricName = TIME_CHECK_IN_TO_ORDER,
        params = organizationId?.let {
            mapOf(DurationEvent.PARAM_ORGANIZATION_ID to it)
        },
        throwable = throwable
    )

    companion object {

        private const val TIME_CHECK_IN_TO_ORDER = "timeCheckInToOrder"
        private const val TIME_CHECK_IN_TO_ORDER_WITHOUT = "timeCheckInToOrderWithoutOrder"
        private const val TIME_CHECK_IN_TO_ORDER_WITH = "timeCheckInToOrderWithOrder"
        private const val TIME_CHECK_IN_TO_ORDER_IN_PAYMENT = "timeCheckInToOrderInPayment"

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any TableCheckInDurationEvent matches, so TableCheckInWithOrderEvent() equals
        // TableCheckInWithoutOrderEvent() even though their metric names differ.
        if (other !is TableCheckInDurationEvent) return false

        return true
    }

    // All table check-in events are equal to each other, so they share one hash
    override fun hashCode(): Int {
        return 1757142195
    }

}
