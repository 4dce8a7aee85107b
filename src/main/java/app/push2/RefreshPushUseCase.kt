/*
 * Keeps the server's copy of the FCM token in step. The Firebase instance-ID task is wrapped in a
 * Single. The token is then either sent with the current notifications-enabled flag or cleared on
 * logout. Only updateToken passes errors on to its caller.
 */
package app.push2

import account.UserSession
import app.resources2.PushHandler
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import ru.evnovel.guestapp.repository.notification.PushRepository

class RefreshPushUseCase(
    private val pushRepository: PushRepository,
    private val authHolder: UserSession,
    private val pushNotificationManager: PushHandler
) {
    private fun fetchFcmToken(): Single<String> = Single.create { emitter ->
        requestToken(emitter)
    }

    /**
     * Success, failure and cancellation each end the emitter, so the Single terminates whichever
     * way the task finishes.
     */
    private fun requestToken(emitter: SingleEmitter<String>) {
        FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener { emitter.onSuccess(it.token) }
                .addOnFailureListener(emitter::onError)
                .addOnCanceledListener {
                    emitter.onError(RuntimeException("Firebase iid task canceled"))
                }
    }

    private fun sendTokenToServer(fcmToken: String): Completable {
        return pushRepository.updateRemoteToken(fcmToken, pushNotificationManager.isEnabled())
    }

    /**
     * Errors from fetching the token or clearing it on the server are swallowed, and the
     * Completable just completes.
     */
    fun clearToken(): Completable {
        return fetchFcmToken()
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(pushRepository::clearRemoteTokenLogout)
                .onErrorComplete()
    }

    fun updateToken(): Completable {
        return fetchFcmToken()
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { sendTokenToServer(it) }
    }

    /**
     * Nothing is sent while the user is not authorized. Otherwise the caller-supplied token is
     * sent without fetching a new one.
     */
    fun updateTokenIfLoggedIn(fcmToken: String): Completable {
        return if (authHolder.isAuthorized()) {
            sendTokenToServer(fcmToken)
        } else {
            Completable.complete()
        }
    }
}
