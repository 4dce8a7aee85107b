package app.nfc;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.redmadrobot.evnovel.model.app.PosNfcTag;

import navigation.ScreenSwitchStrategy;

import strategy.MessageStrategy;
import strategy.ProgressStrategy;

/**
 * View state for the NFC POS upload screen; each method stores its command, then applies it to
 * attached views.
 */
public class UploadPresenter extends MvpViewState<NfcPosView> implements NfcPosView {

    public class ToggleProgressCommand extends ViewCommand<NfcPosView> {
        public final boolean visible;

        ToggleProgressCommand(boolean visible) {
            // ProgressStrategy decides which stored progress commands remain for replay when a
            // view attaches.
            super("toggleProgressView", ProgressStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.toggleProgressView(visible);
        }
    }

    @Override
    public void toggleProgressView(boolean visible) {
        ToggleProgressCommand toggleProgressCommand = new ToggleProgressCommand(visible);
        // Stored before the view check so a view attached later gets the latest progress state.
        mViewCommands.b(toggleProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.toggleProgressView(visible);
        }

        // Called only after all current views have received the call; with no views the method
        // returns before this.
        mViewCommands.a(toggleProgressCommand);
    }

    public class ShowErrorMessageCommand extends ViewCommand<NfcPosView> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            // Error, uploading and success messages share MessageStrategy, which governs how they
            // replace one another in the stored queue.
            super("showErrorMessage", MessageStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        mViewCommands.b(showErrorMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.showErrorMessage(message);
        }

        mViewCommands.a(showErrorMessageCommand);
    }

    public class SwitchToStartPosCommand extends ViewCommand<NfcPosView> {
        public final PosNfcTag tag;

        SwitchToStartPosCommand(PosNfcTag tag) {
            // The tag is "switchToStartScreen", like the table screen command, but
            // ScreenSwitchStrategy governs retention.
            super("switchToStartScreen", ScreenSwitchStrategy.class);
            this.tag = tag;
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.switchToStartScreen(tag);
        }
    }

    @Override
    public void switchToStartScreen(PosNfcTag tag) {
        SwitchToStartPosCommand switchToStartPosCommand = new SwitchToStartPosCommand(tag);
        // Stored first so the screen switch still reaches a view that attaches later.
        mViewCommands.b(switchToStartPosCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.switchToStartScreen(tag);
        }

        mViewCommands.a(switchToStartPosCommand);
    }

    public class ShowUploadingCommand extends ViewCommand<NfcPosView> {
        ShowUploadingCommand() {
            super("showUploading", MessageStrategy.class);
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.showUploading();
        }
    }

    @Override
    public void showUploading() {
        ShowUploadingCommand showUploadingCommand = new ShowUploadingCommand();
        // Same order as the other methods: store the command, stop if no view, deliver, then
        // report it applied.
        mViewCommands.b(showUploadingCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.showUploading();
        }

        mViewCommands.a(showUploadingCommand);
    }

    public class ShowSuccessMessageCommand extends ViewCommand<NfcPosView> {
        ShowSuccessMessageCommand() {
            super("showSuccessMessage", MessageStrategy.class);
        }

        @Override
        public void apply(NfcPosView mvpView) {
            mvpView.showSuccessMessage();
        }
    }

    @Override
    public void showSuccessMessage() {
        ShowSuccessMessageCommand showSuccessMessageCommand = new ShowSuccessMessageCommand();
        // The success message is stored even without a view, so it appears when one attaches.
        mViewCommands.b(showSuccessMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcPosView view : mViews) {
            view.showSuccessMessage();
        }

        mViewCommands.a(showSuccessMessageCommand);
    }
}
