/*
 * Turns every outcome of a Single into a value, so subscribers see only success. The when tests
 * the blocked case first, before the general XException branch.
 */
package app.rx2

import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException

/**
 * Maps a result and every error of this Single to one value of type R, so the stream ends with
 * that value. A blocked operation (server code 556) goes to onLockException, any other server
 * error (an [XException]) to onHttpError, anything else to onOtherException; onFinishedWithException
 * runs after the matching branch, for side effects only. An exception thrown by onSuccess takes
 * the same error branches.
 */
fun <T, R> Single<T>.handleWithErrors(
    onSuccess: (T) -> R,
    onHttpError: (XException) -> R,
    onLockException: (XException.OperationBlockedException) -> R,
    onOtherException: (Throwable) -> R,
    onFinishedWithException: (Throwable) -> Unit = {}
): Single<R> = map { onSuccess(it) }
    .onErrorReturn { error ->
        val result = when (error) {
            is XException.OperationBlockedException -> onLockException(error)
            is XException -> onHttpError(error)
            else -> onOtherException(error)
        }
        // Called once the branch has its value; if a branch or this callback throws, the Single
        // fails after all with a CompositeException of both errors.
        onFinishedWithException(error)
        result
    }
