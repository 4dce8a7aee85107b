/*
 * Records check-in screen commands and forwards them to views for the MVP library. Each
 * CheckInView method wraps its arguments in a matching ViewCommand and passes it to the queue with
 * beforeApply. It then calls the same method on every attached view and reports the command with
 * afterApply. The queue lives in mViewCommands and the attached views in mViews, both inherited
 * from MvpViewState. Every command here is built with AddToEndSingleStrategy, so the queue keeps
 * at most one command of each class. A view that attaches later is replayed only the latest call
 * of each kind.
 */
package app.checkin.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Forwards calls to the attached {@link CheckInView}s and records them as view commands.
 */
public class CheckInViewState extends MvpViewState<CheckInView> implements CheckInView {
    @Override
    public void showErrorWithCheckRetry(String message) {
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached and can be replayed later. Under AddToEndSingleStrategy an earlier
        // ShowErrorWithCheckRetryCommand is dropped, so showErrorWithCheckRetry("a") followed by
        // ("b") leaves only "b".
        ShowErrorWithCheckRetryCommand showErrorWithCheckRetryCommand
            = new ShowErrorWithCheckRetryCommand(message);
        mViewCommands.beforeApply(showErrorWithCheckRetryCommand);

        // With no view attached the method stops here, which leaves the command queued and skips
        // afterApply.
        if (hasNotView()) {
            return;
        }

        for (CheckInView view : mViews) {
            view.showErrorWithCheckRetry(message);
        }

        // afterApply is reached only after every attached view has received the call.
        mViewCommands.afterApply(showErrorWithCheckRetryCommand);
    }

    @Override
    public void showSuccessMessageAndClose() {
        // This command is queued like the others, so it can be replayed to a view that attaches
        // after the call was made.
        ShowSuccessMessageAndCloseCommand showSuccessMessageAndCloseCommand
            = new ShowSuccessMessageAndCloseCommand();
        mViewCommands.beforeApply(showSuccessMessageAndCloseCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckInView view : mViews) {
            view.showSuccessMessageAndClose();
        }

        mViewCommands.afterApply(showSuccessMessageAndCloseCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand
            = new ShowContentCommand();
        // ShowContent uses AddToEndSingleStrategy, like the error and loading commands.
        mViewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckInView view : mViews) {
            view.showContent();
        }

        mViewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand
            = new ShowErrorCommand(message);
        mViewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckInView view : mViews) {
            view.showError(message);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        // A queue example: showLoading, showError("x"), showLoading leaves [showError("x"),
        // showLoading], because the second loading command removes the first before it is added to
        // the end.
        ShowLoadingCommand showLoadingCommand
            = new ShowLoadingCommand();
        mViewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckInView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showStub() {
        ShowStubCommand showStubCommand
            = new ShowStubCommand();
        mViewCommands.beforeApply(showStubCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckInView view : mViews) {
            view.showStub();
        }

        mViewCommands.afterApply(showStubCommand);
    }

    @Override
    public void loadUrl(String title, String website, byte[] postData) {
        // The command keeps the postData array reference exactly as given, so changing that array
        // afterwards alters what a replay sends.
        LoadUrlCommand loadUrlCommand
            = new LoadUrlCommand(title, website, postData);
        mViewCommands.beforeApply(loadUrlCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckInView view : mViews) {
            view.loadUrl(title, website, postData);
        }

        mViewCommands.afterApply(loadUrlCommand);
    }

    @Override
    public void showErrorWithBindRetry() {
        ShowErrorWithBindRetryCommand showErrorWithBindRetryCommand
            = new ShowErrorWithBindRetryCommand();
        mViewCommands.beforeApply(showErrorWithBindRetryCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckInView view : mViews) {
            view.showErrorWithBindRetry();
        }

        mViewCommands.afterApply(showErrorWithBindRetryCommand);
    }

    /**
     * Carries the message so the call can be replayed. The first constructor argument names the
     * command, and the strategy class decides how it replaces queued commands.
     */
    public class ShowErrorWithCheckRetryCommand extends ViewCommand<CheckInView> {
        public final String message;

        ShowErrorWithCheckRetryCommand(String message) {
            super("showErrorWithCheckRetry", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showErrorWithCheckRetry(message);
        }
    }

    public class ShowSuccessMessageAndCloseCommand extends ViewCommand<CheckInView> {
        ShowSuccessMessageAndCloseCommand() {
            super("showSuccessMessageAndClose", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showSuccessMessageAndClose();
        }
    }

    /**
     * Uses AddToEndSingleStrategy; how repeats queue depends on that strategy.
     */
    public class ShowContentCommand extends ViewCommand<CheckInView> {
        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Holds the message for replay, and any later showError call replaces this command in the
     * queue whatever its message.
     */
    public class ShowErrorCommand extends ViewCommand<CheckInView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CheckInView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Uses AddToEndSingleStrategy, the same strategy as ShowContentCommand.
     */
    public class ShowStubCommand extends ViewCommand<CheckInView> {
        ShowStubCommand() {
            super("showStub", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showStub();
        }
    }

    /**
     * Holds all three loadUrl arguments so that apply can repeat the exact call on a view attached
     * later.
     */
    public class LoadUrlCommand extends ViewCommand<CheckInView> {
        public final String title;
        public final String website;
        public final byte[] postData;

        LoadUrlCommand(String title, String website, byte[] postData) {
            super("loadUrl", AddToEndSingleStrategy.class);
            this.title = title;
            this.website = website;
            this.postData = postData;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.loadUrl(title, website, postData);
        }
    }

    /**
     * Takes no arguments, so all queued instances are equivalent and at most one of them is kept.
     */
    public class ShowErrorWithBindRetryCommand extends ViewCommand<CheckInView> {
        ShowErrorWithBindRetryCommand() {
            super("showErrorWithBindRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showErrorWithBindRetry();
        }
    }
}
