package com.redmadrobot.evnovel.ui.fragment

import android.content.Context
import android.view.View
import com.arellomobile.mvp.d_2
import com.redmadrobot.evnovel.ui.activity.SnackHost
import extensions.getArgs
import extensions.getHostActivity
import statusbar.DefaultStatusBarStyleProvider
import statusbar.StatusBarStyleProvider
import uk.b_2
import uk.c_2

open class BaseMvpFragment : d_2(), SnackHost {

    open val statusBarStyleProvider: StatusBarStyleProvider = DefaultStatusBarStyleProvider()

    override val mainView: View? get() = view

    /**
     * Replaced by dispose(), so callers must read this property each time rather than keep a
     * reference.
     */
    var uiDisposables = b_2()
        private set

    fun clear() {
        uiDisposables.d()
    }

    /**
     * Disposes the current container and installs a fresh one so later safeSubscribe calls still
     * register.
     */
    fun dispose() {
        uiDisposables.dispose()
        uiDisposables = b_2()
    }

    open fun onActivityBackPressed(): Boolean = false

    open override fun onAttach(context: Context) {
        super.onAttach(context)
        statusBarStyleProvider.attach(context)
    }

    open override fun onDetach() {
        super.onDetach()
        statusBarStyleProvider.detach(getHostActivity())
        // Runs after the status bar provider detaches; subscriptions added after this go into the
        // new container.
        dispose()
    }

    fun safeSubscribe(action: () -> c_2) {
        uiDisposables.b(action())
    }

    /**
     * Throws InvalidCreationException when the argument is absent or null.
     */
    protected fun extractNonNull(key: String): Any = getArgs().get(key) ?: throw InvalidCreationException()
}
