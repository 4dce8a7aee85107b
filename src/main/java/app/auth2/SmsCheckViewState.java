/*
 * Records and forwards calls on SmsConfirmView. beforeApply keeps every command except the two
 * error ones in mViewCommands, where it survives for replay to a view attaching later. A new
 * command there replaces any older one of the same class and takes the last place in the queue.
 * The two error commands are never stored, so they reach only the views attached at the moment of
 * the call.
 */
package app.auth2;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Replays SmsConfirmView calls through commands. Each public method calls mViewCommands.beforeApply, then
 * every attached view, then mViewCommands.afterApply. The early return on hasNotView skips both the
 * dispatch and afterApply.
 */
public class SmsCheckViewState extends MvpViewState<SmsConfirmView> implements SmsConfirmView {

    /**
     * Being AddToEndSingle, clearState stays queued after delivery. A view attaching later also
     * receives clearState during replay, placed by when it was last called relative to the other
     * queued commands.
     */
    public class ClearStateCommand extends ViewCommand<SmsConfirmView> {
        ClearStateCommand() {
            // Most commands here pass AddToEndSingleStrategy. Only showError and showErrorSms pass SkipStrategy.
            super("clearState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsConfirmView mvpView) {
            mvpView.clearState();
        }
    }

    @Override
    public void clearState() {
        ClearStateCommand command = new ClearStateCommand();
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SmsConfirmView view : mViews) {
            view.clearState();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries the error text. The command remains in the queue after delivery, so each view that
     * attaches later is sent returnErrorToAuthActivity again with the latest error.
     */
    public class ReturnErrorToAuthActivityCommand extends ViewCommand<SmsConfirmView> {
        public final String error;

        ReturnErrorToAuthActivityCommand(String error) {
            super("returnErrorToAuthActivity", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SmsConfirmView mvpView) {
            mvpView.returnErrorToAuthActivity(error);
        }
    }

    /**
     * The command is built and passed to beforeApply before the view check, so it exists whether or not any
     * view is attached.
     */
    @Override
    public void returnErrorToAuthActivity(String error) {
        ReturnErrorToAuthActivityCommand command = new ReturnErrorToAuthActivityCommand(error);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SmsConfirmView view : mViews) {
            view.returnErrorToAuthActivity(error);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Stays queued like the other AddToEndSingle commands, so replay to a newly attached view
     * hides its keyboard again.
     */
    public class HideKeyboardCommand extends ViewCommand<SmsConfirmView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsConfirmView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        // Same beforeApply, dispatch, afterApply order as clearState.
        HideKeyboardCommand command = new HideKeyboardCommand();
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SmsConfirmView view : mViews) {
            view.hideKeyboard();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<SmsConfirmView> {
        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsConfirmView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SmsConfirmView view : mViews) {
            view.showContent();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Has no arguments. It sits in the queue beside updateDelayTime, and replay order follows
     * which of the two was called last.
     */
    public class OnDelayTimeExpiredCommand extends ViewCommand<SmsConfirmView> {
        OnDelayTimeExpiredCommand() {
            super("onDelayTimeExpired", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsConfirmView mvpView) {
            mvpView.onDelayTimeExpired();
        }
    }

    @Override
    public void onDelayTimeExpired() {
        OnDelayTimeExpiredCommand command = new OnDelayTimeExpiredCommand();
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SmsConfirmView view : mViews) {
            view.onDelayTimeExpired();
        }

        mViewCommands.afterApply(command);
    }

    public class UpdateDelayTimeCommand extends ViewCommand<SmsConfirmView> {
        public final String delay;

        UpdateDelayTimeCommand(String delay) {
            // Example: updateDelayTime("1"), onDelayTimeExpired(), updateDelayTime("0") leaves the
            // queue as onDelayTimeExpired then updateDelayTime("0"). The first delay command is
            // replaced, and the newest moves to the end.
            super("updateDelayTime", AddToEndSingleStrategy.class);
            this.delay = delay;
        }

        @Override
        public void apply(SmsConfirmView mvpView) {
            mvpView.updateDelayTime(delay);
        }
    }

    @Override
    public void updateDelayTime(String delay) {
        UpdateDelayTimeCommand command = new UpdateDelayTimeCommand(delay);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SmsConfirmView view : mViews) {
            view.updateDelayTime(delay);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<SmsConfirmView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SmsConfirmView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Example: showLoading then showContent leaves both queued with showContent last. A
        // reattached view then runs showLoading followed by showContent, and ends up showing
        // content.
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SmsConfirmView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<SmsConfirmView> {
        public final String error;

        ShowErrorCommand(String error) {
            // SkipStrategy is shared with showErrorSms and differs from the AddToEndSingleStrategy used
            // by the other commands here.
            super("showError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SmsConfirmView mvpView) {
            mvpView.showError(error);
        }
    }

    /**
     * Dispatch goes to every view in mViews before afterApply is called.
     */
    @Override
    public void showError(String error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SmsConfirmView view : mViews) {
            view.showError(error);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Skips like showError: the SMS error is never stored, so calling this with no view attached
     * drops it.
     */
    public class ShowErrorSmsCommand extends ViewCommand<SmsConfirmView> {
        public final String smsError;

        ShowErrorSmsCommand(String smsError) {
            super("showErrorSms", SkipStrategy.class);
            this.smsError = smsError;
        }

        @Override
        public void apply(SmsConfirmView mvpView) {
            mvpView.showErrorSms(smsError);
        }
    }

    @Override
    public void showErrorSms(String smsError) {
        ShowErrorSmsCommand command = new ShowErrorSmsCommand(smsError);
        mViewCommands.beforeApply(command);

        // Since beforeApply stored nothing for this command, this early return loses the SMS error
        // for good.
        if (hasNotView()) {
            return;
        }

        for (SmsConfirmView view : mViews) {
            view.showErrorSms(smsError);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Stores the int message id for replay. Only the latest showMessage is kept, and a reattached
     * view gets that message again even though it was already shown.
     */
    public class ShowMessageCommand extends ViewCommand<SmsConfirmView> {
        public final int messageId;

        ShowMessageCommand(int messageId) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(SmsConfirmView mvpView) {
            mvpView.showMessage(messageId);
        }
    }

    @Override
    public void showMessage(int messageId) {
        ShowMessageCommand command = new ShowMessageCommand(messageId);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SmsConfirmView view : mViews) {
            view.showMessage(messageId);
        }

        // For AddToEndSingle commands afterApply leaves the queue unchanged, so the message
        // command stays stored after delivery.
        mViewCommands.afterApply(command);
    }
}
