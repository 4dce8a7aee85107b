/*
 * Forwards analytic events that carry a report to the AnalyticsApi repository, choosing the call
 * by the report's event type. Crash reports go to logReport, while error and metric reports go to
 * sendReport. Events without a report are dropped, and the user-id calls do nothing.
 */
package app.analytics3

import app.data2.AnalyticsApi
import logging.Logger
import com.redmadrobot.evnovel.model.analytics.Analytic
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.evnovel.model.analytics.report.NWReport

class GrayLogAnalytics(private val repository: AnalyticsApi) : Analytic {

    override fun logError(event: AnalyticEvent) {
        event.report?.let { baseReport ->
            when (baseReport.eventType) {
                NWReport.Type.CRASH -> reportCrash(baseReport)
                // METRIC is sent here as well as through logEvent, and any other type is ignored.
                NWReport.Type.ERROR, NWReport.Type.METRIC -> reportError(baseReport)
                else -> Unit
            }
        }
    }

    override fun logEvent(event: AnalyticEvent) {
        event.report?.let { baseReport ->
            when (baseReport.eventType) {
                // Any other type is only logged under the GrayLogAnalytics tag and is never sent.
                NWReport.Type.METRIC -> reportError(baseReport)
                else -> Logger.tag("GrayLogAnalytics").log("Incorrect event for logging metric")
            }
        }
    }

    override fun setUserId(userId: String) = Unit

    override fun clearUserId() = Unit

    private fun reportCrash(report: BaseReport) {
        repository.logReport(report)
    }

    private fun reportError(report: BaseReport) {
        repository.sendReport(report)
    }

    companion object
}
