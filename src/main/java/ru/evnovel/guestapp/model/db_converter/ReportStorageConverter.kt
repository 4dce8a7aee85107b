/*
 * Converts analytics reports between the BaseReport model and the stored DBReport row. The time is
 * stored as epoch milliseconds and rebuilt as an EvnovelDateTime when read back. Most other fields
 * pass through unchanged.
 */
package ru.evnovel.guestapp.model.db_converter

import com.redmadrobot.evnovel.model.analytics.report.BaseReport

import org.joda.time.DateTime

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.db.DBReport

object ReportStorageConverter {
    /**
     * Every row is read back as the FullReport subtype, whatever subtype was saved, so reading
     * does not restore the original report class. The stored millis are wrapped in a Joda DateTime
     * and then in an EvnovelDateTime.
     */
    fun fromDatabase(source: DBReport): BaseReport {
        return BaseReport.FullReport(
            eventType = source.eventType,
            errorText = source.errorText,
            organizationId = source.organizationId,
            mobileRequestId = source.mobileRequestId,
            serverRequest = source.serverRequest,
            serverResponse = source.serverResponse,
            stackInfo = source.stackInfo,
            errorCode = source.errorCode,
            duration = source.duration,
            metricName = source.metricName,
            time = EvnovelDateTime(
                DateTime(source.time)
            )
        )
    }

    /**
     * A null errorText or stackInfo is written as an empty string, so after a round trip these
     * fields read as empty text instead of null. The time is saved as the millis of the wrapped
     * DateTime.
     */
    fun toDatabase(source: BaseReport): DBReport {
        return DBReport(
            eventType = source.eventType,
            errorText = source.errorText.orEmpty(),
            organizationId = source.organizationId,
            mobileRequestId = source.mobileRequestId,
            serverRequest = source.serverRequest,
            serverResponse = source.serverResponse,
            stackInfo = source.stackInfo.orEmpty(),
            errorCode = source.errorCode,
            duration = source.duration,
            metricName = source.metricName,
            time = source.time.value.millis
        )
    }
}
