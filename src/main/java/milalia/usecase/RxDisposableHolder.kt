package milalia.usecase

import io.reactivex.disposables.CompositeDisposable
import uk.c_2

/**
 * Holds subscriptions made through safeSubscribe so they can all be cancelled together.
 */
abstract class RxDisposableHolder {

    private var compositeDisposable: b_2 = b_2()

    /**
     * A disposed container cannot be reused, so a fresh one replaces it and later subscriptions
     * stay live.
     */
    fun dispose() {
        compositeDisposable.dispose()
        compositeDisposable = b_2()
    }

    fun safeSubscribe(action: () -> c_2) {
        compositeDisposable.b(action())
    }

}
