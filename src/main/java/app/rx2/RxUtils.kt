/*
 * Extension functions for RxJava 2 types, used to pick threads, subscribe with default error
 * logging, unwrap Either results and turn failures into ordinary values. The scheduler helpers
 * pair subscribeOn, which sets the thread where upstream work starts, with observeOn, which sets
 * the thread for downstream signals. The subscribe helpers return a Disposable that addTo can hand
 * to a CompositeDisposable, so a whole group can be cancelled at once. The map and error helpers
 * end each chain with a value instead of an error signal.
 */
package app.rx2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.either.Either
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.processError
import ru.evnovel.guestapp.utils.processErrorList

/**
 * Upstream work runs on the io pool, meant for blocking calls, and the result is delivered on the
 * Android main thread, where UI code may use it.
 */
fun <T> Single<T>.singleIoToMain() = this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

fun Completable.completableIoToIo() = this
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

fun Completable.completableIoToMain() = this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.maybeIoToMain() = this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.observableIoToMain() = this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

/**
 * The computation scheduler has a bounded thread pool sized for CPU-bound work, so blocking calls
 * belong on the io variants instead.
 */
fun <T> Observable<T>.observableComputationToMain() = this
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.observableIoToIo() = this
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

fun <T> Single<T>.singleIoToIo() = this
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

fun <T> Single<T>.singleComputationToMain() = this
    .subscribeOn(Schedulers.computation())
    .observeOn(AndroidSchedulers.mainThread())

/**
 * Errors go only to Timber under the tag RxUtils, so a failure never reaches the caller's code.
 */
fun Completable.subscribeCompletable(onCompleted: () -> Unit) =
        subscribe(Action { onCompleted() }, Consumer<Throwable> { Timber.tag("RxUtils").e(it) })

/**
 * A Maybe ends with exactly one of success, error or completion, so onCompleted runs only when no
 * value was emitted.
 */
fun <L> Maybe<L>.subscribeMaybe(
        onSuccess: (L) -> Unit,
        onCompleted: () -> Unit = {}
) =
        subscribe(
                Consumer { onSuccess(it) },
                Consumer<Throwable> { Timber.tag("RxUtils").e(it) },
                Action { onCompleted() }
        )

fun <L> Observable<L>.subscribeObservable(
        onSuccess: (L) -> Unit
) =
        subscribe(Consumer { onSuccess(it) }, Consumer<Throwable> { Timber.tag("RxUtils").e(it) })

fun <L> Single<L>.subscribeSingle(onSuccess: (L) -> Unit) =
        subscribe(Consumer { onSuccess(it) }, Consumer<Throwable> { Timber.tag("RxUtils").e(it) })

/**
 * Collecting disposables lets a single clear or dispose on the CompositeDisposable cancel every
 * subscription added here.
 */
fun Disposable.addTo(subscriptions: CompositeDisposable) {
    subscriptions.add(this)
}

/**
 * For example, with errorCode 404, an XException with httpCode 404 becomes exception, while one
 * with httpCode 500, or any other throwable, passes through unchanged.
 */
fun <T, R : Throwable> Single<T>.onErrorCode(errorCode: Int, exception: R): Single<T> =
    onErrorResumeNext { error ->
        if (error is XException && error.httpCode == errorCode) Single.error<T>(exception)
        else Single.error(error)
    }

/**
 * onErrorResumeNext comes after flatMap, so it also catches errors from the source that onSuccess
 * returns, not only errors from this Single.
 */
fun <T, R> Single<T>.flatMapWithError(
    onSuccess: (T) -> SingleSource<R>,
    onError: (Throwable) -> SingleSource<R>
): Single<R> = this
    .flatMap { onSuccess(it) }
    .onErrorResumeNext { onError(it) }

/**
 * The subscribe overload takes only onNext, so an error signal on this stream has no handler here.
 * Only values wrapped in Either.Left reach onError.
 */
