/*
 * Implements Analytic by writing log lines under one fixed tag. The user id calls log only a fixed
 * message and never the id itself. Events are turned into one text line, and errors are logged
 * through their throwable.
 */
package app.analytics2

import com.redmadrobot.evnovel.model.analytics.Analytic
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import logging.Logger

internal class DummyAnalytics : Analytic {

    override fun setUserId(userId: String) {
        Logger.withTag(logTag).info("User id set")
    }

    override fun clearUserId() {
        Logger.withTag(logTag).info("User id cleared")
    }

    override fun logEvent(event: AnalyticEvent) {
        // With action "buy" and params {a=1, b=2}, the message is "Analytics event:
        // buy.a.1;buy.b.2". Null params give "Analytics event: buy;". An empty map gives
        // "Analytics event: " with nothing after it.
        val logInfoMessage = event.params?.let { params ->
            "Analytics event: " + params.entries
                .joinToString(separator = ";") { event.action + "." + it.key + "." + it.value }
        } ?: "Analytics event: ${event.action};"

        Logger.withTag(logTag).info(logInfoMessage)
    }

    override fun logError(event: AnalyticEvent) {
        // An event without a throwable logs nothing.
        event.throwable?.let { throwable ->
            Logger.withTag(logTag).error(throwable)
        }
    }

    companion object {
        private const val logTag = "DUMMY_ANALYTICS"
    }
}
