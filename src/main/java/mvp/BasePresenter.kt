/*
 * A base presenter that collects Rx subscriptions in a CompositeDisposable and disposes them in
 * onDestroy. On construction it calls App.handleProcessRestored while the shared restoredProcess
 * flag is true, and that flag starts true.
 */
package mvp

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.App
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BasePresenter<T : MvpView> : MvpPresenter<T>() {

    private var compositeDisposable = CompositeDisposable()

    init {
        checkProcessRestored()
    }

    internal open fun checkProcessRestored() {
        // This runs from init, so a subclass override executes before the subclass's own fields
        // are set.
        if (restoredProcess) onProcessRestored()
    }

    open fun clear() {
        compositeDisposable.clear()
    }

    open fun dispose() {
        compositeDisposable.dispose()
        // A disposed CompositeDisposable disposes anything added later, so a fresh one keeps
        // safeSubscribe working.
        compositeDisposable = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        dispose()
    }

    internal open fun onProcessRestored() {
        App.handleProcessRestored()
    }

    fun safeSubscribe(action: () -> Disposable) {
        compositeDisposable.add(action())
    }

    companion object {
        var restoredProcess = true
    }
}
