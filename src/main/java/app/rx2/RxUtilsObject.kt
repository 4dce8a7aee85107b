/*
 * Member forms of the Rx extension helpers: each method calls the matching extension on its
 * argument and adds nothing. Thread choice, logging and retry timing come from those extensions;
 * only toSingle has its own body.
 */
package app.rx2

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * `RxUtils.x(...)`: the Rx helpers of RxUtils.kt called through an object.
 */
object RxUtils {

    fun <T> singleIoToMain(single: Single<T>): Single<T> = single.singleIoToMain()

    fun <T> observableIoToMain(observable: Observable<T>): Observable<T> = observable.observableIoToMain()

    fun completableIoToIo(completable: Completable): Completable = completable.completableIoToIo()

    fun <T> subscribeSingle(single: Single<T>, onSuccess: (T) -> Unit): Disposable = single.subscribeSingle(onSuccess)

    fun <T> subscribeSingleLogged(single: Single<T>, onSuccess: (T) -> Unit): Disposable =
        single.subscribeSingleLogged(onSuccess)

    fun <T> subscribeMaybeLogged(maybe: Maybe<T>, onSuccess: (T) -> Unit): Disposable = maybe.subscribeMaybeLogged(onSuccess)

    fun <T> subscribeObservable(observable: Observable<T>, onNext: (T) -> Unit): Disposable =
        observable.subscribeObservable(onNext)

    /**
     * T : Any keeps out null, which Single.just rejects; the value is taken at call time, and
     * every subscriber receives that same instance.
     */
    fun <T : Any> toSingle(value: T): Single<T> = Single.just(value)

    /** For retryWhen: each error is retried after a delay, as retryAfterDelay decides. */
    fun retryWithDelay(errors: Observable<Throwable>): Observable<*> = errors.retryAfterDelay()
}
