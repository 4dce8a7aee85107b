package app.nfc;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.redmadrobot.evnovel.model.app.TableNfcTag;

import strategy.OneExecutionStrategy;

/**
 * View state for the table NFC screen: records each command and replays it to views attached
 * later.
 */
public class TableNfcPresenter extends MvpViewState<NfcTagView> implements NfcTagView {

    public class ShowErrorAndFinishCommand extends ViewCommand<NfcTagView> {
        ShowErrorAndFinishCommand() {
            // OneExecutionStrategy decides how long the command is kept for replay.
            super("showErrorAndFinish", OneExecutionStrategy.class);
        }

        @Override
        public void apply(NfcTagView mvpView) {
            mvpView.showErrorAndFinish();
        }
    }

    public class SwitchToStartScreenCommand extends ViewCommand<NfcTagView> {
        public final TableNfcTag tag;

        SwitchToStartScreenCommand(TableNfcTag tag) {
            super("switchToStartScreen", OneExecutionStrategy.class);
            this.tag = tag;
        }

        @Override
        public void apply(NfcTagView mvpView) {
            mvpView.switchToStartScreen(tag);
        }
    }

    @Override
    public void switchToStartScreen(TableNfcTag tag) {
        SwitchToStartScreenCommand switchToStartScreenCommand = new SwitchToStartScreenCommand(tag);
        // The command is stored before the view check, so it is kept when no view is attached and
        // replayed on attach.
        mViewCommands.b(switchToStartScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcTagView view : mViews) {
            view.switchToStartScreen(tag);
        }

        // Reached only when views exist; the command is reported as applied to mViewCommands after
        // the loop.
        mViewCommands.a(switchToStartScreenCommand);
    }

    @Override
    public void showErrorAndFinish() {
        ShowErrorAndFinishCommand showErrorAndFinishCommand = new ShowErrorAndFinishCommand();
        // Stored first so the error still reaches a view that attaches later.
        mViewCommands.b(showErrorAndFinishCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcTagView view : mViews) {
            view.showErrorAndFinish();
        }

        mViewCommands.a(showErrorAndFinishCommand);
    }
}
