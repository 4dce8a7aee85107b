/*
 * Argument-first forms of the receiver extensions subscribeSingle and subscribeObservable. They
 * only delegate, and the caller must dispose of the returned Disposable.
 */
package app.rx2

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * [subscribeSingle] and [subscribeObservable] with the source passed in, the form the presenters call inside
 * safeSubscribe (`subscribeSingle(useCase.load().singleIoToMain(), ::handle)`).
 */
fun <T> subscribeSingle(single: Single<T>, onSuccess: (T) -> Unit): Disposable = single.subscribeSingle(onSuccess)

fun <T> subscribeObservable(observable: Observable<T>, onNext: (T) -> Unit): Disposable =
    observable.subscribeObservable(onNext)
