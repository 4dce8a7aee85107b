/*
 * Describes the shapes of diagnostic reports as a sealed hierarchy. Each subclass fixes the
 * eventType, except FullReport, and passes only its own fields to the base constructor. Every
 * other field keeps the base default: errorText and stackInfo fall back to an empty string, and
 * the rest fall back to null. Because the class is sealed, a `when` over its subclasses can be
 * exhaustive without an else branch.
 */
package com.redmadrobot.evnovel.model.analytics.report

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

sealed class BaseReport(
    val eventType: NWReport.Type,
    val time: EvnovelDateTime,
    val errorText: String? = "",
    val organizationId: String? = null,
    val mobileRequestId: String? = null,
    val serverRequest: String? = null,
    val serverResponse: String? = null,
    val stackInfo: String? = "",
    val errorCode: String? = null,
    val duration: String? = null,
    val metricName: String? = null
) {
    /**
     * Failed request case, typed ERROR: it carries the request and stack, but serverResponse and
     * errorCode stay null.
     */
    class RequestExceptionReport(
        time: EvnovelDateTime,
        errorText: String,
        mobileRequestId: String,
        serverRequest: String,
        stackInfo: String
    ) : BaseReport(
        eventType = NWReport.Type.ERROR,
        time = time,
        errorText = errorText,
        mobileRequestId = mobileRequestId,
        serverRequest = serverRequest,
        stackInfo = stackInfo
    )

    /**
     * Also typed ERROR, yet with no errorText or stackInfo, so both take the base empty-string
     * default; it holds the request and response bodies.
     */
    class ResponseReport(
        time: EvnovelDateTime,
        mobileRequestId: String,
        serverRequest: String,
        serverResponse: String
    ) : BaseReport(
        eventType = NWReport.Type.ERROR,
        time = time,
        mobileRequestId = mobileRequestId,
        serverRequest = serverRequest,
        serverResponse = serverResponse
    )

    /**
     * Typed CRASH and carries only text and stack, so all request-related fields, organizationId,
     * duration and metricName are null.
     */
    class CrashReport(
        time: EvnovelDateTime,
        errorText: String,
        stackInfo: String
    ) : BaseReport(
        eventType = NWReport.Type.CRASH,
        time = time,
        errorText = errorText,
        stackInfo = stackInfo
    )

    /**
     * Typed METRIC; organizationId and mobileRequestId may be null here, while serverRequest and
     * errorCode always stay null.
     */
    class MetricReport(
        time: EvnovelDateTime,
        errorText: String,
        organizationId: String?,
        mobileRequestId: String?,
        serverResponse: String,
        duration: String,
        metricName: String,
        stackInfo: String
    ) : BaseReport(
        eventType = NWReport.Type.METRIC,
        time = time,
        errorText = errorText,
        organizationId = organizationId,
        mobileRequestId = mobileRequestId,
        serverResponse = serverResponse,
        duration = duration,
        metricName = metricName,
        stackInfo = stackInfo
    )

    /**
     * This is the only subclass whose eventType comes from the caller and that forwards every base
     * field, letting any combination be built.
     */
    class FullReport(
        eventType: NWReport.Type,
        time: EvnovelDateTime,
        errorText: String,
        organizationId: String?,
        mobileRequestId: String?,
        serverRequest: String?,
        serverResponse: String?,
        stackInfo: String,
        errorCode: String?,
        duration: String?,
        metricName: String?
    ) : BaseReport(
        eventType = eventType,
        time = time,
        errorText = errorText,
        organizationId = organizationId,
        mobileRequestId = mobileRequestId,
        serverRequest = serverRequest,
        serverResponse = serverResponse,
        stackInfo = stackInfo,
        errorCode = errorCode,
        duration = duration,
        metricName = metricName
    )
}
