package app.checkout3;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import statestrategy.CloseStrategy;

/**
 * View state for a view whose only call is close. The command is still recorded, so a view
 * attached after close gets it on replay.
 */
public class SplitOrderViewState extends MvpViewState<CloseableView> implements CloseableView {

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        mViewCommands.b(closeCommand);
        if (hasNotView()) return;
        for (CloseableView view : mViews) {
            view.close();
        }
        mViewCommands.a(closeCommand);
    }

    public class CloseCommand extends ViewCommand<CloseableView> {

        CloseCommand() {
            // Uses CloseStrategy, not the AddToEnd strategies the other view states use, so this
            // command's stored handling can differ from theirs.
            super("close", CloseStrategy.class);
        }

        @Override
        public void apply(CloseableView view) {
            view.close();
        }
    }

}
