/*
 * Measures how long user flows take, from a start call to a finish, fail or cancel call, and
 * reports each result as a metric through AnalyticsTracker.logMetric. Start times are stored in a
 * map keyed by event objects, so a flow is matched by event equality. startDuration stores the
 * time, finishEvent and failEvent remove the entry and report the elapsed milliseconds (failEvent
 * also passes the throwable, which turns the metric into an error), and cancelEvent drops the
 * entry without reporting. The many named methods only build the matching event and pick one of
 * these outcomes. pauseTracking followed by resumeTracking pushes every stored start forward by
 * the paused interval, so paused time is not counted.
 */
package app.analytics

import app.rx2.isNullOrZero
import com.redmadrobot.evnovel.model.analytics.TalvoVioDurationEvent.TalvoVioCheckInEventError
import com.redmadrobot.evnovel.model.analytics.TalvoVioDurationEvent.TalvoVioCheckInToChequeEvent
import com.redmadrobot.evnovel.model.analytics.TalvoVioDurationEvent.TalvoVioCheckInToSplitEvent
import com.redmadrobot.evnovel.model.analytics.ChequeToPaymentResultDurationEvent
import com.redmadrobot.evnovel.model.analytics.ChequeToPaymentResultDurationEvent.ChequeToPaymentResultEvent
import com.redmadrobot.evnovel.model.analytics.ChequeToPaymentResultDurationEvent.ChequeToPaymentResultEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.AuthEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.AuthEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent.CardAttachEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.CardAttachEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent.EmptyOrderToOrderEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.EmptyOrderToOrderEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent.InviteFriendToSplitEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.InviteFriendToSplitEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent.MapRenderEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.MapRenderEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent.OrderToChequeEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.OrderToChequeEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent.PreorderToChequeEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.PreorderToChequeEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent.PreorderToMenuEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.PreorderToMenuEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent.SmsToMapRenderEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.SmsToMapRenderEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent.SubOrderToChequeEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.SubOrderToChequeEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent.TipsByCardToPaymentResultEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.TipsByCardToPaymentResultEventError
import com.redmadrobot.evnovel.model.analytics.DurationEvent.TipsByGPayToPaymentResultEvent
import com.redmadrobot.evnovel.model.analytics.DurationEvent.TipsByGPayToPaymentResultEventError
import com.redmadrobot.evnovel.model.analytics.TableCheckInDurationEvent
import com.redmadrobot.evnovel.model.analytics.TableCheckInDurationEvent.TableCheckInEvent
import com.redmadrobot.evnovel.model.analytics.TableCheckInDurationEvent.TableCheckInEventError
import logging.Logger

class DurationTracker(private val analytics: AnalyticsTracker) {

    /**
     * Maps each running event to its start time in epoch millis. Lookups rely on the event
     * classes' equality, and at most one start is kept per equal key.
     */
    private val durationEvents = hashMapOf<DurationEvent, Long>()
    /**
     * -1 means not paused. Any other value is the millis when the current pause began.
     */
    private var pausedAt = -1L

    /**
     * Each error method here reports only if the error event it builds equals a stored start key.
     * Otherwise failEvent returns silently.
     */
    fun preorderToChequeError(throwable: Throwable, orderId: String?) {
        failEvent(PreorderToChequeEventError(throwable, orderId))
    }

    fun preorderToMenu(organizationId: String) {
        finishEvent(PreorderToMenuEvent(organizationId))
    }

    fun preorderToMenuError(throwable: Throwable, organizationId: String?) {
        failEvent(PreorderToMenuEventError(throwable, organizationId))
    }

    /**
     * Does nothing unless a pause is recorded. Example: a flow started at 1000, paused at 5000 and
     * resumed at 8000 gets a delta of 3000, so its start becomes 4000. Finishing at 9000 then
     * reports 5000, which is the 4000 before the pause plus the 1000 after it.
     */
    fun resumeTracking() {
        if (pausedAt == -1L) return
        val delta = System.currentTimeMillis() - pausedAt
        pausedAt = -1L
        // Shift every start time by the paused interval
        val stringDurationItems = durationEvents.entries
        for (entry in stringDurationItems) {
            // Only the values of existing keys change here, so the set of keys being iterated
            // stays the same.
            val res = durationEvents[entry.key]!! + delta
            durationEvents[entry.key] = res
            Logger.tag("EventDurationTracker").log("Correct time duration of ${entry.key} for $delta")
        }
    }

