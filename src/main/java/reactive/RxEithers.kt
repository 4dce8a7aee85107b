package reactive

import app.either.Either
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A success goes through onSuccess; a failed source goes through error, so the Single always ends
 * with a value.
 */
fun <T, R> Single<T>.mapSuccessOrError(error: (Throwable) -> R, onSuccess: (T) -> R): Single<R> =
    map { onSuccess(it) }.onErrorReturn { error(it) }

/**
 * Right goes through onSuccess; Left and a failed source both go through onError.
 */
fun <T, R> Single<out Either<Throwable, T>>.mapEitherOrError(onSuccess: (T) -> R, onError: (Throwable) -> R): Single<R> =
    map<R> { either ->
        when (either) {
            is Either.Right -> onSuccess(either.value)
            is Either.Left -> onError(either.value)
        }
    }.onErrorReturn { onError(it) }

/** The value as a one-item Observable. */
fun <T : Any> T.asObservable(): Observable<T> = Observable.just(this)
