/*
 * Builds a ServerException from an HTTP error response by trying two JSON error shapes in turn.
 * The body is read once as a string, parsed first as NWError, then as NWErrorV4, and the first
 * with a non-null code or error wins. If neither matches, the status and raw body are logged and
 * reported through the crash reporter. Missing messages fall back to the raw body or a generic
 * localized string.
 */
package ru.evnovel.guestapp.model.converter

import com.google.gson.Gson
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.network.NWError
import com.redmadrobot.evnovel.model.network.NWErrorV4
import java.io.IOException
import okhttp3.Response
import app.resources2.ResourceManager
import ru.evnovel.guestapp.exception.ServerException
import ru.platius.mobile.R
import timber.log.Timber

class InternalServerErrorConverter(
        private val gson: Gson,
        private val resourceManager: ResourceManager,
        private val crashReporter: CrashReporter
) {

    /**
     * Returns the body when it is non-null and non-empty, else GENERIC_ERROR; a body of only
     * spaces is still returned as it is.
     */
    private fun tryGetStringFromResponse(string: String?): String {
        return if (string.orEmpty().isNotEmpty()) {
            string!!
        } else {
            resourceManager.getString(R.string.GENERIC_ERROR)
        }
    }

    /**
     * For example, "42" gives 42, while "E42" is logged, reported and gives null; a null code
     * gives null without reporting.
     */
    private fun tryToGetIntCode(code: String?): Int? {
        return if (code != null) {
            try {
                code.toInt()
            } catch (e: NumberFormatException) {
                val error = "apiCode $code should be int"
                Timber.tag(TAG).e(error)
                crashReporter.recordException(IllegalArgumentException(error))
                null
            }
        } else {
            null
        }
    }

    @Throws(IOException::class)
    fun fromNetwork(response: Response): ServerException {
        val httpStatusCode = response.code
        // An OkHttp body can be read only once, so it is read here and the same string is reused
        // for both parses and the fallbacks.
        val string = response.body?.string()
        // Parse failures are swallowed so that the next error shape can be tried.
        val nwError = try {
            gson.fromJson(string, NWError::class.java)
        } catch (t: Exception) {
            null
        }
        if (nwError?.code != null) {
            val apiCode = tryToGetIntCode(nwError.code)
            // Only this shape carries its own httpStatusCode, which replaces the response status
            // when it is present.
            return ServerException(
                    httpCode = nwError.httpStatusCode ?: httpStatusCode,
                    serverErrorCode = apiCode,
                    errorMessage = nwError.message ?: tryGetStringFromResponse(string)
            )
        }

        val nwErrorV4 = try {
            gson.fromJson(string, NWErrorV4::class.java)
        } catch (t: Exception) {
            null
        }
        if (nwErrorV4?.error != null) {
            val nwError = nwErrorV4.error
            val apiCode = tryToGetIntCode(nwError.code)
            return ServerException(
                    httpCode = httpStatusCode,
                    serverErrorCode = apiCode,
                    errorMessage = nwError.message ?: tryGetStringFromResponse(string)
            )
        }

        // Reached when neither shape parsed with a code, including an empty or non-JSON body.
        val error = "httpStatusCode=$httpStatusCode, error=$string"
        Timber.tag(TAG).e(error)
        crashReporter.recordException(IllegalArgumentException(error))
        return ServerException(
                httpCode = httpStatusCode,
                serverErrorCode = null,
                errorMessage = tryGetStringFromResponse(string)
        )
    }

    companion object {
        private const val TAG = "InternalServerErrorConverter"
    }
}