    fun smsToMapRender() {
        finishEvent(SmsToMapRenderEvent())
    }

    fun smsToMapRenderError(throwable: Throwable) {
        failEvent(SmsToMapRenderEventError(throwable))
    }

    /**
     * Starting an event that is already running resets its clock. Removing it first makes the new
     * instance the stored key, which matters because finishEvent can read metricName from the
     * stored keys.
     */
    fun startDuration(event: DurationEvent) {
        if (durationEvents.containsKey(event)) {
            durationEvents.remove(event)
        }
        durationEvents[event] = System.currentTimeMillis()
        Logger.tag("EventDurationTracker").log("Calculating duration for $event started")
    }

    fun finishEvent(event: DurationEvent) {
        // Returns without reporting when no equal event was started, so a finish without a start,
        // or a second finish, is ignored.
        val durationStart = durationEvents[event] ?: return
        // For the table check-in and cheque-to-payment families, the name comes from the first
        // stored key of either family rather than from the passed event. This way the name stored
        // at start, or set by correctName, is the one reported.
        val eventName = when (event) {
            is TableCheckInDurationEvent, is ChequeToPaymentResultDurationEvent -> durationEvents.keys.first {
                it is TableCheckInDurationEvent || it is ChequeToPaymentResultDurationEvent
            }.metricName
            else -> event.metricName
        }
        // The entry is removed before reporting, so the same run cannot be reported twice.
        durationEvents.remove(event)
        // Elapsed wall-clock millis, already reduced by any pause through resumeTracking.
        val duration = System.currentTimeMillis() - durationStart
        Logger.tag("EventDurationTracker").log("Duration for event $eventName is $duration")
        analytics.logMetric(duration, eventName, event.params)
    }

    /**
     * Follows the same lookup, naming and removal steps as finishEvent but also passes the event's
     * throwable, so logMetric logs an error rather than a metric event.
     */
    fun failEvent(event: DurationEvent) {
        val durationStart = durationEvents[event] ?: return
        val eventName = when (event) {
            is TableCheckInDurationEvent, is ChequeToPaymentResultDurationEvent -> durationEvents.keys.first {
                it is TableCheckInDurationEvent || it is ChequeToPaymentResultDurationEvent
            }.metricName
            else -> event.metricName
        }
        durationEvents.remove(event)
        val duration = System.currentTimeMillis() - durationStart
        Logger.tag("EventDurationTracker")
            .log("Event $eventName failed, duration is $duration. Error is ${event.throwable}")
        analytics.logMetric(duration, eventName, event.params, event.throwable)
    }

    fun subOrderToCheque(organizationId: String) {
        finishEvent(SubOrderToChequeEvent(organizationId))
    }

    fun subOrderToChequeError(throwable: Throwable, organizationId: String?) {
        failEvent(SubOrderToChequeEventError(throwable, organizationId))
    }

    fun tableCheckIn(organizationId: String) {
        finishEvent(TableCheckInEvent(organizationId))
    }

    fun tableCheckInError(throwable: Throwable, organizationId: String?) {
        // This constructor takes organizationId before throwable, unlike most of the other error
        // events here.
        failEvent(TableCheckInEventError(organizationId, throwable))
    }

    fun cancelTipsByGPay() {
        cancelEvent(TipsByGPayToPaymentResultEvent())
    }

    fun tipsByGPay(organizationId: String) {
        finishEvent(TipsByGPayToPaymentResultEvent(organizationId))
    }

    fun tipsByGPayError(throwable: Throwable, organizationId: String?) {
        failEvent(TipsByGPayToPaymentResultEventError(throwable, organizationId))
    }

    fun tipsByCard(organizationId: String) {
        finishEvent(TipsByCardToPaymentResultEvent(organizationId))
    }

