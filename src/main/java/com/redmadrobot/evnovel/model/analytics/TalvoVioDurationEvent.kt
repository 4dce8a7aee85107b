/*
 * Timing events for the promocode check-in flow, each subtype fixing an event name and, where
 * given, the organization id. It works like the cheque-to-payment events: everything is passed up
 * to DurationEvent, and every instance equals every other one of this family.
 */
package com.redmadrobot.evnovel.model.analytics

sealed class TalvoVioDurationEvent(
    name: String,
    params: Map<String, String>? = null,
    throwable: Throwable? = null
): DurationEvent(name, params, throwable) {

    class TalvoVioCheckInEvent: TalvoVioDurationEvent(
        TIME_CHEQUE_CODE_CHECK_IN
    )

    class TalvoVioCheckInToChequeEvent(organizationId: String): TalvoVioDurationEvent(
        TIME_CHEQUE_CODE_CHECK_IN_TO_CHEQUE,
        mapOf("organizationId" to organizationId)
    )

    class TalvoVioCheckInToSplitEvent(organizationId: String): TalvoVioDurationEvent(
        TIME_CHEQUE_CODE_CHECK_IN_TO_SPLIT,
        mapOf("organizationId" to organizationId)
    )

    /**
     * Reuses the check-in-to-cheque event name, and like that event it carries the organization
     * id, here only when non-null, plus the throwable.
     */
    class TalvoVioCheckInEventError(organizationId: String?, throwable: Throwable): TalvoVioDurationEvent(
        TIME_CHEQUE_CODE_CHECK_IN_TO_CHEQUE,
        organizationId?.let { mapOf("organizationId" to it) },
        throwable
    )

    // Все события этого типа считаются равными
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalvoVioDurationEvent) return false
        return true
    }

    /**
     * A constant hash matches the equals above, so all subtypes land in one hash bucket and count
     * as one key.
     */
    override fun hashCode(): Int = 1230830383

    companion object {

        private const val TIME_CHEQUE_CODE_CHECK_IN = "timePromocode"
        private const val TIME_CHEQUE_CODE_CHECK_IN_TO_CHEQUE = "timePromocodeToCheque"
        private const val TIME_CHEQUE_CODE_CHECK_IN_TO_SPLIT = "timePromocodeToSplit"
    }
}
