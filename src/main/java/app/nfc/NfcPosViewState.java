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

    public class ToggleProgressCommand extends ViewCommand<NfcPosView> {
        public final boolean visible;

        ToggleProgressCommand(boolean visible) {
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
        ToggleProgressCommand toggleProgressCommand = new ToggleProgressCommand(visible);
        // Stored before the view check so a view attached later gets the latest progress state.
        mViewCommands.beforeApply(toggleProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.setPaymentEnabled(visible);
        }

        // Called only after all current views have received the call; with no views the method
        // returns before this.
        mViewCommands.afterApply(toggleProgressCommand);
    }

    public class ShowErrorMessageCommand extends ViewCommand<NfcPosView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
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
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(showErrorMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.showError(message);
        }

        mViewCommands.afterApply(showErrorMessageCommand);
    }

    public class SwitchToStartPosCommand extends ViewCommand<NfcPosView> {
        public final PosNfcTag tag;

        SwitchToStartPosCommand(PosNfcTag tag) {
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
        SwitchToStartPosCommand switchToStartPosCommand = new SwitchToStartPosCommand(tag);
        // Stored first so the screen switch still reaches a view that attaches later.
        mViewCommands.beforeApply(switchToStartPosCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.onPosTagScanned(tag);
        }

        mViewCommands.afterApply(switchToStartPosCommand);
    }

    public class ShowUploadingCommand extends ViewCommand<NfcPosView> {
        ShowUploadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        ShowUploadingCommand showUploadingCommand = new ShowUploadingCommand();
        // Same order as the other methods: store the command, stop if no view, deliver, then
        // report it applied.
        mViewCommands.beforeApply(showUploadingCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(showUploadingCommand);
    }

    public class ShowSuccessMessageCommand extends ViewCommand<NfcPosView> {
        ShowSuccessMessageCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowSuccessMessageCommand showSuccessMessageCommand = new ShowSuccessMessageCommand();
        // The success message is stored even without a view, so it appears when one attaches.
        mViewCommands.beforeApply(showSuccessMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(showSuccessMessageCommand);
    }
}
