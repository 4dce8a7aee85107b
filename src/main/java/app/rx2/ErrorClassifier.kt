/*
 * Treats an error as recoverable when it is any of nine listed check-in and order exception types,
 * unless it is also an OrderBindToAnotherUserException.
 */
package app.rx2

import ru.evnovel.guestapp.exception.XException.CheckInException
import ru.evnovel.guestapp.exception.XException.OrderException

fun isRecoverable(error: Throwable): Boolean {
    // The final exclusion only changes the result when OrderBindToAnotherUserException is a
    // subtype of one of the listed types; otherwise the listed checks already reject it.
    return (error is CheckInException.TableBusyException
            || error is CheckInException.TableNotFoundException
            || error is CheckInException.CheckInAfterPrechequeNotAllowedException
            || error is CheckInException.TableWaitingTimeOutException
            || error is OrderException.OrderIsClosedException
            || error is OrderException.UserNotBindException
            || error is OrderException.UserUnBindException
            || error is OrderException.UserDeactivatedInBizException
            || error is OrderException.UserBannedByAntifrodException
            ) && error !is OrderException.OrderBindToAnotherUserException
}
