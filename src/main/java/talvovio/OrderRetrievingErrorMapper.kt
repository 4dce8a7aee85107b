/*
 * Maps an order-retrieval failure to an ErrorState. processError routes the failure into
 * server-business, network or app-business callbacks. Server errors are chosen by exception type,
 * network errors become retryable states, and app errors become plain errors with a resolved
 * message. The JvmName annotation fixes the Java-facing class name of this top-level function.
 */
@file:JvmName("OrderRetrievingErrorMapper")

package talvovio

import ru.platius.mobile.R
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError
import logging.Logger

fun mapError(
    error: Throwable,
    resourceManager: ResourceManager,
    crashReporter: CrashReporter,
): ErrorState =
    error.processError(
        onServerBusinessError = {
            when (it) {
                is XException.TimeOutException -> ErrorState.ErrorWithRetry(it.getErrorMessage(resourceManager, crashReporter, "ErrorOrderRetrievingUtils"))
                is XException.OrderException.OrderIsClosedException -> ErrorState.ErrorAndClose(resourceManager.getString(R.string.orderClosedMessage))
                is XException.OrderException.InvalidOrderStateException -> {
                    // The detailed message goes only to the log and the crash reporter. The user
                    // gets the generic invalidOrderStateMessage string.
                    val msg = it.getErrorMessage(resourceManager, crashReporter, "ErrorOrderRetrievingUtils")
                    Logger.tag("ErrorOrderRetrievingUtils").log(msg)
                    crashReporter.recordException(
                        IllegalStateException(msg)
                    )
                    ErrorState.Error(resourceManager.getString(R.string.invalidOrderStateMessage))
                }
                else -> ErrorState.Error(it.getErrorMessage(resourceManager, crashReporter, "ErrorOrderRetrievingUtils"))
            }
        },
        onNetworkConnectionError = {
            ErrorState.ErrorWithRetry(resourceManager.getString(R.string.networkErrorMessage))
        },
        onAppBusinessError = {
            ErrorState.Error(it.getErrorMessage(resourceManager, crashReporter, "ErrorOrderRetrievingUtils"))
        },
        onAnyError = { Logger.tag("ErrorOrderRetrievingUtils").logException(it) }
    )
