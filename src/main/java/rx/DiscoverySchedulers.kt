/*
 * Rx extensions for thread hops and for subscribing with only a success handler. Every storeToUi
 * variant logs errors with Timber instead of throwing them, and returns the Disposable the caller
 * keeps to cancel.
 */
package rx

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Runs the upstream on the computation pool and delivers the result on the io pool.
 */
fun <T> Single<T>.subscribeOnAndObserveOnComputationThenIo(): Single<T> =
    subscribeOn(Schedulers.computation()).observeOn(Schedulers.io())

/**
 * Subscribes with the given handler for the results; errors are logged.
 */
fun <T> Single<T>.storeToUi(onSuccess: (T) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { Timber.e(it) })

/**
 * Same as the Single form, but onNext runs once per emission and completion is ignored.
 */
fun <T> Observable<T>.storeToUi(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { Timber.e(it) })

/**
 * An empty Maybe completes without calling onSuccess.
 */
fun <T> Maybe<T>.storeToUi(onSuccess: (T) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { Timber.e(it) })
