/*
 * Describes one report record: an event type and a time, plus optional error, request, response,
 * timing and metric details. The companion names the table_reports table and its columns.
 */
package ru.evnovel.guestapp.model.db

import com.redmadrobot.evnovel.model.analytics.report.NWReport

/**
 * Only eventType and time are required; errorText and stackInfo default to an empty string and
 * stay non-null, while the other fields default to null.
 */
data class DBReport(
    val eventType: NWReport.Type,
    val time: Long,
    val errorText: String = "",
    val organizationId: String? = null,
    val mobileRequestId: String? = null,
    val serverRequest: String? = null,
    val serverResponse: String? = null,
    val stackInfo: String = "",
    val errorCode: String? = null,
    val duration: String? = null,
    val metricName: String? = null
) {
    /**
     * Holds one column name per constructor property, eleven in all, each prefixed report_.
     */
    companion object {
        const val TABLE_NAME = "table_reports"
        const val COLUMN_EVENT_TYPE = "report_event_type"
        const val COLUMN_TIME = "report_time"
        const val COLUMN_ERROR_TEXT = "report_error_text"
        const val COLUMN_ORG_ID = "report_organization_id"
        const val COLUMN_MOBILE_REQUEST_ID = "report_mobile_request_id"
        const val COLUMN_REQUEST = "report_request"
        const val COLUMN_RESPONSE = "report_response"
        const val COLUMN_STACK_INFO = "report_stack_info"
        const val COLUMN_ERROR_CODE = "report_error_code"
        const val COLUMN_DURATION = "report_duration"
        const val COLUMN_METRIC_NAME = "report_metric_name"
    }
}
