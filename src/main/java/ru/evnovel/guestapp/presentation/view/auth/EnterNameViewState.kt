/*
 * Sits between the presenter and the name-entry views. Each call is wrapped in a command, recorded
 * in the view state's queue and then applied to every attached view. The queue is what a view
 * receives again when it attaches, so each command's strategy decides how much history survives.
 * Loading, error and both button commands keep only their newest copy, while every showContent
 * call stays queued.
 */
package ru.evnovel.guestapp.presentation.view.auth

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `EnterNameView$$State` : MvpViewState<EnterNameView>(), EnterNameView {

    override fun showLoading() {
        val command = ShowLoadingCommand()
        // beforeApply runs first and on every call, so the command is recorded even when no view
        // is attached and is replayed once one attaches.
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply. With no view, the queue simply holds the command
        // until a view attaches.
        if (hasNotView()) return

        for (view in mViews) {
            view.showLoading()
        }

        mViewCommands.afterApply(command)
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showError(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun setButtonToSkip() {
        val command = SetButtonToSkipCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setButtonToSkip()
        }

        mViewCommands.afterApply(command)
    }

    override fun setButtonToNext() {
        val command = SetButtonToNextCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setButtonToNext()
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

    /**
     * With AddToEndSingleStrategy an older showLoading is dropped and the new one goes to the end.
     * For example, showLoading, showContent, showLoading leave the queue as showContent,
     * showLoading, so a reattached view ends on loading.
     */
    inner class ShowLoadingCommand : ViewCommand<EnterNameView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EnterNameView) {
            view.showLoading()
        }
    }

    /**
     * The message is stored on the command so a replay shows the same text, and a newer error
     * replaces the older queued one.
     */
    inner class ShowErrorCommand(val errorMessage: String) : ViewCommand<EnterNameView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EnterNameView) {
            view.showError(errorMessage)
        }
    }

    inner class SetButtonToSkipCommand : ViewCommand<EnterNameView>("setButtonToSkip", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EnterNameView) {
            view.setButtonToSkip()
        }
    }

    inner class SetButtonToNextCommand : ViewCommand<EnterNameView>("setButtonToNext", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EnterNameView) {
            view.setButtonToNext()
        }
    }

    /**
     * AddToEndStrategy keeps every showContent in the queue, so a view that attaches after three
     * calls receives showContent three times, in order.
     */
    inner class ShowContentCommand : ViewCommand<EnterNameView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(view: EnterNameView) {
            view.showContent()
        }
    }

}
