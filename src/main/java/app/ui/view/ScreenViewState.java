/*
 * Records each call on the screen's view as a command and passes it to every attached view,
 * keeping commands by their strategy so that a view that attaches later has them replayed. The
 * show and hide calls share one tag, so only the newer of the two stays kept, while close is kept
 * only until it has run once.
 */
package app.ui.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The view state of a {@link ScreenView} (the enable-notifications screen, by RootPresenter): the content shown or
 * hidden is kept (the last of the two, both under one tag) and replayed to a view that attaches again; close runs once.
 */
public class ScreenViewState extends MvpViewState<ScreenView> implements ScreenView {
    /**
     * Shared by the show and hide commands: a new one of either removes the kept one, so a
     * reattached view gets only the last state.
     */
    private static final String CONTENT_TAG = "content";

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);
        // With no view attached the method returns after beforeApply has kept the command, so it
        // is applied when a view attaches instead of being lost.
        if (hasNotView()) return;
        for (ScreenView view : mViews) {
            view.close();
        }
        // Runs only after the views got the call; for close this is where its one-execution
        // strategy drops it.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ScreenView view : mViews) {
            view.showContent();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideContent() {
        HideContentCommand command = new HideContentCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ScreenView view : mViews) {
            view.hideContent();
        }
        mViewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<ScreenView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenView mvpView) {
            mvpView.close();
        }
    }

    public class ShowContentCommand extends ViewCommand<ScreenView> {
        ShowContentCommand() {
            super(CONTENT_TAG, AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ScreenView mvpView) {
            mvpView.showContent();
        }
    }

    public class HideContentCommand extends ViewCommand<ScreenView> {
        HideContentCommand() {
            super(CONTENT_TAG, AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ScreenView mvpView) {
            mvpView.hideContent();
        }
    }
}
