/*
 * Turns exceptions into outcomes by sorting them into network failures, server business errors
 * (XException) and all other errors, with the network test applied first. getErrorMessage plugs
 * string-resource handlers into that sorting, and network membership means an exact runtime-class
 * match against a fixed list.
 */
package ru.evnovel.guestapp.utils

import app.resources2.ResourceManager
import ru.platius.mobile.R
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.reflect.KClass
import ru.evnovel.guestapp.exception.XException
import timber.log.Timber

/**
 * Server errors show their own errorMessage when it is non-null. Other app errors are logged under
 * tag and sent to crashReporter as an IllegalStateException carrying only this message, and the
 * user sees defaultStringRes.
 */
fun Throwable.getErrorMessage(
    resourceManager: ResourceManager,
    crashReporter: CrashReporter,
    tag: String,
    defaultStringRes: Int = R.string.errorDefault,
    defaultNetworkStringRes: Int = R.string.errorNetwork,
    onServerBusinessError: (XException) -> String = { it.errorMessage ?: resourceManager.getString(defaultStringRes) },
    onAppBusinessError: (Throwable) -> String = {
        Timber.tag(tag).e(it)
        crashReporter.recordException(IllegalStateException(this.message))
        resourceManager.getString(defaultStringRes)
    }
): String = processError(
    onServerBusinessError = onServerBusinessError,
    onNetworkConnectionError = {
        // Connection and timeout failures get their own message
        if (this is ConnectException || this is SocketTimeoutException || this is XException.TimeOutException) {
            resourceManager.getString(R.string.errorConnection)
        } else {
            // Example: an UnknownHostException or a ProtocolException counts as a network error
            // but gets defaultNetworkStringRes, not the connection message.
            resourceManager.getString(defaultNetworkStringRes)
        }
    },
    onAppBusinessError = onAppBusinessError
)

/**
 * Uses the throwable's own message unless it is null or empty.
 */
fun Throwable.getErrorMessageForReport(
    resourceManager: ResourceManager,
) = message.takeIf { !it.isNullOrEmpty() } ?: resourceManager.getString(R.string.errorDefault)

fun getNetworkExceptions(): List<KClass<out Throwable>> = listOf(
    ConnectException::class,
    XException.TimeOutException::class,
    SocketException::class,
    SocketTimeoutException::class,
    UnknownHostException::class,
    ProtocolException::class
)

/**
 * The class must be equal, not a subtype, so a SocketException subclass missing from the list,
 * such as NoRouteToHostException, is not treated as network.
 */
fun Throwable.isNetworkException() = getNetworkExceptions().any { it == this::class }

fun <T> Throwable.processError(
    onServerBusinessError: (XException) -> T,
    onNetworkConnectionError: () -> T,
    onAppBusinessError: (Throwable) -> T,
    onAnyError: (Throwable) -> Unit = {}
): T {
    onAnyError(this)
    return when {
        // Because this test runs first, an XException.TimeOutException takes the network branch,
        // never onServerBusinessError.
        this.isNetworkException() -> onNetworkConnectionError()
        this is XException -> onServerBusinessError(this)
        else -> onAppBusinessError(this)
    }
}

/**
 * Whatever onAnyError returns is placed before the branch's list, which defaults to adding
 * nothing.
 */
fun <T> Throwable.processErrorList(
    onServerBusinessError: (XException) -> List<T>,
    onNetworkConnectionError: () -> List<T>,
    onAppBusinessError: (Throwable) -> List<T>,
    onAnyError: (Throwable) -> List<T> = { emptyList() }
) = onAnyError(this) + when {
    this.isNetworkException() -> onNetworkConnectionError()
    this is XException -> onServerBusinessError(this)
    else -> onAppBusinessError(this)
}
