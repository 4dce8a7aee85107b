/*
 * Base class for repositories whose requests need the current user id from authHolder. Each
 * makeAuthRequest helper passes that id to the given action. If the id is null, or a nullable
 * action returns null, it instead logs out and returns a NoValidAuthException error.
 */
package app.data

import account.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException

open class BaseAuthRepository(val authHolder: UserSession) {

    // Запрос выполняется только при наличии id пользователя, иначе авторизация сбрасывается и возвращается ошибка
    internal fun makeAuthRequestCompletable(action: (String) -> Completable?): Completable =
        authHolder.userId?.let(action)
            ?: processAuthorizationErrorCompletable()

    /**
     * Same id check as the Completable variant, but keeps the Single's value type T.
     */
    internal fun <T> makeAuthRequestSingle(
        action: (String) -> Single<T>?
    ): Single<T> = authHolder.userId?.let(action)
        ?: processAuthorizationErrorSingle()

    /**
     * The action must return a Single, so only a missing id reaches the error path, and the
     * Single's value is discarded.
     */
    internal fun <T> makeAuthRequestSingleToCompletable(
        action: (String) -> Single<T>
    ): Completable = authHolder.userId
        ?.let { action(it).toCompletable() }
        ?: processAuthorizationErrorCompletable()

    internal fun processAuthorizationError(): Unit = authHolder.logout()

    /**
     * Logout runs right away when this is called, not when the returned Completable is subscribed.
     */
    internal fun processAuthorizationErrorCompletable(): Completable {
        processAuthorizationError()
        return Completable.error(XException.AuthException.NoValidAuthException())
    }

    internal fun <T> processAuthorizationErrorSingle(): Single<T> {
        processAuthorizationError()
        return Single.error(XException.AuthException.NoValidAuthException())
    }
}
