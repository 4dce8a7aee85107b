/*
 * Builds AnalyticEvent instances for reports and errors, choosing the contour and a category title
 * for each. Report-based events go to the GrayLog contour with an Error, Metrica or Crash
 * category. metricaErrorEvent goes to the MetricaError contour with a parameter map built from its
 * arguments.
 */
package com.redmadrobot.evnovel.model.analytics

import com.redmadrobot.evnovel.model.analytics.report.BaseReport

object ExtraEvents {

    fun errorToGrayLog(report: BaseReport): AnalyticEvent {
        return buildGrayLogEvent(Category.Error, report)
    }

    /**
     * Despite the Metrica category, this event uses the GrayLog contour, the same as
     * errorToGrayLog; only the category title differs.
     */
    fun metricEvent(report: BaseReport): AnalyticEvent {
        return buildMetricEvent(Category.Metrica, report)
    }

    fun metricaErrorEvent(
        httpCode: Int,
        apiCode: Int? = null,
        message: String? = null,
        metricName: String? = null,
        eventType: String? = null,
        userId: String? = null,
        userPhone: String? = null,
        organizationId: String? = null,
        serverResponse: String? = null,
        report: BaseReport? = null
    ): AnalyticEvent {
        // Only httpCode is always present; every other argument is added under its own key only
        // when non-null, so metricaErrorEvent(500, message = "x") yields {code=500,
        // error_message=x}.
        val params = mutableMapOf<String, Any>().apply {
            put("code", httpCode)
            apiCode?.let { put("api_code", it) }
            message?.let { put("error_message", it) }
            metricName?.let { put("metricName", it) }
            eventType?.let { put("eventType", it) }
            userId?.let { put("userId", it) }
            userPhone?.let { put("userPhone", it) }
            organizationId?.let { put("organizationId", it) }
            serverResponse?.let { put("serverResponse", it) }
        }
        // The action is always error_occured and the category is always Error.
        return buildMetricaErrorEvent(
            Category.Error,
            "error_occured",
            parameters = params,
            report = report
        )
    }

    fun unhandledException(report: BaseReport): AnalyticEvent {
        return buildGrayLogEvent(Category.Crash, report)
    }

    /**
     * Sets only contour, category and report, leaving action and params unset.
     */
    private fun buildGrayLogEvent(
        category: Category,
        report: BaseReport
    ): AnalyticEvent {
        return AnalyticEvent(
            contour = AnalyticEvent.Contour.GrayLog,
            category = category.title,
            report = report
        )
    }

    private fun buildMetricEvent(
        category: Category,
        report: BaseReport
    ): AnalyticEvent {
        return AnalyticEvent(
            contour = AnalyticEvent.Contour.GrayLog,
            category = category.title,
            report = report
        )
    }

    private fun buildMetricaErrorEvent(
        category: Category,
        action: String?,
        parameters: Map<String, Any>? = null,
        report: BaseReport? = null
    ): AnalyticEvent {
        return AnalyticEvent(
            contour = AnalyticEvent.Contour.MetricaError,
            category = category.title,
            action = action,
            params = parameters,
            report = report
        )
    }

    /**
     * Each title equals its enum name and becomes AnalyticEvent.category.
     */
    private enum class Category(val title: String) {
        Error("Error"),
        Metrica("Metrica"),
        Crash("Crash")
    }

}
