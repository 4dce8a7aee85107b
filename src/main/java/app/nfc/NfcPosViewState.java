/*
 * Sits between the presenter and NfcPosView. Each call is wrapped in a command holding its
 * argument, registered with mViewCommands, delivered to every attached view, and then reported as
 * applied. Registering comes first, so a call made while no view is attached is not lost:
 * mViewCommands keeps it for a view that attaches later, as far as the command's strategy allows.
 * setPaymentEnabled uses AddToEndSingleStrategy, which keeps only the newest command of its class.
 * The error, scan and loading commands use OneExecutionStateStrategy, which drops a command once
 * afterApply reports it delivered.
 */
package app.nfc;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.redmadrobot.evnovel.model.app.PosNfcTag;



/**
 * View state for the NFC POS upload screen; each method stores its command, then applies it to
 * attached views.
 */
public class NfcPosViewState extends MvpViewState<NfcPosView> implements NfcPosView {

    public class SetPaymentEnabledCommand extends ViewCommand<NfcPosView> {
        /**
         * The flag is replayed as is; after setPaymentEnabled(true) then setPaymentEnabled(false),
         * only the false command stays stored.
         */
        public final boolean visible;

        SetPaymentEnabledCommand(boolean visible) {
            // AddToEndSingleStrategy decides which stored progress commands remain for replay when a
            // view attaches.
            super("setPaymentEnabled", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.setPaymentEnabled(visible);
        }
    }

    @Override
    public void setPaymentEnabled(boolean visible) {
        SetPaymentEnabledCommand setPaymentEnabledCommand = new SetPaymentEnabledCommand(visible);
        // Stored before the view check so a view attached later gets the latest progress state.
        mViewCommands.beforeApply(setPaymentEnabledCommand);
        // With no view the method returns before the loop, so afterApply is skipped and the stored
        // command is not marked as delivered.
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.setPaymentEnabled(visible);
        }

        // Called only after all current views have received the call; with no views the method
        // returns before this.
        mViewCommands.afterApply(setPaymentEnabledCommand);
    }

    public class ShowErrorCommand extends ViewCommand<NfcPosView> {
        public final String message;

        ShowErrorCommand(String message) {
            // Error, uploading and success messages share OneExecutionStateStrategy, which governs how they
            // replace one another in the stored queue.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        mViewCommands.beforeApply(showErrorCommand);
        // With no view the error stays queued, because OneExecutionStateStrategy removes it only
        // in afterApply, which is skipped here.
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.showError(message);
        }

        // Removes the error from the stored queue, so a view attaching afterwards does not show it
        // a second time.
        mViewCommands.afterApply(showErrorCommand);
    }

    public class OnPosTagScannedCommand extends ViewCommand<NfcPosView> {
        /**
         * Held by reference, so replay hands the view the same PosNfcTag object that was scanned.
         */
        public final PosNfcTag tag;

        OnPosTagScannedCommand(PosNfcTag tag) {
            // The tag is "onPosTagScanned", like the table screen command, but
            // OneExecutionStateStrategy governs retention.
            super("onPosTagScanned", OneExecutionStateStrategy.class);
            this.tag = tag;
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.onPosTagScanned(tag);
        }
    }

    @Override
    public void onPosTagScanned(PosNfcTag tag) {
        OnPosTagScannedCommand onPosTagScannedCommand = new OnPosTagScannedCommand(tag);
        // Stored first so the screen switch still reaches a view that attaches later.
        mViewCommands.beforeApply(onPosTagScannedCommand);
        if (hasNotView()) {
            return;
        }
        // Each attached view receives the same tag; with two views attached the scan is handled
        // twice, once per view.
        for (NfcPosView view : mViews) {
            view.onPosTagScanned(tag);
        }

        mViewCommands.afterApply(onPosTagScannedCommand);
    }

    /**
     * Show and hide loading are separate one-shot commands: after showLoading and hideLoading with
     * no view attached, both wait in the queue, and a view attaching later gets them in that
     * order.
     */
    public class HideLoadingCommand extends ViewCommand<NfcPosView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Same order as the other methods: store the command, stop if no view, deliver, then
        // report it applied.
        mViewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(hideLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<NfcPosView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // The success message is stored even without a view, so it appears when one attaches.
        mViewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(showLoadingCommand);
    }
}
