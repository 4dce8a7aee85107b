/*
 * Records each WebOrderView call as a Moxy view command, so views attached later catch up and
 * views already attached get the call at once. A presenter calls the overrides. Each builds a
 * command holding its arguments. The command's strategy class decides what stays in the shared
 * mViewCommands queue, and the command's apply replays the call on a view. Loading commands keep
 * only their newest entry of each kind. Stub, content and the two plain error calls pile up. The
 * close and navigation commands are queued until delivered once.
 */
package ru.evnovel.guestapp.presentation.view.weborder

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import app.checkout2.CheckParams

import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

/**
 * Each override first builds its command and passes it to `beforeApply`. It stops there when no view is
 * attached. Otherwise it calls every view and then passes the same command to `afterApply`.
 */
class `WebOrderView$$State`: MvpViewState<WebOrderView>(), WebOrderView {

    /**
     * With AddToEndSingleStrategy, beforeApply drops an earlier queued ShowLoadingCommand before
     * adding this one, so repeated calls leave one entry for a late view.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Show and hide loading differ in class and tag, so neither replaces the other. The calls
     * show, hide, show leave the queue as [hide, show], so a view attached afterwards ends with
     * the loader visible.
     */
    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideLoading()
        }
        mViewCommands.afterApply(command)
    }

    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showStub()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndStrategy every result passed here stays queued, so a newly attached view gets
     * each showContent in order, mixed with any stub and error calls made between them.
     */
    override fun showContent(webOrderInitResult: WebOrderInitResult) {
        val command = ShowContentCommand(webOrderInitResult)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showContent(webOrderInitResult)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Calling this twice with messages A and B queues both entries, so a view attached later
     * receives showError(A) and then showError(B).
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorWithRetry(message: String) {
        val command = ShowErrorWithRetryCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showErrorWithRetry(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Unlike showError, this command's strategy removes it in afterApply once a view has it. A
     * later view does not see the message again, and with no view attached it waits for the next
     * one.
     */
    override fun showErrorAndClose(message: String) {
        val command = ShowErrorAndCloseCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showErrorAndClose(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Goes through `beforeApply` like every other call, even though its command uses `OneExecutionStateStrategy`.
     */
    override fun showExitDialog() {
        val command = ShowExitDialogCommand()
        mViewCommands.beforeApply(command)
        // When this returns early the command stays queued, so the dialog is shown when a view
        // next attaches.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showExitDialog()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Close and both screen switches also run once per call: at once if a view is attached,
     * otherwise when the next view attaches.
     */
    override fun close() {
        val command = CloseCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.close()
        }
        mViewCommands.afterApply(command)
    }

    override fun clearDataAndSwitchToMainScreen() {
        val command = ClearDataAndSwitchToMainScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.clearDataAndSwitchToMainScreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds this CheckParams reference until it is delivered, so the payment screen
     * gets the values passed here even when the view attaches later.
     */
    override fun switchToPaymentScreen(params: CheckParams) {
        val command = SwitchToPaymentScreenCommand(params)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToPaymentScreen(params)
        }
        mViewCommands.afterApply(command)
    }



    /**
     * The tag given to every command here matches its method name. The strategy class sets how the
     * queue keeps the command.
     */
    inner class ShowLoadingCommand : ViewCommand<WebOrderView>(
            "showLoading",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) = view.showLoading()
    }

    inner class HideLoadingCommand : ViewCommand<WebOrderView>(
            "hideLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) = view.hideLoading()
    }

    /**
     * Stub and content both use `AddToEndStrategy`, which differs from the plain error commands.
     */
    inner class ShowStubCommand : ViewCommand<WebOrderView>(
            "showStub",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) = view.showStub()
    }

    /**
     * The init result is stored in a val so that apply can replay the same object to each view
     * that attaches later.
     */
    inner class ShowContentCommand(val webOrderInitResult: WebOrderInitResult) : ViewCommand<WebOrderView>(
            "showContent",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) = view.showContent(webOrderInitResult)
    }

    /**
     * Nothing in this class removes earlier ShowErrorCommand entries, so the queue grows by one
     * with each call.
     */
    inner class ShowErrorCommand(val message: String) : ViewCommand<WebOrderView>(
            "showError",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) = view.showError(message)
    }

    /**
     * Like ShowErrorCommand, each retry prompt adds an entry, so a late view can receive several
     * in a row.
     */
    inner class ShowErrorWithRetryCommand(val message: String) : ViewCommand<WebOrderView>(
            "showErrorWithRetry",
            AddToEndStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) = view.showErrorWithRetry(message)
    }

    /**
     * After one delivery, OneExecutionStateStrategy removes this from the queue, so a replay to
     * another view never repeats the close.
     */
    inner class ShowErrorAndCloseCommand(val message: String) : ViewCommand<WebOrderView>(
            "showErrorAndClose",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) = view.showErrorAndClose(message)
    }

    /**
     * One of the commands in this file on `OneExecutionStateStrategy`. Changing it affects how often the
     * exit dialog reaches a view.
     */
    inner class ShowExitDialogCommand : ViewCommand<WebOrderView>(
            "showExitDialog",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) = view.showExitDialog()
    }

    inner class CloseCommand : ViewCommand<WebOrderView>(
            "close",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) = view.close()
    }

    inner class ClearDataAndSwitchToMainScreenCommand : ViewCommand<WebOrderView>(
            "clearDataAndSwitchToMainScreen",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) = view.clearDataAndSwitchToMainScreen()
    }

    /**
     * Once delivered and removed, the params are no longer held in the queue.
     */
    inner class SwitchToPaymentScreenCommand(val params: CheckParams) : ViewCommand<WebOrderView>(
            "switchToPaymentScreen",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: WebOrderView) = view.switchToPaymentScreen(params)
    }
}
