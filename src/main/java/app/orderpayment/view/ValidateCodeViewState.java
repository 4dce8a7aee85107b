/*
 * Queues the presenter's calls to this screen as commands, so a view attaching later still
 * receives what it missed. The strategy named in each command's constructor decides how long a
 * command stays queued. Close, navigation, error and keyboard commands are replayed once and then
 * dropped. Content, loading and the attempt-limit notice each keep only their own latest instance
 * under their tag.
 */
package app.orderpayment.view;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Each method runs the step before the attachment check, returns early when no view is attached,
 * calls every attached view, and then runs the step after the loop.
 */
public class ValidateCodeViewState extends MvpViewState<ValidateCodeView> implements ValidateCodeView {
    @Override
    public void close() {
        // This happens before the attachment check, so the close is handled even while detached.
        CloseCommand command = new CloseCommand();
        // Returning here skips both the live delivery and the step after the loop.
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ValidateCodeView view : mViews) {
            view.close();
        }
        // Reached only when at least one view got the call. For one-shot commands this step
        // removes the command, so a close that already reached a live view is not replayed.
        mViewCommands.afterApply(command);
    }

    @Override
    public void closeWithLinkCardResult() {
        // While detached, this command stays queued and is delivered once to the next view. The
        // four close variants do not cancel one another, so each one that is queued is replayed.
        CloseWithLinkCardResultCommand command = new CloseWithLinkCardResultCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ValidateCodeView view : mViews) {
            view.closeWithLinkCardResult();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void closeWithSkipGalneRix() {
        CloseWithSkipGalneRixCommand command = new CloseWithSkipGalneRixCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ValidateCodeView view : mViews) {
            view.closeWithSkipGalneRix();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void closeWithoutBonuses() {
        CloseWithoutBonusesCommand command = new CloseWithoutBonusesCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ValidateCodeView view : mViews) {
            view.closeWithoutBonuses();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // showContent and showLoading use different tags, so neither removes the other. Calling
        // showLoading then showContent while detached leaves both queued, and a late view ends on
        // content. A further showLoading moves loading to the end, and the late view then ends on
        // loading.
        ShowContentCommand command = new ShowContentCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ValidateCodeView view : mViews) {
            view.showContent();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage) {
        // The message is captured as given; a null errorMessage is passed through to the views and
        // the command unchanged.
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ValidateCodeView view : mViews) {
            view.showError(errorMessage);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ValidateCodeView view : mViews) {
            view.showLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showValidateAttemptsExceeded() {
        // Kept under its own tag, so this notice stays queued alongside the latest loading and
        // content commands and replays among them in the order they were last called.
        ShowValidateAttemptsExceededCommand command = new ShowValidateAttemptsExceededCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ValidateCodeView view : mViews) {
            view.showValidateAttemptsExceeded();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToCardLinkDescriptionScreen() {
        // The command carries no fields, so every replay of it is identical to the live call.
        SwitchToCardLinkDescriptionScreenCommand command = new SwitchToCardLinkDescriptionScreenCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ValidateCodeView view : mViews) {
            view.switchToCardLinkDescriptionScreen();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void toggleKeyboard(boolean keyboardVisible) {
        // The boolean is captured at creation, so a replay restores the same keyboard visibility.
        // For example, true shows the keyboard again.
        ToggleKeyboardCommand command = new ToggleKeyboardCommand(keyboardVisible);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ValidateCodeView view : mViews) {
            view.toggleKeyboard(keyboardVisible);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Close, navigation, error and keyboard commands use OneExecutionStateStrategy.
     */
    public class CloseCommand extends ViewCommand<ValidateCodeView> {
        CloseCommand() {
            // OneExecutionStateStrategy appends every instance and removes it after its first
            // application, so two close calls made while detached are both replayed.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateCodeView mvpView) {
            mvpView.close();
        }
    }

    public class CloseWithSkipGalneRixCommand extends ViewCommand<ValidateCodeView> {
        CloseWithSkipGalneRixCommand() {
            super("closeWithSkipGalneRix", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateCodeView mvpView) {
            mvpView.closeWithSkipGalneRix();
        }
    }

    public class CloseWithLinkCardResultCommand extends ViewCommand<ValidateCodeView> {
        CloseWithLinkCardResultCommand() {
            super("closeWithLinkCardResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateCodeView mvpView) {
            mvpView.closeWithLinkCardResult();
        }
    }

    public class SwitchToCardLinkDescriptionScreenCommand extends ViewCommand<ValidateCodeView> {
        SwitchToCardLinkDescriptionScreenCommand() {
            // Once delivered to a view, this switch is gone from the queue, so a view attaching
            // afterwards does not see it again.
            super("switchToCardLinkDescriptionScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateCodeView mvpView) {
            mvpView.switchToCardLinkDescriptionScreen();
        }
    }

    /**
     * showContent, showLoading and showValidateAttemptsExceeded share AddToEndSingleTagStrategy, while the rest of
     * this class uses OneExecutionStateStrategy.
     */
    public class ShowContentCommand extends ViewCommand<ValidateCodeView> {
        ShowContentCommand() {
            // Replacement under AddToEndSingleTagStrategy is keyed by this tag string, so giving
            // showLoading the same tag would make the latest of the two replace the other.
            super("showContent", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ValidateCodeView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ValidateCodeView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ValidateCodeView mvpView) {
            mvpView.showLoading();
        }
    }

    public class CloseWithoutBonusesCommand extends ViewCommand<ValidateCodeView> {
        CloseWithoutBonusesCommand() {
            // Same one-shot handling as the other close commands; its tag is separate, but this
            // strategy does not use tags to replace commands.
            super("closeWithoutBonuses", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateCodeView mvpView) {
            mvpView.closeWithoutBonuses();
        }
    }

    /**
     * Like ShowErrorCommand in PaymentResultViewState, this one uses OneExecutionStateStrategy.
     */
    public class ShowErrorCommand extends ViewCommand<ValidateCodeView> {
        public final String errorMessage;

        ShowErrorCommand(String errorMessage) {
            // One-shot, so an error raised while detached shows on the next view once and is not
            // repeated on later attaches; the message is held exactly as passed in.
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ValidateCodeView mvpView) {
            mvpView.showError(errorMessage);
        }
    }

    /**
     * Holds the keyboardVisible flag passed to toggleKeyboard and hands it back to the view on
     * replay.
     */
    public class ToggleKeyboardCommand extends ViewCommand<ValidateCodeView> {
        public final boolean keyboardVisible;

        ToggleKeyboardCommand(boolean keyboardVisible) {
            // Because this command is one-shot, a toggleKeyboard(true) that reached a live view
            // has already been removed and is not replayed to a view attaching afterwards.
            super("toggleKeyboard", OneExecutionStateStrategy.class);
            this.keyboardVisible = keyboardVisible;
        }

        @Override
        public void apply(ValidateCodeView mvpView) {
            mvpView.toggleKeyboard(keyboardVisible);
        }
    }

    /**
     * Replays showValidateAttemptsExceeded with no arguments and shares its strategy class with
     * the content and loading commands.
     */
    public class ShowValidateAttemptsExceededCommand extends ViewCommand<ValidateCodeView> {
        ShowValidateAttemptsExceededCommand() {
            // Each new instance removes only a queued command tagged
            // "showValidateAttemptsExceeded", leaving the content and loading commands in place.
            super("showValidateAttemptsExceeded", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ValidateCodeView mvpView) {
            mvpView.showValidateAttemptsExceeded();
        }
    }
}
