/*
 * Dialog fragment base that gathers Rx subscriptions in one CompositeDisposable, disposed of when
 * the fragment detaches.
 */
package com.redmadrobot.evnovel.ui.dialog

import com.redmadrobot.evnovel.ui.fragment.InvalidCreationException
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class DisposableDialog : MvpAppCompatDialogFragment() {

    private var uiDisposables: CompositeDisposable = CompositeDisposable()

    fun dispose() {
        uiDisposables.dispose()
        // A disposed composite disposes anything added later, so a fresh one keeps safeSubscribe
        // usable after detach.
        uiDisposables = CompositeDisposable()
    }

    fun clear() = uiDisposables.clear()

    fun safeSubscribe(action: () -> Disposable) {
        uiDisposables.add(action.invoke())
    }

    override fun onDetach() {
        super.onDetach()
        dispose()
    }

    protected fun extractNonNull(key: String): Any {
        // Throws InvalidCreationException when the key is absent or maps to null.
        return requireArguments()[key]
                ?: throw InvalidCreationException()
    }
    
}
