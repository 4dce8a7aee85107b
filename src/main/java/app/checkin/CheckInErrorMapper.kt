/*
 * Turns any Throwable raised during check-in into a CheckInError that sets both how the screen
 * presents it and what text it shows. Specific XException subtypes are matched before the general
 * XException branch, which hands the rest to mapOrderError. Table failures become TableDialog,
 * order-binding and user-state failures become Dialog, and network failures, empty results and
 * unknown errors become Common.
 */
package app.checkin

import ru.platius.mobile.R
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import app.resources2.ResourceManager
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.NoSuchElementException
import java.util.concurrent.TimeoutException
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import logging.Logger

fun Throwable.toCheckInError(resourceManager: ResourceManager,
                             crashReporter: CrashReporter) : CheckInError {
    // The first matching branch wins, so any XException subtype with its own branch never reaches
    // mapOrderError; moving the plain XException branch higher would swallow those cases.
    return when (val e = this) {
        is NoSuchElementException -> CheckInError(errorType = CheckInErrorType.Common,
            message = resourceManager.getString(R.string.checkInFailed))
        is XException.CheckInException.CheckInProcessingException -> CheckInError(errorType = CheckInErrorType.Common,
            message = resourceManager.getString(R.string.checkInProcessing))
        is XException.OrderException.InvalidOrderStateException -> {
            // An invalid order state is logged and reported to the crash reporter, wrapped in
            // IllegalStateException with its detailed message, while the user sees only the
            // generic check-in-failed string.
            val errorMessage = e.getErrorMessage(resourceManager,
                crashReporter,
                "CheckInUtils")

            Logger.tag("CheckInUtils").log(errorMessage)
            crashReporter.recordException(IllegalStateException(errorMessage))
            CheckInError(errorType = CheckInErrorType.Common,
                        message = resourceManager.getString(R.string.checkInFailed))
        }

        is XException.TimeOutException, is TimeoutException, is ConnectException,
        is SocketException, is SocketTimeoutException,
        is UnknownHostException -> {
            // The app's own timeout exception and the java.net and concurrent connection failures
            // all share one network-error string.
            CheckInError(errorType = CheckInErrorType.Common, message = resourceManager.getString(R.string.networkError))
        }
        is XException.CheckInException.TableBusyException -> {
            // Table failures keep the message derived from the exception itself rather than a
            // fixed string, so the table dialog can say what went wrong.
            CheckInError(
                errorType = CheckInErrorType.TableDialog,
                message = e.getErrorMessage(resourceManager, crashReporter, "CheckInUtils")
            )
        }
        is XException.CheckInException.TableNotFoundException -> {
            CheckInError(
                errorType = CheckInErrorType.TableDialog,
                message = e.getErrorMessage(resourceManager, crashReporter, "CheckInUtils")
            )
        }
        is XException.CheckInException.TableWaitingTimeOutException -> {
            CheckInError(
                errorType = CheckInErrorType.TableDialog,
                message = e.getErrorMessage(resourceManager, crashReporter, "CheckInUtils")
            )
        }
        is XException.CheckInException.CheckInAfterPrechequeNotAllowedException -> {
            CheckInError(
                errorType = CheckInErrorType.TableDialog,
                message = e.getErrorMessage(resourceManager, crashReporter, "CheckInUtils")
            )
        }
        is XException -> {
            // Any XException not matched above is refined by order-specific type in mapOrderError.
            mapOrderError(e, resourceManager, crashReporter)
        }
        else -> {
            // A throwable of an unknown type still gets a message through getErrorMessage and is
            // shown as Common.
            CheckInError(
                errorType = CheckInErrorType.Common,
                message = e.getErrorMessage(resourceManager, crashReporter, "CheckInUtils")
            )
        }
    }
}

/**
 * A closed order gets a fixed string, and the binding, ban and deactivation failures get the
 * exception's own message, both as Dialog; every other XException falls back to Common.
 */
private fun mapOrderError(
    e: XException,
    c: ResourceManager,
    reporter: CrashReporter
) = when (e) {
    is XException.OrderException.OrderIsClosedException -> {
        CheckInError(
            errorType = CheckInErrorType.Dialog,
            message = c.getString(R.string.orderClosed)
        )
    }
    is XException.OrderException.OrderBindToAnotherUserException,
    is XException.OrderException.UserUnBindException,
    is XException.OrderException.UserNotBindException,
    is XException.OrderException.UserDeactivatedInBizException,
    is XException.OrderException.UserBannedByAntifrodException -> {
        CheckInError(
            errorType = CheckInErrorType.Dialog,
            message = e.getErrorMessage(c, reporter, "CheckInUtils")
        )
    }
    else -> {
        CheckInError(
            errorType = CheckInErrorType.Common,
            message = e.getErrorMessage(c, reporter, "CheckInUtils")
        )
    }
}
