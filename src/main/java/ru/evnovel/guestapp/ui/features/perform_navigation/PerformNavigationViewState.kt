/*
 * Sits between the presenter and its views. showErrorWithRetry records a command, calls every
 * attached view and then marks the command applied. Under OneExecutionStateStrategy, a call made
 * with no view attached waits for the next view to attach. A call that has already been applied is
 * not replayed to views that attach later.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `PerformNavigationView$$State` : MvpViewState<PerformNavigationView>(), PerformNavigationView {

    override fun showErrorWithRetry(message: String) {
        val command = ShowErrorWithRetryCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorWithRetry(message)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorWithRetryCommand(
        val message: String
    ) : ViewCommand<PerformNavigationView>("showErrorWithRetry", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PerformNavigationView) {
            view.showErrorWithRetry(message)
        }
    }

}
