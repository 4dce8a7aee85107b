package com.redmadrobot.evnovel.ui.dialog

import com.redmadrobot.evnovel.ui.fragment.InvalidCreationException
import uk.CompositeDisposable
import uk.Disposable

open class DisposableDialog : com.arellomobile.mvp.c_2() {

    private var uiDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Disposes every tracked subscription, then swaps in a fresh container so safeSubscribe keeps
     * working after detach.
     */
    fun dispose() {
        uiDisposables.dispose()
        uiDisposables = CompositeDisposable()
    }

    fun clear() = uiDisposables.d()

    fun safeSubscribe(action: () -> Disposable) {
        uiDisposables.b(action.invoke())
    }

    override fun onDetach() {
        super.onDetach()
        dispose()
    }

    /**
     * Throws InvalidCreationException when the key is absent or maps to null; requireArguments()
     * throws if no arguments were set.
     */
    protected fun extractNonNull(key: String): Any {
        return requireArguments()[key]
                ?: throw InvalidCreationException()
    }
    
}
