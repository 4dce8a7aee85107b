/*
 * Records every PaymentResultView call as a command in mViewCommands and forwards it to all
 * attached views, so the presenter can call these methods whether or not a view is attached. The
 * strategy class decides what stays stored. AddToEndSingleStrategy keeps the newest command of its
 * class (loading on, loading off, result page) for every future attach. OneExecutionStateStrategy
 * keeps a navigation, close, toast, dialog or error command only until afterApply reports it
 * delivered, so a one-shot request made while detached runs when the next view attaches.
 */
package app.orderpayment.view;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import android.content.Intent;

import com.redmadrobot.plazius.model.ui_data.notifications.EnableNotificationsParams;

import items.TYPageData;

import app.referral4.ReferrerParams;

import ru.evnovel.guestapp.dto.HistoryDetailParams;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Each method builds a command holding its arguments. It then runs the step before the attachment
 * check, calls every attached view, and runs the step after the loop only when views exist.
 */
public class PaymentResultViewState extends MvpViewState<PaymentResultView> implements PaymentResultView {
    @Override
    public void close(boolean backToStackRoot) {
        // A close request is wrapped as CloseCommand so that the same boolean can be passed again
        // if the command is replayed.
        CloseCommand command = new CloseCommand(backToStackRoot);
        // Called before the no-view check, so a close requested while detached is still handled by
        // this step.
        mViewCommands.beforeApply(command);
        // No attached view means early exit: the loop and the step after it are skipped.
        if (hasNotView()) return;
        // Every attached view receives close with the same flag, in the order of mViews.
        for (PaymentResultView view : mViews) {
            view.close(backToStackRoot);
        }
        // Reached only once every attached view has received close(backToStackRoot).
        mViewCommands.afterApply(command);
    }

