/*
 * Base class that collects Rx subscriptions so a subclass can cancel them all at once and then
 * keep subscribing.
 */
package milalia.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class RxDisposableHolder {

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun dispose() {
        compositeDisposable.dispose()
        // A disposed CompositeDisposable disposes anything added later, so a fresh one is needed
        // for safeSubscribe to keep working.
        compositeDisposable = CompositeDisposable()
    }

    fun safeSubscribe(action: () -> Disposable) {
        compositeDisposable.add(action())
    }

}
