/*
 * Wraps the single showRetry call in a command, queues it, and forwards it to every attached view.
 * The command is kept only until it has been applied once, so a call made with no view attached
 * reaches the next view that attaches and is then discarded.
 */
package app.orderpayment.view;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * showRetry is recorded under the name "exitScreen". Anything that looks the command up by name
 * must use that string.
 */
public class RetryViewState extends MvpViewState<RetryView> implements RetryView {
    @Override
    public void showRetry() {
        ShowRetryCommand command = new ShowRetryCommand();
        // This runs even when no view is attached. The return below only skips the live delivery
        // and the step after it.
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RetryView view : mViews) {
            view.showRetry();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Only this class in this group uses the strategy class OneExecutionStateStrategy.
     */
    public class ShowRetryCommand extends ViewCommand<RetryView> {
        ShowRetryCommand() {
            // Every call builds a new command and this strategy appends each one, so two calls
            // made while detached are replayed twice.
            super("exitScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RetryView mvpView) {
            mvpView.showRetry();
        }
    }
}
