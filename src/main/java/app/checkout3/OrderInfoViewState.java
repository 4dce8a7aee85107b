/*
 * Moxy view state for the order screen: each OrderInfoView call becomes a command that is queued
 * and then forwarded to every attached view. Loading, error text and initViews use
 * AddToEndSingleStrategy, so the newest command of each class is kept and replayed when a view
 * attaches. Close, the error dialog and the two screen switches use OneExecutionStateStrategy.
 * afterApply removes those, so each runs once, or on the next attach if no view was there. The
 * timeout error with retry is kept for replay like the state commands.
 */
package app.checkout3;

import app.checkin4.CheckInTalvoVioData;
import app.checkout2.CheckParams;
import app.order.params.SplitOrderParams;
import checkin5.TalvoVioParams;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Records each call as a command so that views attached later can have it replayed. The command
 * strategy decides how long it is kept.
 */
public class OrderInfoViewState extends MvpViewState<OrderInfoView> implements OrderInfoView {
    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        // The command is recorded before the view check, so it is kept even when no view is
        // attached yet.
        this.mViewCommands.beforeApply(command);

        // With no view attached the command stays stored and afterApply is skipped; it is replayed
        // once a view attaches.
        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((OrderInfoView) view).close();
        }

        // Called only after every attached view has received the call, so the strategy can then
        // drop or keep the command.
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // showLoading and hideLoading are separate command classes, so AddToEndSingleStrategy
        // keeps one of each and their order decides the replay. For example, the calls
        // showLoading, hideLoading, showLoading store [hide, show], and a reattached view ends
        // with the loader shown.
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((OrderInfoView) view).hideLoading();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void initViews(CheckInTalvoVioData initArgs) {
        // The view data passed here is stored and replayed in full to a reattached view; a second
        // initViews replaces the first.
        InitViewsCommand command = new InitViewsCommand(initArgs);
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((OrderInfoView) view).initViews(initArgs);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        // showError is kept under AddToEndSingleStrategy, so the newest message is shown again to
        // a view that attaches later.
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((OrderInfoView) view).showError(message);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(String message) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(message);
        // Unlike showError, this dialog is one-shot: it is stored only until a view receives it
        // and is then removed in afterApply.
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((OrderInfoView) view).showErrorDialog(message);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((OrderInfoView) view).showLoading();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showTimeoutErrorWithRetry(String message, TalvoVioParams initArgs) {
        // The message and the retry parameters travel together, so the retry offered after a
        // reattach uses the same parameters.
        ShowTimeoutErrorWithRetryCommand command = new ShowTimeoutErrorWithRetryCommand(message, initArgs);
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((OrderInfoView) view).showTimeoutErrorWithRetry(message, initArgs);
        }

        // Nothing is removed here for this strategy; the timeout error stays queued until a newer
        // one replaces it.
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void switchToCheckScreen(CheckParams initArgs) {
        SwitchToCheckScreenCommand command = new SwitchToCheckScreenCommand(initArgs);
        // Navigation is one-shot: if no view is attached, the switch happens on the next attach
        // and is then dropped.
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((OrderInfoView) view).switchToCheckScreen(initArgs);
        }

        // Removes the command so that a reattached view does not switch to the check screen again.
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void switchToSplitOrderScreen(SplitOrderParams initArgs) {
        SwitchToSplitOrderScreenCommand command = new SwitchToSplitOrderScreenCommand(initArgs);
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((OrderInfoView) view).switchToSplitOrderScreen(initArgs);
        }

        // The same removal, for the split-order switch.
        this.mViewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<OrderInfoView> {
        CloseCommand() {
            // The strategy class passed here decides whether this command is stored and how it
            // replaces earlier ones.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderInfoView mvpView) {
            mvpView.close();
        }
    }

    /**
     * One-shot dialog command; message is kept until it is delivered.
     */
    public class ShowErrorDialogCommand extends ViewCommand<OrderInfoView> {
        public final String message;

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderInfoView mvpView) {
            mvpView.showErrorDialog(this.message);
        }
    }

    /**
     * Field retryAction holds the TalvoVioParams the caller passed as initArgs; apply hands both
     * values back in the same order.
     */
    public class ShowTimeoutErrorWithRetryCommand extends ViewCommand<OrderInfoView> {
        public final String message;
        public final TalvoVioParams retryAction;

        ShowTimeoutErrorWithRetryCommand(String message, TalvoVioParams retryAction) {
            // Uses a different strategy from the other screen and dialog commands, so its stored
            // lifetime differs.
            super("showTimeoutErrorWithRetry", AddToEndSingleStrategy.class);
            this.message = message;
            this.retryAction = retryAction;
        }

        @Override
        public void apply(OrderInfoView mvpView) {
            mvpView.showTimeoutErrorWithRetry(this.message, this.retryAction);
        }
    }

    /**
     * Holds the split-order parameters for a switch that may be delivered on a later attach.
     */
    public class SwitchToSplitOrderScreenCommand extends ViewCommand<OrderInfoView> {
        public final SplitOrderParams screen;

        SwitchToSplitOrderScreenCommand(SplitOrderParams screen) {
            super("switchToSplitOrderScreen", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(OrderInfoView mvpView) {
            mvpView.switchToSplitOrderScreen(this.screen);
        }
    }

    /**
     * Same as the split-order command, for the check screen with CheckParams.
     */
    public class SwitchToCheckScreenCommand extends ViewCommand<OrderInfoView> {
        public final CheckParams screen;

        SwitchToCheckScreenCommand(CheckParams screen) {
            super("switchToCheckScreen", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(OrderInfoView mvpView) {
            mvpView.switchToCheckScreen(this.screen);
        }
    }

    /**
     * apply replays initViews with the stored data; only the newest InitViewsCommand survives in
     * the queue.
     */
    public class InitViewsCommand extends ViewCommand<OrderInfoView> {
        public final CheckInTalvoVioData initArgs;

        InitViewsCommand(CheckInTalvoVioData initArgs) {
            // Tagged "initViews" for the strategy; the strategy class differs from the other
            // commands here.
            super("initViews", AddToEndSingleStrategy.class);
            this.initArgs = initArgs;
        }

        @Override
        public void apply(OrderInfoView mvpView) {
            mvpView.initViews(this.initArgs);
        }
    }

    /**
     * Keeps the newest error message; a later showError replaces it, while an error dialog does
     * not.
     */
    public class ShowErrorCommand extends ViewCommand<OrderInfoView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderInfoView mvpView) {
            mvpView.showError(this.message);
        }
    }

    /**
     * Carries no data, so the command class alone matters and at most one HideLoadingCommand is
     * stored.
     */
    public class HideLoadingCommand extends ViewCommand<OrderInfoView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderInfoView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Counterpart of HideLoadingCommand; the hideLoading method shows how the order of the two
     * plays out on replay.
     */
    public class ShowLoadingCommand extends ViewCommand<OrderInfoView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderInfoView mvpView) {
            mvpView.showLoading();
        }
    }
}
