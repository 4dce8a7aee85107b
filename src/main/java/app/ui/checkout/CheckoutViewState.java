/*
 * Mediates between the checkout presenter and its views for CheckoutView's eight calls. Each call
 * builds a command holding its arguments, passes it to the command queue, sends it to every
 * attached view, then calls afterApply. Three strategies are in play. OneExecutionStateStrategy
 * covers close, the error dialog and the two screen switches. AddToEndStrategy covers the two
 * inline errors, and AddToEndSingleStrategy covers showLoading and hideLoading. A view that
 * attaches later receives whatever the queue still holds, in order.
 */
package app.ui.checkout;

import app.checkout2.CheckParams;
import app.order.params.SplitOrderParams;
import checkin5.TalvoVioParams;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.Iterator;

/**
 * Records CheckoutView commands so they can be replayed to views that attach later, and forwards
 * each call to the views that are attached now. Each method follows the same pattern: beforeApply,
 * then dispatch to every view, then afterApply.
 */
public class CheckoutViewState extends MvpViewState<CheckoutView> implements CheckoutView {

    /**
     * When a view is attached, the one-off strategy's afterApply drops the close command after
     * delivery, so a view that attaches afterwards is not closed again.
     */
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        // The command is stored before the check for views, so a call made while no view is
        // attached is still kept for later replay according to its strategy.
        this.mViewCommands.beforeApply(closeCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutView checkoutView = (CheckoutView)iterator.next();
                checkoutView.close();
            }

