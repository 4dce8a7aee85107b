package app.content.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import strategy.OneExecutionStrategy;

/**
 * Uses the same pattern as NavigationViewState: record with mViewCommands.b, forward to attached
 * views, then call mViewCommands.a only if a view exists.
 */
public class ContentViewState extends MvpViewState<ContentView> implements ContentView {
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        mViewCommands.b(command);

        // Without a view, b has still recorded the command, but it is neither forwarded nor passed
        // to a.
        if (hasNotView()) return;

        for (ContentView v : mViews) {
            v.showContent();
        }

        mViewCommands.a(command);
    }

    @Override
    public void showErrorWithRetry(String message) {
        ShowErrorWithRetryCommand command = new ShowErrorWithRetryCommand(message);
        mViewCommands.b(command);

        if (hasNotView()) return;

        for (ContentView v : mViews) {
            v.showErrorWithRetry(message);
        }

        mViewCommands.a(command);
    }

    public class ShowContentCommand extends ViewCommand<ContentView> {
        ShowContentCommand() {
            // The tag equals the ContentView method name that apply calls.
            super("showContent", OneExecutionStrategy.class);
        }

        @Override
        public void apply(ContentView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorWithRetryCommand extends ViewCommand<ContentView> {
        public final String message;

        ShowErrorWithRetryCommand(String message) {
            super("showErrorWithRetry", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ContentView mvpView) {
            mvpView.showErrorWithRetry(message);
        }
    }
}
