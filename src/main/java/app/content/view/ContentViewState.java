package app.content.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Uses the same pattern as NavigationViewState: record with mViewCommands.beforeApply, forward to
 * attached views, then call mViewCommands.afterApply only if a view exists.
 */
public class ContentViewState extends MvpViewState<ContentView> implements ContentView {
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        mViewCommands.beforeApply(command);

        // Without a view, beforeApply has still recorded the command, but it is neither forwarded
        // nor passed to afterApply.
        if (hasNotView()) return;

        for (ContentView v : mViews) {
            v.showContent();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorWithRetry(String message) {
        ShowErrorWithRetryCommand command = new ShowErrorWithRetryCommand(message);
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ContentView v : mViews) {
            v.showErrorWithRetry(message);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<ContentView> {
        ShowContentCommand() {
            // The tag equals the ContentView method name that apply calls.
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContentView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorWithRetryCommand extends ViewCommand<ContentView> {
        public final String message;

        ShowErrorWithRetryCommand(String message) {
            super("showErrorWithRetry", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ContentView mvpView) {
            mvpView.showErrorWithRetry(message);
        }
    }
}