            // afterApply runs only when at least one view received the call; with no views the
            // command is only queued.
            this.mViewCommands.afterApply(closeCommand);
        }
    }

    /**
     * showLoading and hideLoading are different commands, so the queue can hold one of each. After
     * showLoading, hideLoading, showLoading, it holds hideLoading then showLoading, and replay
     * ends with loading shown.
     */
    public void hideLoading() {
        CheckoutViewState.HideLoadingCommand hideLoadingCommand = new CheckoutViewState.HideLoadingCommand();
        this.mViewCommands.beforeApply(hideLoadingCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutView checkoutView = (CheckoutView)iterator.next();
                checkoutView.hideLoading();
            }

            // AddToEndSingleStrategy does nothing in afterApply, so the latest hideLoading stays
            // queued and is replayed to the next view.
            this.mViewCommands.afterApply(hideLoadingCommand);
        }
    }

    public void showError(String message) {
        // AddToEndStrategy keeps every error in the queue, so repeated errors are all replayed in
        // order.
        CheckoutViewState.ShowErrorCommand showErrorCommand = new CheckoutViewState.ShowErrorCommand(message);
        this.mViewCommands.beforeApply(showErrorCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutView checkoutView = (CheckoutView)iterator.next();
                // Views receive the message exactly as passed; nothing here checks it for null or
                // empty text.
                checkoutView.showError(message);
            }

            this.mViewCommands.afterApply(showErrorCommand);
        }
    }

    public void showErrorDialog(String message) {
        // Uses OneExecutionStateStrategy, unlike showError, so a dialog is handled as a one-off action rather
        // than kept state.
        CheckoutViewState.ShowErrorDialogCommand showErrorDialogCommand = new CheckoutViewState.ShowErrorDialogCommand(message);
        // With no view attached, the dialog command is queued without afterApply, so it is shown
        // once the next view attaches.
        this.mViewCommands.beforeApply(showErrorDialogCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutView  checkoutView = (CheckoutView)iterator.next();
                checkoutView.showErrorDialog(message);
            }

            this.mViewCommands.afterApply(showErrorDialogCommand);
        }
    }

    public void showErrorWithRetry(String message, TalvoVioParams retry) {
        // The retry params are kept in the command, so a replayed error still carries the same
        // retry data.
        CheckoutViewState.ShowErrorWithRetryCommand showErrorWithRetryCommand = new CheckoutViewState.ShowErrorWithRetryCommand(message, retry);
        this.mViewCommands.beforeApply(showErrorWithRetryCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutView checkoutView = (CheckoutView)iterator.next();
                checkoutView.showErrorWithRetry(message, retry);
            }

            // Under AddToEndStrategy the command stays queued after delivery, so each retry error
            // is shown again to a view that reattaches.
            this.mViewCommands.afterApply(showErrorWithRetryCommand);
        }
    }

    public void showLoading() {
        // Loading commands use AddToEndSingleStrategy, so only the latest of each name stays
        // queued.
        CheckoutViewState.ShowLoadingCommand showLoadingCommand = new CheckoutViewState.ShowLoadingCommand();
        this.mViewCommands.beforeApply(showLoadingCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutView  checkoutView = (CheckoutView)iterator.next();
                checkoutView.showLoading();
            }

            this.mViewCommands.afterApply(showLoadingCommand);
        }
    }

    public void switchToCheckScreen(CheckParams screen) {
        // The screen params are held in the command for replay through OneExecutionStateStrategy.
        CheckoutViewState.SwitchToCheckScreenCommand switchToCheckScreenCommand = new CheckoutViewState.SwitchToCheckScreenCommand(screen);
        this.mViewCommands.beforeApply(switchToCheckScreenCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                CheckoutView checkoutView = (CheckoutView)iterator.next();
                checkoutView.switchToCheckScreen(screen);
            }

            // After delivery the one-off strategy removes this command, so a reattached view does
            // not switch to the check screen a second time.
            this.mViewCommands.afterApply(switchToCheckScreenCommand);
        }
    }

    /**
     * Same flow as switchToCheckScreen but with SplitOrderParams; both switches are one-off, so a
     * queued switch is delivered only once.
     */
    public void switchToSplitOrderScreen(SplitOrderParams screen) {
        CheckoutViewState.SwitchToSplitOrderScreenCommand switchToSplitOrderScreenCommand = new CheckoutViewState.SwitchToSplitOrderScreenCommand(screen);
        this.mViewCommands.beforeApply(switchToSplitOrderScreenCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            // Every attached view gets the same SplitOrderParams instance.
            while(iterator.hasNext()) {
                CheckoutView checkoutView = (CheckoutView)iterator.next();
                checkoutView.switchToSplitOrderScreen(screen);
            }

            this.mViewCommands.afterApply(switchToSplitOrderScreenCommand);
        }
    }

    /**
     * Each command stores its arguments in final fields so that replay uses the values from the
     * original call.
     */
    public class SwitchToSplitOrderScreenCommand extends ViewCommand<CheckoutView> {
        /**
         * Public and final, so the params can be read from a queued command but not replaced
         * before replay.
         */
        public final SplitOrderParams screen;

        SwitchToSplitOrderScreenCommand(SplitOrderParams screen) {
            // The name string is the command's tag; strategies that match by tag depend on it
            // staying the same.
            super("switchToSplitOrderScreen", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        /**
         * Replays with the params stored at construction, so a late view sees the screen chosen at
         * call time.
         */
        public void apply(CheckoutView mvpView) {
            mvpView.switchToSplitOrderScreen(this.screen);
        }
    }

    public class SwitchToCheckScreenCommand extends ViewCommand<CheckoutView> {
        public final CheckParams screen;

        SwitchToCheckScreenCommand(CheckParams screen) {
            super("switchToCheckScreen", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        public void apply(CheckoutView mvpView) {
            mvpView.switchToCheckScreen(this.screen);
        }
    }

    /**
     * AddToEndStrategy adds each instance and removes none, so every retry error is kept and
     * replays in call order.
     */
    public class ShowErrorWithRetryCommand extends ViewCommand<CheckoutView> {
        public final String message;
        public final TalvoVioParams retry;

        ShowErrorWithRetryCommand(String message, TalvoVioParams retry) {
            super("showErrorWithRetry", AddToEndStrategy.class);
            this.message = message;
            this.retry = retry;
        }

        public void apply(CheckoutView mvpView) {
            mvpView.showErrorWithRetry(this.message, this.retry);
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<CheckoutView> {
        public final String message;

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Applied once per queued instance, so a dialog queued twice while no view was attached is
         * shown twice on attach.
         */
        public void apply(CheckoutView mvpView) {
            mvpView.showErrorDialog(this.message);
        }
    }

    /**
     * Shares AddToEndStrategy with ShowErrorWithRetryCommand, so plain and retry errors interleave
     * in the queue in the order they were raised.
     */
    public class ShowErrorCommand extends ViewCommand<CheckoutView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", AddToEndStrategy.class);
            this.message = message;
        }

        public void apply(CheckoutView mvpView) {
            mvpView.showError(this.message);
        }
    }

    /**
     * Has no fields, so every queued close is the same action; two closes queued while detached
     * both reach the view on attach.
     */
    public class CloseCommand extends ViewCommand<CheckoutView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        public void apply(CheckoutView mvpView) {
            mvpView.close();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CheckoutView> {
        HideLoadingCommand() {
            // AddToEndSingleStrategy removes earlier commands that have the same tag before this
            // one is added.
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        public void apply(CheckoutView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Two showLoading calls in a row leave one ShowLoadingCommand queued, because the strategy
     * removes the earlier one first.
     */
    public class ShowLoadingCommand extends ViewCommand<CheckoutView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        public void apply(CheckoutView mvpView) {
            mvpView.showLoading();
        }
    }
}