    @Override
    public void closeAndShowReferrerScreen(ReferrerParams referrerParams) {
        // One-shot: if no view is attached, the combined close-and-referrer request waits, and the
        // next view to attach performs it instead of it being lost.
        CloseAndShowReferrerScreenCommand command = new CloseAndShowReferrerScreenCommand(referrerParams);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.closeAndShowReferrerScreen(referrerParams);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Each hideLoading replaces the previously stored hideLoading but not a stored
        // showLoading, since the two are separate classes.
        HideLoadingCommand command = new HideLoadingCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.hideLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void openDialerScreen(Intent intentDial) {
        // The Intent is held by reference inside the command. Changes made to it after this call
        // are visible when the command is replayed.
        OpenDialerScreenCommand command = new OpenDialerScreenCommand(intentDial);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.openDialerScreen(intentDial);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showEnableNotificationsAlert(EnableNotificationsParams notificationsParams) {
        ShowEnableNotificationsAlertCommand command = new ShowEnableNotificationsAlertCommand(notificationsParams);
        // The alert request is stored before the view check, so a request made while detached is
        // shown by the next view that attaches and then removed.
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showEnableNotificationsAlert(notificationsParams);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage) {
        // The message is passed on unchanged. A null errorMessage reaches both the command and the
        // views as null.
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showError(errorMessage);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showFeedbackSentToast() {
        // Toast commands are not merged: two showFeedbackSentToast calls while detached leave two
        // stored commands, so the toast appears twice on attach.
        ShowFeedbackSentToastCommand command = new ShowFeedbackSentToastCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showFeedbackSentToast();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Worked order: showLoading, hideLoading, showLoading leaves [hideLoading, showLoading]
        // stored, because the second showLoading removes the first and goes to the end; a view
        // attaching now therefore ends with the loader shown.
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showPaymentResult(TYPageData tyPageData) {
        // A new result replaces any stored one, so a view that attaches later sees only the latest
        // TYPageData, never an older page.
        ShowPaymentResultCommand command = new ShowPaymentResultCommand(tyPageData);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showPaymentResult(tyPageData);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showPlayStoreRateDialog() {
        ShowPlayStoreRateDialogCommand command = new ShowPlayStoreRateDialogCommand();
        mViewCommands.beforeApply(command);
        // If a view is attached, the rate dialog is shown and then dropped from the queue by
        // afterApply, so a view that attaches afterwards does not show it again.
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showPlayStoreRateDialog();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToHistoryScreen(HistoryDetailParams historyDetailParams) {
        SwitchToHistoryScreenCommand command = new SwitchToHistoryScreenCommand(historyDetailParams);
        // If two views are attached, each receives switchToHistoryScreen with the same
        // HistoryDetailParams object.
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.switchToHistoryScreen(historyDetailParams);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Navigation and close commands in this class use OneExecutionStateStrategy; the loading and result commands use
     * AddToEndSingleStrategy.
     */
    public class SwitchToHistoryScreenCommand extends ViewCommand<PaymentResultView> {
        /**
         * The argument is stored under the name historyParams and handed back unchanged on replay.
         */
        public final HistoryDetailParams historyParams;

        SwitchToHistoryScreenCommand(HistoryDetailParams historyParams) {
            // The tag here equals the method name, unlike PermissionsViewState, whose tags are
            // other strings.
            super("switchToHistoryScreen", OneExecutionStateStrategy.class);
            this.historyParams = historyParams;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.switchToHistoryScreen(historyParams);
        }
    }

    /**
     * Toast, rate dialog, notification alert and error commands share OneExecutionStateStrategy, unlike the
     * navigation commands.
     */
    public class ShowFeedbackSentToastCommand extends ViewCommand<PaymentResultView> {
        ShowFeedbackSentToastCommand() {
            super("showFeedbackSentToast", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.showFeedbackSentToast();
        }
    }

    public class ShowPlayStoreRateDialogCommand extends ViewCommand<PaymentResultView> {
        ShowPlayStoreRateDialogCommand() {
            super("showPlayStoreRateDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.showPlayStoreRateDialog();
        }
    }

    public class ShowEnableNotificationsAlertCommand extends ViewCommand<PaymentResultView> {
        /**
         * Stored by reference and passed back unchanged when the command is applied.
         */
        public final EnableNotificationsParams notificationsParams;

        ShowEnableNotificationsAlertCommand(EnableNotificationsParams notificationsParams) {
            super("showEnableNotificationsAlert", OneExecutionStateStrategy.class);
            this.notificationsParams = notificationsParams;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.showEnableNotificationsAlert(notificationsParams);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PaymentResultView> {
        public final String errorMessage;

        ShowErrorCommand(String errorMessage) {
            // Under OneExecutionStateStrategy an error raised with no view waits in the queue, and
            // a view that attaches after it was delivered does not see it.
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.showError(errorMessage);
        }
    }

    public class CloseAndShowReferrerScreenCommand extends ViewCommand<PaymentResultView> {
        /**
         * The ReferrerParams from closeAndShowReferrerScreen, kept under the name referrerScreen.
         */
        public final ReferrerParams referrerScreen;

        CloseAndShowReferrerScreenCommand(ReferrerParams referrerScreen) {
            super("closeAndShowReferrerScreen", OneExecutionStateStrategy.class);
            this.referrerScreen = referrerScreen;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.closeAndShowReferrerScreen(referrerScreen);
        }
    }

    /**
     * On replay backToStackRoot is passed back to close() unchanged.
     */
    public class CloseCommand extends ViewCommand<PaymentResultView> {
        public final boolean backToStackRoot;

        CloseCommand(boolean backToStackRoot) {
            // Close requests with true and with false are separate one-shot commands; neither
            // replaces the other, so two close calls while detached are both replayed in order.
            super("close", OneExecutionStateStrategy.class);
            this.backToStackRoot = backToStackRoot;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.close(backToStackRoot);
        }
    }

    public class OpenDialerScreenCommand extends ViewCommand<PaymentResultView> {
        public final Intent dialerIntent;

        OpenDialerScreenCommand(Intent dialerIntent) {
            super("openDialerScreen", OneExecutionStateStrategy.class);
            this.dialerIntent = dialerIntent;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.openDialerScreen(dialerIntent);
        }
    }

    /**
     * Hide and show loading use the same strategy class, AddToEndSingleStrategy, with different names,
     * "hideLoading" and "showLoading".
     */
    public class HideLoadingCommand extends ViewCommand<PaymentResultView> {
        HideLoadingCommand() {
            // Its tag and class both differ from ShowLoadingCommand's, so neither replaces the
            // other when stored.
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PaymentResultView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Holds the TYPageData reference given to showPaymentResult and passes it back on replay.
     */
    public class ShowPaymentResultCommand extends ViewCommand<PaymentResultView> {
        public final TYPageData paymentResult;

        ShowPaymentResultCommand(TYPageData paymentResult) {
            super("showPaymentResult", AddToEndSingleStrategy.class);
            this.paymentResult = paymentResult;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.showPaymentResult(paymentResult);
        }
    }
}
