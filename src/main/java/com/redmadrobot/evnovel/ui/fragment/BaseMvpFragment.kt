/*
 * Base fragment that returns its root view from getMainView for SnackHost, ties a status-bar style
 * provider to the attach/detach span and collects UI subscriptions in one CompositeDisposable that
 * is disposed on detach.
 */
package com.redmadrobot.evnovel.ui.fragment

import android.content.Context
import android.view.View
import com.arellomobile.mvp.MvpAppCompatFragment
import com.redmadrobot.evnovel.ui.activity.SnackHost
import app.rx2.getArgs
import app.rx2.getHostActivity
import statusbar.DefaultStatusBarStyleProvider
import statusbar.StatusBarStyleProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseMvpFragment : MvpAppCompatFragment(), SnackHost {

    open val statusBarStyleProvider: StatusBarStyleProvider = DefaultStatusBarStyleProvider()

    override fun getMainView(): View? = view

    var uiDisposables = CompositeDisposable()
        private set

    fun clear() {
        uiDisposables.clear()
    }

    /**
     * A disposed CompositeDisposable disposes anything added later, so a fresh one is swapped in
     * to keep safeSubscribe usable after reattaching; clear() instead keeps the same container.
     */
    fun dispose() {
        uiDisposables.dispose()
        uiDisposables = CompositeDisposable()
    }

    open fun onActivityBackPressed(): Boolean = false

    open override fun onAttach(context: Context) {
        super.onAttach(context)
        statusBarStyleProvider.attach(context)
    }

    open override fun onDetach() {
        super.onDetach()
        statusBarStyleProvider.detach(getHostActivity())
        dispose()
    }

    fun safeSubscribe(action: () -> Disposable) {
        uiDisposables.add(action())
    }

    /**
     * Throws InvalidCreationException when the argument is absent or null.
     */
    protected fun extractNonNull(key: String): Any = getArgs().get(key) ?: throw InvalidCreationException()
}
