package common

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A Moxy view that holds its own subscriptions (a custom view with a child MVP delegate); they
 * are cleared when the view detaches from its presenter.
 */
interface MvpView : com.arellomobile.mvp.MvpView {

    var compositeDisposable: CompositeDisposable

    fun addDisposable(action: () -> Disposable) {
        compositeDisposable.add(action())
    }

    fun detachMvp() {
        compositeDisposable.clear()
    }
}
