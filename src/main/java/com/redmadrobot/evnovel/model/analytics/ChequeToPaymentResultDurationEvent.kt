/*
 * Timing events for the path from the cheque to the payment result. Each subtype only picks a
 * fixed event name and, for the generic and error variants, optional organization parameters and a
 * throwable, which are passed up to DurationEvent. Equality is overridden so that every instance,
 * of any subtype, counts as the same event, which lets one event stand in for another when matched
 * by equals or hashed.
 */
package com.redmadrobot.evnovel.model.analytics

sealed class ChequeToPaymentResultDurationEvent(
    name: String,
    params: Map<String, String>? = null,
    throwable: Throwable? = null
): DurationEvent(name, params, throwable) {

    /**
     * When organizationId is null the params map is null rather than empty.
     */
    class ChequeToPaymentResultEvent(organizationId: String? = null): ChequeToPaymentResultDurationEvent(
        TIME_CHEQUE_TO_TYP,
        organizationId?.let { mapOf("organizationId" to it) }
    )

    class RegularGPayChequeToPaymentResultEvent: ChequeToPaymentResultDurationEvent(
        TIME_CHEQUE_TO_TYP_BY_GPAY
    )

    class RegularChequeToPaymentResultEvent: ChequeToPaymentResultDurationEvent(
        TIME_CHEQUE_TO_TYP_BY_CARD
    )

    class PreorderByGPayChequeToPaymentResultEvent: ChequeToPaymentResultDurationEvent(
        TIME_PREORDER_CHEQUE_TO_TYP_BY_GPAY
    )

    class PreorderByCardChequeToPaymentResultEvent: ChequeToPaymentResultDurationEvent(
        TIME_PREORDER_CHEQUE_TO_TYP_BY_CARD
    )

    /**
     * Shares its name with ChequeToPaymentResultEvent and differs only by carrying the throwable.
     */
    class ChequeToPaymentResultEventError(organizationId: String?, throwable: Throwable): ChequeToPaymentResultDurationEvent(
        TIME_CHEQUE_TO_TYP,
        organizationId?.let { mapOf("organizationId" to it) },
        throwable
    )

    // Все события этого типа считаются равными
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChequeToPaymentResultDurationEvent) return false
        // The subtype and parameters are ignored, so for example a RegularGPay event equals a
        // PreorderByCard event.
        return true
    }

    /**
     * A fixed hash keeps the equals/hashCode contract, and a hash set or map holds at most one
     * event of this family.
     */
    override fun hashCode(): Int = 1606365026

    companion object {

        private const val TIME_CHEQUE_TO_TYP_BY_CARD = "timeChequeToTYPByCard"
        private const val TIME_CHEQUE_TO_TYP_BY_GPAY = "timeChequeToTYPByGooglePay"
        private const val TIME_PREORDER_CHEQUE_TO_TYP_BY_CARD = "timePreorderChequeToTYPByCard"
        private const val TIME_PREORDER_CHEQUE_TO_TYP_BY_GPAY = "timePreorderChequeToTYPByGooglePay"
        private const val TIME_CHEQUE_TO_TYP = "timeChequeToTYP"
    }
}
