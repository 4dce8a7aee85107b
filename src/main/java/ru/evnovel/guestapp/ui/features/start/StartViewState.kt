/*
 * Records StartView calls as Moxy commands and replays them to views. Each override wraps its
 * arguments in a command, passes it to mViewCommands.beforeApply, calls every attached view, then
 * calls afterApply. Both commands use OneExecutionStateStrategy, so each runs once.
 */
package ru.evnovel.guestapp.ui.features.start

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `StartView$$State` : MvpViewState<StartView>(), StartView {

    override fun showErrorWithRetry(message: String) {
        val command = ShowErrorWithRetryCommand(message)
        mViewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply, so the queued command stays
        // and runs when a view attaches.
        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorWithRetry(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showContent() {
        val command = ShowContentCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showContent()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorWithRetryCommand(
        val message: String
    ) : ViewCommand<StartView>("showErrorWithRetry", OneExecutionStateStrategy::class.java) {

        override fun apply(view: StartView) {
            view.showErrorWithRetry(message)
        }
    }

    inner class ShowContentCommand : ViewCommand<StartView>("showContent", OneExecutionStateStrategy::class.java) {

        override fun apply(view: StartView) {
            view.showContent()
        }
    }
}
