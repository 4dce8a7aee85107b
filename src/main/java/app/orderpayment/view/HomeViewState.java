package app.orderpayment.view;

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
public class HomeViewState extends MvpViewState<PaymentResultView> implements PaymentResultView {
    @Override
    public void close(boolean backToStackRoot) {
        CloseCommand command = new CloseCommand(backToStackRoot);
        // Called before the no-view check, so a close requested while detached is still handled by
        // this step.
        mViewCommands.b(command);
        // No attached view means early exit: the loop and the step after it are skipped.
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.close(backToStackRoot);
        }
        // Reached only once every attached view has received close(backToStackRoot).
        mViewCommands.a(command);
    }

    @Override
    public void closeAndShowReferrerScreen(ReferrerParams referrerParams) {
        CloseAndShowReferrerScreenCommand command = new CloseAndShowReferrerScreenCommand(referrerParams);
        mViewCommands.b(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.closeAndShowReferrerScreen(referrerParams);
        }
        mViewCommands.a(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        mViewCommands.b(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.hideLoading();
        }
        mViewCommands.a(command);
    }

    @Override
    public void openDialerScreen(Intent intentDial) {
        // The Intent is held by reference inside the command. Changes made to it after this call
        // are visible when the command is replayed.
        OpenDialerScreenCommand command = new OpenDialerScreenCommand(intentDial);
        mViewCommands.b(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.openDialerScreen(intentDial);
        }
        mViewCommands.a(command);
    }

    @Override
    public void showEnableNotificationsAlert(EnableNotificationsParams notificationsParams) {
        ShowEnableNotificationsAlertCommand command = new ShowEnableNotificationsAlertCommand(notificationsParams);
        mViewCommands.b(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showEnableNotificationsAlert(notificationsParams);
        }
        mViewCommands.a(command);
    }

    @Override
    public void showError(String errorMessage) {
        // The message is passed on unchanged. A null errorMessage reaches both the command and the
        // views as null.
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        mViewCommands.b(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showError(errorMessage);
        }
        mViewCommands.a(command);
    }

    @Override
    public void showFeedbackSentToast() {
        ShowFeedbackSentToastCommand command = new ShowFeedbackSentToastCommand();
        mViewCommands.b(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showFeedbackSentToast();
        }
        mViewCommands.a(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.b(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showLoading();
        }
        mViewCommands.a(command);
    }

    @Override
    public void showPaymentResult(TYPageData tyPageData) {
        ShowPaymentResultCommand command = new ShowPaymentResultCommand(tyPageData);
        mViewCommands.b(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showPaymentResult(tyPageData);
        }
        mViewCommands.a(command);
    }

    @Override
    public void showPlayStoreRateDialog() {
        ShowPlayStoreRateDialogCommand command = new ShowPlayStoreRateDialogCommand();
        mViewCommands.b(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.showPlayStoreRateDialog();
        }
        mViewCommands.a(command);
    }

    @Override
    public void switchToHistoryScreen(HistoryDetailParams historyDetailParams) {
        SwitchToHistoryScreenCommand command = new SwitchToHistoryScreenCommand(historyDetailParams);
        mViewCommands.b(command);
        if (hasNotView()) return;
        for (PaymentResultView view : mViews) {
            view.switchToHistoryScreen(historyDetailParams);
        }
        mViewCommands.a(command);
    }

    /**
     * Navigation and close commands in this class use sd.a_2; the loading and result commands use
     * i1.a_2.
     */
    public class SwitchToHistoryScreenCommand extends ViewCommand<PaymentResultView> {
        public final HistoryDetailParams historyParams;

        SwitchToHistoryScreenCommand(HistoryDetailParams historyParams) {
            super("switchToHistoryScreen", sd.a_2.class);
            this.historyParams = historyParams;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.switchToHistoryScreen(historyParams);
        }
    }

    /**
     * Toast, rate dialog, notification alert and error commands share i1.d_2, unlike the
     * navigation commands.
     */
    public class ShowFeedbackSentToastCommand extends ViewCommand<PaymentResultView> {
        ShowFeedbackSentToastCommand() {
            super("showFeedbackSentToast", i1.d_2.class);
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.showFeedbackSentToast();
        }
    }

    public class ShowPlayStoreRateDialogCommand extends ViewCommand<PaymentResultView> {
        ShowPlayStoreRateDialogCommand() {
            super("showPlayStoreRateDialog", i1.d_2.class);
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.showPlayStoreRateDialog();
        }
    }

    public class ShowEnableNotificationsAlertCommand extends ViewCommand<PaymentResultView> {
        public final EnableNotificationsParams notificationsParams;

        ShowEnableNotificationsAlertCommand(EnableNotificationsParams notificationsParams) {
            super("showEnableNotificationsAlert", i1.d_2.class);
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
            super("showError", i1.d_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.showError(errorMessage);
        }
    }

    public class CloseAndShowReferrerScreenCommand extends ViewCommand<PaymentResultView> {
        public final ReferrerParams referrerScreen;

        CloseAndShowReferrerScreenCommand(ReferrerParams referrerScreen) {
            super("closeAndShowReferrerScreen", sd.a_2.class);
            this.referrerScreen = referrerScreen;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.closeAndShowReferrerScreen(referrerScreen);
        }
    }

    /**
     * The field is named shouldClose but holds the backToStackRoot argument. On replay it is
     * passed back to close() unchanged.
     */
    public class CloseCommand extends ViewCommand<PaymentResultView> {
        public final boolean shouldClose;

        CloseCommand(boolean shouldClose) {
            super("close", sd.a_2.class);
            this.shouldClose = shouldClose;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.close(shouldClose);
        }
    }

    public class OpenDialerScreenCommand extends ViewCommand<PaymentResultView> {
        public final Intent dialerIntent;

        OpenDialerScreenCommand(Intent dialerIntent) {
            super("openDialerScreen", sd.a_2.class);
            this.dialerIntent = dialerIntent;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.openDialerScreen(dialerIntent);
        }
    }

    /**
     * Hide and show loading use the same strategy class, i1.a_2, with different names,
     * "hideLoading" and "showLoading".
     */
    public class HideLoadingCommand extends ViewCommand<PaymentResultView> {
        HideLoadingCommand() {
            super("hideLoading", i1.a_2.class);
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PaymentResultView> {
        ShowLoadingCommand() {
            super("showLoading", i1.a_2.class);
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
            super("showPaymentResult", i1.a_2.class);
            this.paymentResult = paymentResult;
        }

        @Override
        public void apply(PaymentResultView mvpView) {
            mvpView.showPaymentResult(paymentResult);
        }
    }
}