fun <L, R> Observable<Either<L, R>>.subscribeEitherObservable(
        onSuccess: (R) -> Unit,
        onError: (L) -> Unit
) =
        subscribe {
            when (it) {
                is Either.Right -> onSuccess.invoke(it.value)
                is Either.Left -> onError.invoke(it.value)
            }
        }


/**
 * Each item of the emitted list goes to onSuccess in list order, and an empty list makes no calls.
 */
fun <T> Maybe<List<T>>.subscribeListItemsMaybe(
        onSuccess: (T) -> Unit
) =
        subscribe { it.forEach { onSuccess(it) } }

/**
 * Left and Right are both success values of the Single, so onError here receives a Left value, not
 * a stream error.
 */
fun <L, R> Single<Either<L, R>>.subscribeEitherSingle(
    onSuccess: (R) -> Unit,
    onError: (L) -> Unit
) = subscribe(Consumer {
    when (it) {
        is Either.Right -> onSuccess.invoke(it.value)
        is Either.Left -> onError.invoke(it.value)
    }
})

fun <T> Observable<List<T>>.subscribeListItemsObservable(
        onSuccess: (T) -> Unit
) =
        subscribe { it.forEach { onSuccess(it) } }

fun <T> Single<List<T>>.subscribeListItemsSingle(
        onSuccess: (T) -> Unit
) =
        subscribe(Consumer { it.forEach { onSuccess(it) } })

/**
 * A Right list is unpacked item by item, so Right(emptyList()) calls neither callback.
 */
fun <L, R> Observable<Either<L, List<R>>>.subscribeEitherListObservable(
        onSuccess: (R) -> Unit,
        onError: (L) -> Unit
) = subscribe {
        when (it) {
                is Either.Right -> it.value.forEach(onSuccess)
                is Either.Left -> onError(it.value)
        }
}

fun <L, R> Single<Either<L, List<R>>>.subscribeEitherListSingle(
        onSuccess: (R) -> Unit,
        onError: (L) -> Unit
) = subscribe(Consumer {
        when (it) {
                is Either.Right -> it.value.forEach(onSuccess)
                is Either.Left -> onError(it.value)
        }
})

/**
 * Besides the Timber log, each error is recorded as a non-fatal exception in Firebase Crashlytics.
 */
fun Completable.subscribeCompletableLogged(onCompleted: () -> Unit) =
        subscribe(Action { onCompleted() }, Consumer<Throwable> {
            Timber.tag("RxUtils").e(it)
            FirebaseCrashlytics
                .getInstance()
                .recordException(it)
        })

fun <L> Maybe<L>.subscribeMaybeLogged(
        onSuccess: (L) -> Unit
) =
        subscribe(
                Consumer { onSuccess(it) },
                Consumer<Throwable> {
                    Timber.tag("RxUtils").e(it)
                    FirebaseCrashlytics
                        .getInstance()
                        .recordException(it)
                }
        )

/**
 * An empty list completes the Maybe with no value, so downstream success handlers run only for
 * lists with at least one item.
 */
fun <T> Single<List<T>>.flatMapListToMaybe() = this
        .flatMapMaybe { list ->
            if (list.isEmpty())
                Maybe.empty<List<T>>()
            else
                Maybe.just(list)
        }

fun <L> Observable<L>.subscribeObservableLogged(onSuccess: (L) -> Unit) =
        subscribe(Consumer { onSuccess(it) }, Consumer<Throwable> {
            Timber.tag("RxUtils").e(it)
            FirebaseCrashlytics
                .getInstance()
                .recordException(it)
        })

fun <L> Single<L>.subscribeSingleLogged(onSuccess: (L) -> Unit) =
        subscribe(Consumer { onSuccess(it) }, Consumer<Throwable> {
            Timber.tag("RxUtils").e(it)
            FirebaseCrashlytics
                .getInstance()
                .recordException(it)
        })

/**
 * The Either is folded into one value of type R, so both branches must return the same type.
 */
