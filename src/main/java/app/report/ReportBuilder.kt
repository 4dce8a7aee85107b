/*
 * Builds the BaseReport variants (metric, request-exception, response and crash) from throwables
 * and OkHttp requests and responses, and stamps each one with now(). Private helpers turn requests
 * and responses into labelled text blocks and stack traces into strings. Throwables become JSON
 * maps through one shared Gson instance. errorMap reduces any throwable to an error_code and
 * message pair, adding http_code in one case. metricReport sends that map through errorMapJson
 * together with the XException details. The class keeps no state beyond the serializer.
 */
package app.report

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import app.resources2.ResourceManager
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.joda.time.DateTime
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.exception.CustomErrors
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.getErrorMessageForReport

class ReportBuilder(
    private val context: Context,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) {
    /**
     * One Gson instance is reused by errorMapJson and xExceptionDetails.
     */
    private val serializer = Gson()

    @SuppressLint("HardwareIds")
    fun metricReport(
        duration: Long,
        metric: String,
        errors: Map<String, String>?,
        e: Throwable?
    ): BaseReport {
        // With e null, the error JSON, details and stack trace are all "" and mobileRequestId is
        // null. organizationId comes from the errors map only, and is null when that map is null
        // or lacks the key.
        return BaseReport.MetricReport(
            now(),
            errorMapJson(e),
            errors?.get("organizationId"),
            (e as? XException)?.mobileRequestId,
            xExceptionDetails(e),
            duration.toString(),
            metric,
            e?.let { stackTraceString(it) } ?: ""

        )
    }

    /**
     * Produces a "Method:" line with method--url, then the headers, then the body's own content
     * type and length, then the decoded body ending with "End".
     */
    private fun requestToString(request: Request): String {
        val builder = StringBuilder()
        val body = request.body
        builder.append("Method:\n")
        builder.append(request.method + "--" + request.url)
        builder.append("\nHeaders:\n")
        for (i in 0 until request.headers.size) {
            val name = request.headers.name(i)
            // Content headers are written separately from the body below
            if (name.lowercase() != "Content-Type".lowercase() && name.lowercase() != "Content-Length".lowercase()) {
                builder.append(name + " - " + request.headers.value(i) + "\n")
            }
        }
        if (body != null) {
            if (body.contentType() != null) {
                builder.append("Content-Type:  (" + body.contentType() + ") " + "\n")
            }
            // OkHttp reports -1 when the length is unknown, and in that case the Content-Length
            // line is left out.
            if (body.contentLength() != -1L) {
                builder.append("Content-Length: (" + body.contentLength() + ") " + "\n")
            }

            builder.append("\nBody:\n")
            try {
                val buffer = Buffer()
                // Uses the charset parameter of the body's content type, falling back to UTF-8
                // when there is no content type or no charset parameter.
                val charset = body.contentType()?.charset(Charset.forName("UTF-8"))
                    ?: Charset.forName("UTF-8")
                body.writeTo(buffer)
                builder.append(buffer.readString(charset))
                builder.append("\nEnd")
            } catch (e: UnsupportedCharsetException) {
                builder.append("\ncannot decode request body")
            }
        }
        return builder.toString()
    }


    /**
     * errorMap returns an empty map only for a null throwable, so this returns "" exactly when e
     * is null.
     */
    private fun errorMapJson(e: Throwable?): String {
        val errorMap = errorMap(e)
        return if (errorMap.isEmpty()) {
            ""
        } else {
            serializer.toJson(errorMap)
        }
    }

    /**
     * Returns "" for anything that is not an XException. Otherwise it returns JSON with httpCode,
     * message and, only when serverErrorCode is non-null, code; for example 404 with code 12 gives
     * httpCode "404", code "12".
     */
    private fun xExceptionDetails(e: Throwable?): String {
        val x = e as? XException
        x?.let { exception ->
            val httpCode = exception.httpCode
            val serverErrorCode = exception.serverErrorCode
            val map = mutableMapOf<String, String>()
            map["httpCode"] = httpCode.toString()
            serverErrorCode?.let {
                map["code"] = it.toInt().toString()
            }
            map["message"] = exception.getErrorMessage(resourceManager, crashReporter, "ReportBuilder")
            return serializer.toJson(map)
        }
        return ""

    }

    /**
     * printStackTrace writes the full trace, including causes, into an in-memory stream, which is
     * then read back as a string.
     */
    private fun stackTraceString(e: Throwable): String {
        val os = ByteArrayOutputStream()
        val ps = PrintStream(os)
        e.printStackTrace(ps)
        return String(os.toByteArray(), StandardCharsets.UTF_8)
    }


    /**
     * The status code and message appear under the "Method:" heading, followed by the headers and
     * the buffered body.
     */
    private fun responseToString(response: Response): String {
        val builder = StringBuilder()
        builder.append("Method:\n")
        builder.append(response.code.toString() + " " + response.message + "\n")
        builder.append("Headers:\n")
        for (i in 0 until response.headers.size) {
            builder.append(response.headers.name(i) + " - " + response.headers.value(i))
        }

        val responseBody = response.body
        if (responseBody != null) {
            builder.append("Body:\n")

            // Buffer the whole body and read a copy so the response stays consumable
            val source = responseBody.source()
            source.request(Long.MAX_VALUE)
            val buffer: Buffer = source.buffer

            try {
                val charset = responseBody.contentType()?.charset(Charset.forName("UTF-8"))
                    ?: Charset.forName("UTF-8")
                // Only a declared length of 0 skips the body text. An unknown length (-1) still
                // reads whatever was buffered above.
                if (responseBody.contentLength() != 0L) {
                    builder.append("")
                    val clone = buffer.clone()
                    builder.append(clone.readString(charset))
                }
                builder.append("\nEnd")
            } catch (e: UnsupportedCharsetException) {
                builder.append("\ncannot decode request body")
            }
        }

        return builder.toString()
    }

    @SuppressLint("HardwareIds")
    fun requestExceptionReport(request: Request, throwable: Throwable, mobileRequestId: String): BaseReport {
        // The request text is wrapped in braces on its own lines; responseReport uses the same
        // framing.
        val requestString = "\n{" + requestToString(request) + "}\n"

        return BaseReport.RequestExceptionReport(
            now(),
            throwable.getErrorMessageForReport(resourceManager),
            mobileRequestId,
            requestString,
            stackTraceString(throwable)
        )
    }

    fun responseReport(response: Response, mobileRequestId: String): BaseReport {

        // The request is taken from the response itself, so one report holds both sides of the
        // exchange.
        val requestString = "\n{" + requestToString(response.request) + "}\n"
        val responseString = "\n{" + responseToString(response) + "}\n"

        return BaseReport.ResponseReport(
            now(),
            mobileRequestId,
            requestString,
            responseString
        )
    }

    @SuppressLint("HardwareIds")
    fun crashReport(throwable: Throwable): BaseReport {
        return BaseReport.CrashReport(
            now(),
            throwable.getErrorMessageForReport(resourceManager),
            stackTraceString(throwable)
        )
    }

    fun now(): EvnovelDateTime = EvnovelDateTime(DateTime.now())
    /**
     * Example: an XException with httpCode 404, no serverErrorCode and a non-empty message gives
     * error_code -2222 and http_code 404. With httpCode 500, or for a non-XException (where
     * httpCode stays null), the code comes from CustomErrors.getCustomCode(errorText) instead. An
     * empty message is first replaced by the fixed fallback text.
     */
    fun errorMap(e: Throwable?): Map<String, String> {
        if (e == null) {
            return emptyMap()
        }
        var errorText = e.getErrorMessageForReport(resourceManager)
        var httpCode: Int? = null
        var errorCode: Int? = null
        val x = e as? XException
        if (x != null) {
            httpCode = x.httpCode
            errorCode = x.serverErrorCode
            // For an XException, its own error message replaces the generic report message.
            errorText = x.getErrorMessage(resourceManager, crashReporter, "ReportBuilder")
        }
        // An HTTP error other than 500 without a server error code gets the -2222 code
        if (errorText.isNullOrEmpty().not() && errorCode == null && httpCode != null && httpCode != 500 && httpCode != -500) {
            errorCode = -2222
        } else if (errorText.isNullOrEmpty()) {
            errorText = "Неизвестная ошибка"
        }
        // When there is still no code, it is looked up from the message text.
        if (errorCode == null) {
            errorCode = CustomErrors.getCustomCode(errorText)
        }
        val errorMap = mutableMapOf<String, String>()
        errorMap["error_code"] = errorCode.toString()
        // http_code is added only alongside the -2222 code.
        if (errorCode == -2222) {
            errorMap["http_code"] = httpCode.toString()
        }
        // errorText is non-empty here in every branch: the -2222 branch requires it, and an empty
        // text is replaced above.
        errorMap["message"] = errorText!!
        return errorMap
    }

    companion object
}
