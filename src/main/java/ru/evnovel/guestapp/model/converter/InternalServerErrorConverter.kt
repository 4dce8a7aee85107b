package ru.evnovel.guestapp.model.converter

import c7.e_2
import com.redmadrobot.plazius.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.network.NWError
import com.redmadrobot.plazius.model.network.NWErrorV4
import java.io.IOException
import messages.ErrorMessages
import okhttp3.Response
import app.resources2.ResourceManager
import ru.evnovel.guestapp.exception.ServerException
import un.a_2

class InternalServerErrorConverter(
        private val gson: e_2,
        private val resourceManager: ResourceManager,
        private val crashReporter: CrashReporter
) {

    /**
     * Null or empty body text is replaced with the generic localized error message.
     */
    private fun tryGetStringFromResponse(string: String?): String {
        return if (string.orEmpty().isNotEmpty()) {
            string!!
        } else {
            resourceManager.getString(ErrorMessages.GENERIC_ERROR)
        }
    }

    /**
     * A non-numeric code is logged and reported, then treated as absent rather than failing.
     */
    private fun tryToGetIntCode(code: String?): Int? {
        return if (code != null) {
            try {
                code.toInt()
            } catch (e: NumberFormatException) {
                val error = "apiCode $code should be int"
                a_2.e(TAG).c(error)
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
        // The body can be read only once, so it is kept as a string and reused by both parse
        // attempts and the fallback.
        val string = response.body?.string()
        val nwError = try {
            gson.j(string, NWError::class.java)
        } catch (t: Exception) {
            null
        }
        // A parsed object with a null code counts as not matching, so the V4 format is tried next.
        if (nwError?.code != null) {
            val apiCode = tryToGetIntCode(nwError.code)
            return ServerException(
                    statusCode = nwError.httpStatusCode ?: httpStatusCode,
                    apiCode = apiCode,
                    apiMessage = nwError.message ?: tryGetStringFromResponse(string)
            )
        }

        val nwErrorV4 = try {
            gson.j(string, NWErrorV4::class.java)
        } catch (t: Exception) {
            null
        }
        if (nwErrorV4?.error != null) {
            val nwError = nwErrorV4.error
            val apiCode = tryToGetIntCode(nwError.code)
            return ServerException(
                    statusCode = httpStatusCode,
                    apiCode = apiCode,
                    apiMessage = nwError.message ?: tryGetStringFromResponse(string)
            )
        }

        // Neither format matched; this is reported so unknown error bodies are seen.
        val error = "httpStatusCode=$httpStatusCode, error=$string"
        a_2.e(TAG).c(error)
        crashReporter.recordException(IllegalArgumentException(error))
        return ServerException(
                statusCode = httpStatusCode,
                apiCode = null,
                apiMessage = tryGetStringFromResponse(string)
        )
    }

    companion object {
        private const val TAG = "InternalServerErrorConverter"
    }
}
