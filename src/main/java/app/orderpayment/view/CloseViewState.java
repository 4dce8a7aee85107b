/*
 * Forwards close calls to every attached CloseableView, using the same command flow as the other
 * view states in this package.
 */
package app.orderpayment.view;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import app.checkout3.CloseableView;


import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

public class CloseViewState extends MvpViewState<CloseableView> implements CloseableView {
    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        // With SkipStrategy the command is never kept in the queue, so a close issued while no
        // view is attached returns here and is not delivered later.
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CloseableView view : mViews) {
            view.close();
        }
        mViewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<CloseableView> {
        CloseCommand() {
            // This close command uses SkipStrategy, unlike the close commands in the other view states,
            // which use OneExecutionStateStrategy.
            super("close", SkipStrategy.class);
        }

        @Override
        public void apply(CloseableView mvpView) {
            mvpView.close();
        }
    }
}
