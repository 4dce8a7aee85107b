/*
 * Stands between a presenter and its GooglePayPaymentView instances, turning each call into a
 * command object that the Moxy command queue records before delivery. When views are attached, the
 * call is forwarded to each of them. When none are attached, the command waits in the queue and is
 * applied once a view attaches. Every command uses OneExecutionStateStrategy, so a delivered
 * command runs once and is not replayed on a later attachment.
 */
package ru.evnovel.guestapp.presentation.presenter

import app.checkout.PaymentResultData
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.google.android.gms.wallet.PaymentData
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.google.android.gms.tasks.Task

class `GooglePayPaymentView$$State` : MvpViewState<GooglePayPaymentView>(), GooglePayPaymentView {

    override fun requestTokenForOrderPayment(task: Task<PaymentData>) {
        val command = RequestTokenForOrderPaymentCommand(task)
        // Recording the command before checking for a view is what lets a call made while the
        // screen is detached still reach it later, because the strategy queues it here.
        mViewCommands.beforeApply(command)

        // With no attached view the method returns without afterApply, so the command stays queued
        // and later reaches the view through its apply method.
        if (hasNotView()) {
            return
        }

        // mViews can hold several views, and each one gets the same call with the same task.
        for (view in mViews) {
            view.requestTokenForOrderPayment(task)
        }

        // Under OneExecutionStateStrategy the command is dropped once applied, so it is not replayed
        // when the view reattaches.
        mViewCommands.afterApply(command)
    }

    /**
     * Follows the same record, check, forward and drop sequence as the order variant, but uses its
     * own command type and tag.
     */
    override fun requestTokenForTipsPayment(task: Task<PaymentData>) {
        val command = RequestTokenForTipsPaymentCommand(task)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.requestTokenForTipsPayment(task)
        }

        mViewCommands.afterApply(command)
    }

    override fun showTipsConfirmationDialog(sumToPay: String) {
        val command = ShowTipsConfirmationDialogCommand(sumToPay)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showTipsConfirmationDialog(sumToPay)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * If the screen is detached when the result arrives, the queued command keeps the result until
     * a view attaches, so it is still delivered.
     */
    override fun closeWithPaymentResult(paymentResult: PaymentResultData) {
        val command = CloseWithPaymentResultCommand(paymentResult)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeWithPaymentResult(paymentResult)
        }

        mViewCommands.afterApply(command)
    }

    override fun closeWithError(errorText: String) {
        val command = CloseWithErrorCommand(errorText)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeWithError(errorText)
        }

        mViewCommands.afterApply(command)
    }

    override fun closeWithCancel() {
        val command = CloseWithCancelCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeWithCancel()
        }

        mViewCommands.afterApply(command)
    }


    /**
     * Holds the task so a queued request can be applied to a view that attaches later. The string
     * is the command's tag, and the strategy class controls how the queue handles it.
     */
    inner class RequestTokenForOrderPaymentCommand(val task: Task<PaymentData>) : ViewCommand<GooglePayPaymentView>("requestTokenForOrderPayment", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GooglePayPaymentView) {
            view.requestTokenForOrderPayment(task)
        }
    }


    inner class RequestTokenForTipsPaymentCommand(val task: Task<PaymentData>) : ViewCommand<GooglePayPaymentView>("requestTokenForTipsPayment", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GooglePayPaymentView) {
            view.requestTokenForTipsPayment(task)
        }
    }


    inner class ShowTipsConfirmationDialogCommand(val sumToPay: String) : ViewCommand<GooglePayPaymentView>("showTipsConfirmationDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GooglePayPaymentView) {
            view.showTipsConfirmationDialog(sumToPay)
        }
    }


    /**
     * The field is named params but holds the same PaymentResultData that was passed to
     * closeWithPaymentResult.
     */
    inner class CloseWithPaymentResultCommand(val params: PaymentResultData) : ViewCommand<GooglePayPaymentView>("closeWithPaymentResult", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GooglePayPaymentView) {
            view.closeWithPaymentResult(params)
        }
    }


    inner class CloseWithErrorCommand(val errorText: String) : ViewCommand<GooglePayPaymentView>("closeWithError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GooglePayPaymentView) {
            view.closeWithError(errorText)
        }
    }


    /**
     * Carries no data, so every instance applies the same way.
     */
    inner class CloseWithCancelCommand : ViewCommand<GooglePayPaymentView>("closeWithCancel", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GooglePayPaymentView) {
            view.closeWithCancel()
        }
    }
}
