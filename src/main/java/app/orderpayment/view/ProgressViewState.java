/*
 * Sits between a presenter and any number of attached ProgressView instances. Each call is wrapped
 * in a command, registered with the command queue, forwarded to every attached view, and then
 * reported as applied. The strategy in each command's constructor decides what a view attaching
 * later receives. The two toggle commands keep only their latest instance. The two outcome
 * commands stay queued only until applied once, so an outcome reached with no view attached still
 * reaches the next view.
 */
package app.orderpayment.view;

import app.galnerix.AddEmailPresenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Each view method here wraps the call in a command. An attached view gets the call at once, and
 * the command object can be replayed later through apply.
 */
public class ProgressViewState extends MvpViewState<ProgressView> implements ProgressView {
    @Override
    public void showPaymentMethod(AddEmailPresenter.ErrorState errorState) {
        // The command captures errorState when it is built, so a replay delivers the same value
        // even if the caller changes its own state afterwards.
        ShowPaymentMethodCommand command = new ShowPaymentMethodCommand(errorState);
        // This runs before the no-view check, so it happens even when no view is attached.
        mViewCommands.beforeApply(command);
        // With no view attached, the method stops here and the call after the loop is skipped. The
        // command is still kept by the step above.
        if (hasNotView()) return;
        for (ProgressView view : mViews) {
            view.showPaymentMethod(errorState);
        }
        // This step runs only after every attached view has received the call.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // Same four steps as showPaymentMethod. Because this command is one-shot, reaching
        // afterApply below means it has been shown and will not be replayed to a view attaching
        // later.
        ShowContentCommand command = new ShowContentCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProgressView view : mViews) {
            view.showContent();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProgressView view : mViews) {
            view.showEmptyState();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setSubmitEnabled(boolean updateButtonEnabled) {
        // The parameter is named updateButtonEnabled but carries the interface's enabled flag. For
        // example, setSubmitEnabled(false) then setSubmitEnabled(true) leaves only the true
        // command queued, since the later command replaces the earlier one of the same class.
        SetSubmitEnabledCommand command = new SetSubmitEnabledCommand(updateButtonEnabled);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ProgressView view : mViews) {
            view.setSubmitEnabled(updateButtonEnabled);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The command name "toggleError" differs from the view method it replays, showPaymentMethod.
     * Code matching on the name must use the string, not the method name.
     */
    public class ShowPaymentMethodCommand extends ViewCommand<ProgressView> {
        /**
         * Public and final, so the queued error state can be read from the command but not swapped
         * after it is built.
         */
        public final AddEmailPresenter.ErrorState error;

        ShowPaymentMethodCommand(AddEmailPresenter.ErrorState error) {
            // AddToEndSingleStrategy drops any earlier command of this class from the queue and
            // appends this one, so a view attaching later sees only the latest error state.
            super("toggleError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showPaymentMethod(error);
        }
    }

    /**
     * Replays setSubmitEnabled with the boolean captured at creation. For example, false disables
     * the button again on replay.
     */
    public class SetSubmitEnabledCommand extends ViewCommand<ProgressView> {
        public final boolean updateButtonEnabled;

        SetSubmitEnabledCommand(boolean updateButtonEnabled) {
            super("toggleUpdateButton", AddToEndSingleStrategy.class);
            this.updateButtonEnabled = updateButtonEnabled;
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.setSubmitEnabled(updateButtonEnabled);
        }
    }

    /**
     * Named "emailSaveCompleted" but it replays showContent, and it takes a different strategy
     * class from the toggle commands above.
     */
    public class ShowContentCommand extends ViewCommand<ProgressView> {
        ShowContentCommand() {
            // OneExecutionStateStrategy appends every instance and removes it once applied, so a
            // showContent made while detached is delivered once to the next view and then dropped.
            super("emailSaveCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Named "emailAddSkipped" but it replays showEmptyState.
     */
    public class ShowEmptyStateCommand extends ViewCommand<ProgressView> {
        ShowEmptyStateCommand() {
            // The two outcome commands are different classes and do not replace each other; if
            // both were called while detached, both replay in the order they were called.
            super("emailAddSkipped", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showEmptyState();
        }
    }
}
