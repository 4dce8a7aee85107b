/*
 * Queues openUrl calls and passes them to attached views; under OneExecutionStateStrategy, a call
 * made while no view is attached waits and is delivered once a view attaches.
 */
package ru.evnovel.guestapp.presentation.view.start

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import android.net.Uri
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand

class `AppDeprecatedView$$State` : MvpViewState<AppDeprecatedView>(), AppDeprecatedView {

    override fun openUrl(uri: Uri) {
        val command = OpenUrlCommand(uri)
        this.mViewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        this.mViews.forEach { it.openUrl(uri) }
        // afterApply drops the command, so the link is not opened again on reattach.
        this.mViewCommands.afterApply(command)
    }

    inner class OpenUrlCommand(val uri: Uri) :
        ViewCommand<AppDeprecatedView>("openUrl", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AppDeprecatedView) {
            view.openUrl(uri)
        }
    }
}
