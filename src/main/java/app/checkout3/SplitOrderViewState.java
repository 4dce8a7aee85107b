package app.checkout3;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for a view whose only call is close. The command is still recorded, so a view
 * attached after close gets it on replay.
 */
public class SplitOrderViewState extends MvpViewState<CloseableView> implements CloseableView {

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        mViewCommands.beforeApply(closeCommand);
        if (hasNotView()) return;
        for (CloseableView view : mViews) {
            view.close();
        }
        mViewCommands.afterApply(closeCommand);
    }

    public class CloseCommand extends ViewCommand<CloseableView> {

        CloseCommand() {
            // Uses OneExecutionStateStrategy, not the AddToEnd strategies the other view states use, so this
            // command's stored handling can differ from theirs.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CloseableView view) {
            view.close();
        }
    }

}
