/*
 * Records each HistoryListView call as a command and forwards it to every attached view, so a view
 * that attaches later is brought back to the same screen. Every override follows one sequence. It
 * builds the command with its arguments and hands it to mViewCommands.beforeApply so its strategy
 * can queue it. It returns when no view is attached; otherwise it calls the same method on each
 * view in mViews and then calls afterApply. The inner command classes hold the arguments and
 * repeat the call through apply when the queue is replayed.
 */
package ru.evnovel.guestapp.presentation.view.history

import android.content.Intent
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.AdapterItem
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import app.strategy.ScreenStateStrategy

class `HistoryListView$$State` : MvpViewState<HistoryListView>(), HistoryListView {
    override fun clearState() {
        val command = ClearStateCommand()
        // Queuing comes before the hasNotView check, so a call made while no view is attached is
        // still kept and reaches the view once it attaches; moving it below the return would lose
        // such calls.
        mViewCommands.beforeApply(command)

        // When no view is attached, afterApply is skipped too, so a command that its strategy
        // removes in afterApply stays queued until a view has received it.
        if (hasNotView()) return

        mViews.forEach { view ->
            view.clearState()
        }

        mViewCommands.afterApply(command)
    }

    override fun showContent(items: List<AdapterItem<AdapterItemHistory>>) {
        // With AddToEndStrategy every list is kept: after showContent(A) and then showContent(B),
        // a reattaching view gets showContent(A) followed by showContent(B).
        val command = ShowContentCommand(items)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showContent(items)
        }

        mViewCommands.afterApply(command)
    }

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showEmpty()
        }

        mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showLoading()
        }

        mViewCommands.afterApply(command)
    }

    override fun showStub(error: String) {
        val command = ShowStubCommand(error)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showStub(error)
        }

        mViewCommands.afterApply(command)
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showError(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun close() {
        val command = CloseCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.close()
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToOrderDetailsScreen(params: HistoryDetailParams) {
        val command = SwitchToOrderDetailsScreenCommand(params)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.switchToOrderDetailsScreen(params)
        }

        mViewCommands.afterApply(command)
    }

    override fun openCallScreen(intent: Intent) {
        val command = OpenCallScreenCommand(intent)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.openCallScreen(intent)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Nothing removes this command under AddToEndStrategy, so each clearState call stays queued
     * and is replayed, in its place among the other commands, on every attach.
     */
    inner class ClearStateCommand : ViewCommand<HistoryListView>(
            "clearState", AddToEndStrategy::class.java
    ) {

        override fun apply(view: HistoryListView) {
            view.clearState()
        }
    }

    inner class ShowContentCommand(val items: List<AdapterItem<AdapterItemHistory>>) :
            ViewCommand<HistoryListView>("showContent", AddToEndStrategy::class.java) {

        override fun apply(view: HistoryListView) {
            view.showContent(items)
        }
    }

    /**
     * showEmpty, showLoading and showStub all use ScreenStateStrategy, so what each one keeps or
     * drops from the queue is decided by that one class.
     */
    inner class ShowEmptyCommand : ViewCommand<HistoryListView>(
            "showEmpty", ScreenStateStrategy::class.java
    ) {

        override fun apply(view: HistoryListView) {
            view.showEmpty()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<HistoryListView>(
            "showLoading", ScreenStateStrategy::class.java
    ) {

        override fun apply(view: HistoryListView) {
            view.showLoading()
        }
    }

    inner class ShowStubCommand(val error: String) : ViewCommand<HistoryListView>(
            "showStub", ScreenStateStrategy::class.java
    ) {

        override fun apply(view: HistoryListView) {
            view.showStub(error)
        }
    }

    /**
     * Errors accumulate the same way: each showError call stays queued and is shown again to every
     * view that attaches later.
     */
    inner class ShowErrorCommand(val message: String) : ViewCommand<HistoryListView>(
            "showError", AddToEndStrategy::class.java
    ) {

        override fun apply(view: HistoryListView) {
            view.showError(message)
        }
    }

    /**
     * OneExecutionStateStrategy drops the command in afterApply, so close reaches the views once;
     * if no view was attached, it waits in the queue, runs on attach and is then dropped.
     */
    inner class CloseCommand : ViewCommand<HistoryListView>(
            "close", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: HistoryListView) {
            view.close()
        }
    }

    /**
     * Opening order details also runs once per call, and params are held only until a view has
     * applied the command.
     */
    inner class SwitchToOrderDetailsScreenCommand(val params: HistoryDetailParams) : ViewCommand<HistoryListView>(
            "switchToOrderDetailsScreen", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: HistoryListView) {
            view.switchToOrderDetailsScreen(params)
        }
    }

    /**
     * The Intent is stored under OneExecutionStateStrategy, so it is delivered once and then dropped
     * from the queue.
     */
    inner class OpenCallScreenCommand(val intent: Intent) : ViewCommand<HistoryListView>(
            "openCallScreen", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: HistoryListView) {
            view.openCallScreen(intent)
        }
    }
}