    fun tipsByCardError(throwable: Throwable, organizationId: String?) {
        failEvent(TipsByCardToPaymentResultEventError(throwable, organizationId))
    }

    fun authEvent() {
        finishEvent(
            AuthEvent()
        )
    }

    fun authError(throwable: Throwable) {
        failEvent(AuthEventError(throwable))
    }

    /**
     * Removes the run without logging any metric. Like finishEvent, it does nothing when no equal
     * event is running.
     */
    fun cancelEvent(event: DurationEvent) {
        val durationStart = durationEvents[event] ?: return
        durationEvents.remove(event)
        Logger.tag("EventDurationTracker").log("$event canceled, duration not calculated.")
    }

    fun cardAttach() {
        finishEvent(CardAttachEvent())
    }

    fun cardAttachError(throwable: Throwable) {
        failEvent(CardAttachEventError(throwable))
    }

    fun talvoVioCheckInError(throwable: Throwable, organizationId: String?) {
        failEvent(TalvoVioCheckInEventError(organizationId, throwable))
    }

    fun talvoVioCheckInToCheque(organizationId: String) {
        finishEvent(TalvoVioCheckInToChequeEvent(organizationId))
    }

    fun talvoVioCheckInToSplit(organizationId: String) {
        finishEvent(TalvoVioCheckInToSplitEvent(organizationId))
    }

    fun chequeToPaymentResult(organizationId: String) {
        finishEvent(ChequeToPaymentResultEvent(organizationId))
    }

    fun chequeToPaymentResultError(throwable: Throwable, organizationId: String?) {
        failEvent(ChequeToPaymentResultEventError(organizationId, throwable))
    }

    /**
     * Replaces the stored key with this event while keeping its start time, so a later finish or
     * fail reports this event's metricName. Nothing happens if no equal event is running.
     */
    fun correctName(event: TableCheckInDurationEvent) {
        durationEvents.remove(event)
            ?.also {
                durationEvents[event] = it
                Logger.tag("EventDurationTracker").log("Correct name for $event")
            }
    }

    fun inviteFriendToSplit(organizationId: String) {
        finishEvent(InviteFriendToSplitEvent(organizationId))
    }

    fun inviteFriendToSplitError(throwable: Throwable, organizationId: String) {
        failEvent(InviteFriendToSplitEventError(throwable, organizationId))
    }

    /**
     * An event with no stored start counts as not running.
     */
    fun isRunning(event: DurationEvent): Boolean = !durationEvents[event].isNullOrZero()

    fun cancelMapRender() {
        cancelEvent(MapRenderEvent())
    }

    fun mapRender() {
        finishEvent(MapRenderEvent())
    }

    fun mapRenderError(throwable: Throwable) {
        failEvent(MapRenderEventError(throwable))
    }

    fun cancelEmptyOrderToOrder() {
        cancelEvent(EmptyOrderToOrderEvent())
    }

    fun emptyOrderToOrder(organizationId: String) {
        finishEvent(EmptyOrderToOrderEvent(organizationId))
    }

    fun emptyOrderToOrderError(throwable: Throwable, organizationId: String?) {
        failEvent(EmptyOrderToOrderEventError(organizationId, throwable))
    }

    /**
     * Cancels using a no-argument ChequeToPaymentResultEvent, which removes a run only if it
     * equals the stored key.
     */
    fun cancelChequeToPaymentResult() {
        cancelEvent(ChequeToPaymentResultEvent())
    }

    fun orderToCheque(organizationId: String) {
        finishEvent(OrderToChequeEvent(organizationId))
    }

    fun orderToChequeError(throwable: Throwable, organizationId: String?) {
        failEvent(OrderToChequeEventError(throwable, organizationId))
    }

    /**
     * Records a pause only while something is being timed. A repeated pause keeps the first
     * timestamp, so the whole interval is shifted on resume.
     */
    fun pauseTracking() {
        if (durationEvents.isEmpty()) return
        if (pausedAt == -1L) {
            pausedAt = System.currentTimeMillis()
        }
    }

    fun preorderToCheque(organizationId: String) {
        finishEvent(PreorderToChequeEvent(organizationId))
    }
}
