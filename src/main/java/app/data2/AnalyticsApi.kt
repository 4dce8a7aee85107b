/*
 * Declares two separate ways to handle an analytics report: sending it and logging it.
 */
package app.data2

import com.redmadrobot.evnovel.model.analytics.report.BaseReport

interface AnalyticsApi {
    fun sendReport(report: BaseReport)
    fun logReport(report: BaseReport)
}
