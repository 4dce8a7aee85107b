/*
 * Fans analytics events, errors, metrics and user-id changes out to the trackers built from three
 * initializers at construction. Every event and error first goes through withCommonParams, so each
 * receiver gets the same timestamp and app name. Events then reach each tracker's logEvent and
 * errors reach its logError. The metric and network-failure methods turn ReportBuilder reports
 * into events and attach the stored user id and the encoded hashed phone from PersistentStorage's
 * secure storage.
 */
package app.analytics

import android.app.Application
import ru.platius.mobile.R
import app.analytics2.DummyAnalyticsInitializer
import app.analytics4.EvnovelAnalyticsInitializer
import app.analytics5.FirebaseAnalyticsInitializer
import app.data2.AnalyticsApi
import app.report.ReportBuilder
import app.resources2.ResourceManager
import app.rx2.ExceptionFactory
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.analytics.ExtraEvents
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import okhttp3.Request
import okhttp3.Response
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import java.io.IOException
import kotlin.concurrent.thread

class AnalyticsTracker(
    private val application: Application,
    repository: AnalyticsApi,
    private val reportBuilder: ReportBuilder,
    private val persistentStorage: PersistentStorage,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter,
) {
    /**
     * Built once, in this order, from each initializer's init result. Every later call loops over
     * this list, so any tracker listed here receives every event, error and user-id change.
     */
    private val trackers = listOf(
        FirebaseAnalyticsInitializer(),
        DummyAnalyticsInitializer(),
        EvnovelAnalyticsInitializer(repository),
    )
        .map { it.init(application) }

    /**
     * Read once at construction and added to every event and error by withCommonParams.
     */
    private val appName = application.getString(R.string.analytics_app_name)

    private fun withCommonParams(params: Map<String, Any>?): Map<String, Any> {
        var res: Map<String, Any> = mapOf(
            "timestamp" to System.currentTimeMillis(),
            "app" to appName
        )
        if (params != null) {
            // Entries on the right win on key clashes, so caller params named timestamp or app are
            // replaced. For example, params of timestamp=5 and x=1 give x=1 plus the current time
            // and the app name.
            res = params + res
        }
        return res
    }

    fun clearUserId2() {
        trackers.forEach { it.clearUserId() }
    }

    /**
     * Applies the same enrichment as logEvent2 but delivers through each tracker's logError.
     * Because it is private, errors reach it only through the report-building methods of this
     * class.
     */
    private fun logError2(event: AnalyticEvent): Unit {
        event.copy(params = withCommonParams(event.params))
            .let { e -> trackers.forEach { tr -> tr.logError(e) } }
    }

    /**
     * Builds a crash report from the throwable and sends it on the error path as an
     * unhandled-exception event.
     */
    fun logUnhandledException(throwable: Throwable) {
        reportBuilder.crashReport(throwable).let { r ->
            ExtraEvents.unhandledException(r)
                .also { logError2(it) }
        }
    }

    fun logEvent2(event: AnalyticEvent): Unit {
        event.copy(params = withCommonParams(event.params))
            .let { e -> trackers.forEach { tr -> tr.logEvent(e) } }
    }

    /**
     * Delegates to logEvent2, so both names take the same path.
     */
    fun logEvent(event: AnalyticEvent) = logEvent2(event)

    fun logEvents(events: List<AnalyticEvent>) {
        events.forEach(::logEvent2)
    }

    /**
     * A non-null throwable makes the metric an error. An XException becomes a metric error event
     * carrying its HTTP code, server error code and a message resolved through ResourceManager.
     * Any other throwable becomes a GrayLog error event. Both go through logError2. Without a
     * throwable, a plain metric event goes through logEvent2.
     */
    fun logMetric(
        metricValue: Long,
        metricName: String,
        params: Map<String, String>? = null,
        throwable: Throwable? = null,
    ) {
        reportBuilder.metricReport(
            duration = metricValue,
            metric = metricName,
            errors = params,
            e = throwable,
        ).let { r ->
            if (throwable != null) {
                (when (throwable) {
                    is XException -> {
                        ExtraEvents.metricaErrorEvent(
                            throwable.httpCode,
                            throwable.serverErrorCode,
                            throwable.getErrorMessage(
                                resourceManager,
                                crashReporter,
                                "Analytics"
                            ),
                            r.metricName,
                            r.eventType.toString(),
                            persistentStorage.secureStorage().getUserId() ?: "",
                            persistentStorage.secureStorage().getHashedPhone()?.let {
                                // The hashed phone is encoded only when present, so without one
                                // the argument is null. A missing user id is sent as an empty
                                // string instead.
                                ExceptionFactory.encode(it)
                            },
                            r.organizationId,
                            r.serverResponse,
                            r,
                        )
                    }
                    else -> ExtraEvents.errorToGrayLog(r)
                }).also { logError2(it) }
            } else {
                ExtraEvents.metricEvent(r).also { logEvent2(it) }
            }
        }
    }

    /**
     * Forwards the id to every tracker. clearUserId2 clears it on all of them.
     */
    fun setUserId2(userId: String) {
        trackers.forEach { it.setUserId(userId) }
    }

    fun logAppLaunch(type: Events.AppLaunchType) {
        Events.appLaunch(type.toString()).let(::logEvent2)
    }

    /**
     * Each failed response produces two records. One is a GrayLog error sent through logError2.
     * The other is an error-occurred event sent through logEvent2, carrying the response code, the
     * report's error code and text, the user data, and the report's serverRequest and
     * serverResponse.
     */
    @Throws(IOException::class)
    fun logResponseError(response: Response, mobileRequestId: String) {
        // This local shadows the injected reportBuilder field, so below this line reportBuilder
        // means the built report.
        val reportBuilder = reportBuilder.responseReport(
            response = response,
            mobileRequestId = mobileRequestId
        )
        ExtraEvents.errorToGrayLog(reportBuilder).let(::logError2)

        Events.errorOccuredEvent(
            code = response.code,
            apiCode = reportBuilder.errorCode?.toInt(),
            errorMessage = reportBuilder.errorText,
            eventType = reportBuilder.eventType.toString(),
            userId = persistentStorage.secureStorage().getUserId() ?: "",
            userPhone = persistentStorage.secureStorage().getHashedPhone()?.let { ExceptionFactory.encode(it) },
            serverRequest = reportBuilder.serverRequest,
            serverResponse = reportBuilder.serverResponse,
        )
            .let(::logEvent2)
    }

    /**
     * Starts a fresh thread on each call, so the caller returns before the report is built and the
     * events are sent. The code is 0 because there is no response, and no serverResponse is
     * passed.
     */
    fun logRequestError(request: Request, throwable: Throwable, mobileRequestId: String) {
        thread {
            val reportBuilder = reportBuilder.requestExceptionReport(
                request = request,
                throwable = throwable,
                mobileRequestId = mobileRequestId,
            )
            ExtraEvents.errorToGrayLog(reportBuilder).let(::logError2)

            Events.errorOccuredEvent(
                code = 0,
                apiCode = reportBuilder.errorCode?.toInt(),
                errorMessage = reportBuilder.errorText,
                eventType = reportBuilder.eventType.toString(),
                userId = persistentStorage.secureStorage().getUserId() ?: "",
                userPhone = persistentStorage.secureStorage().getHashedPhone()?.let { ExceptionFactory.encode(it) },
                serverRequest = reportBuilder.serverRequest,
            )
                .let(::logEvent2)
        }
    }
}