fun <T, R> Single<Either<Throwable, T>>.mapEither(
        onSuccess: (T) -> R,
        onError: (Throwable) -> R
) = map {
        when (it) {
                is Either.Right -> onSuccess(it.value)
                is Either.Left -> onError(it.value)
        }
}

/**
 * Because onErrorReturn follows map, an exception thrown by onSuccess is also turned into a value
 * by onError, after which the Observable completes.
 */
fun <T, R> Observable<T>.mapWithErrorReturn(
        onSuccess: (T) -> R,
        onError: (Throwable) -> R
) = map { onSuccess(it) }
        .onErrorReturn { onError(it) }

fun <T, R> Single<T>.mapSingleWithErrorReturn(
    onSuccess: (T) -> R,
    onError: (Throwable) -> R
) = map { onSuccess(it) }
    .onErrorReturn { onError(it) }

/**
 * The throwable is passed to processError along with the four handlers, and its result becomes the
 * Single's success value, so subscribers see no error signal.
 */
fun <T, R> Single<T>.mapWithErrorHandlers(
        onSuccess: (T) -> R,
        onServerBusinessError: (XException) -> R,
        onNetworkConnectionError: () -> R,
        onAppBusinessError: (Throwable) -> R,
        onAnyError: (Throwable) -> Unit
) = map { onSuccess(it) }
        .onErrorReturn {
                it.processError(
                        onServerBusinessError,
                        onNetworkConnectionError,
                        onAppBusinessError,
                        onAnyError
                )
        }

/**
 * onSuccess() is evaluated once, when this chain is built, not when the Completable completes, and
 * that value is emitted on each successful completion.
 */
fun <T> Completable.toSingleWithError(
        onSuccess: () -> T,
        onError: (Throwable) -> T
) = toSingleDefault<T>(onSuccess())
        .onErrorReturn { onError(it) }

/**
 * This delegates to toSingleWithError, so onSuccess is also called when the chain is built, and
 * any error is turned into a list by processErrorList.
 */
fun <T> Completable.toSingleListWithErrorHandling(
        onSuccess: () -> List<T>,
        onServerBusinessError: (XException) -> List<T>,
        onNetworkConnectionError: () -> List<T>,
        onAppBusinessError: (Throwable) -> List<T>,
        onAnyError: (Throwable) -> List<T>
) = toSingleWithError(
        { onSuccess() },
        { it.processErrorList(
                onServerBusinessError,
                onNetworkConnectionError,
                onAppBusinessError,
                onAnyError) }
)

/**
 * The T: Any bound keeps null out, since Single.just and Observable.just reject null items.
 */
fun <T: Any> T.toSingle(): Single<T> = Single.just(this)

fun <T: Any> T.toObservable(): Observable<T> = Observable.just(this)

/**
 * Выдаёт результат не раньше, чем пройдёт заданная задержка
 */
fun <T> Single<T>.delayEmission(
    delay: Long,
    unit: TimeUnit = TimeUnit.SECONDS
) = Single.zip(this, Completable.timer(delay, unit).toSingleDefault(Unit), BiFunction<T, Unit, T> { t1, _ -> t1})

/**
 * Each run waits delay seconds before passing on its value, and repeat(repeat) subscribes that
 * many times in total, so repeat 3 with delay 2 emits at about 2, 4 and 6 seconds; the result is a
 * Flowable.
 */
fun <T> Single<T>.repeatWithDelay(
        repeat: Long,
        delay: Long
) =
        delay(delay, TimeUnit.SECONDS)
                .repeat(repeat)

/**
 * Each throwable becomes either an error that ends the stream or a timer of delay seconds, chosen
 * by isRecoverable; the default delay is 3 seconds.
 */
fun Observable<Throwable>.retryAfterDelay(
    delay: Long = 3L
) = flatMap {
    if (isRecoverable(it))
        Observable.error<Throwable>(it)
    else
        Observable.timer(delay, TimeUnit.SECONDS)
}
