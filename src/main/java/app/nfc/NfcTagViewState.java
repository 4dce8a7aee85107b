/*
 * Relays table NFC scan results from the presenter to NfcTagView. onTableTagScanned and
 * onScanFailed each wrap the call in a command, store it in mViewCommands, deliver it to every
 * attached view, and then report it applied. Both commands use OneExecutionStateStrategy, so a
 * result produced while no view is attached waits in the queue and is removed once an attached
 * view has received it.
 */
package app.nfc;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.redmadrobot.evnovel.model.app.TableNfcTag;


/**
 * View state for the table NFC screen: records each command and replays it to views attached
 * later.
 */
public class NfcTagViewState extends MvpViewState<NfcTagView> implements NfcTagView {

    public class OnScanFailedCommand extends ViewCommand<NfcTagView> {
        OnScanFailedCommand() {
            // OneExecutionStateStrategy decides how long the command is kept for replay.
            super("onScanFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NfcTagView mvpView) {
            mvpView.onScanFailed();
        }
    }

    public class OnTableTagScannedCommand extends ViewCommand<NfcTagView> {
        /**
         * Kept by reference; replay passes this same TableNfcTag object to the view.
         */
        public final TableNfcTag tag;

        OnTableTagScannedCommand(TableNfcTag tag) {
            super("onTableTagScanned", OneExecutionStateStrategy.class);
            this.tag = tag;
        }

        @Override
        public void apply(NfcTagView mvpView) {
            mvpView.onTableTagScanned(tag);
        }
    }

    @Override
    public void onTableTagScanned(TableNfcTag tag) {
        OnTableTagScannedCommand onTableTagScannedCommand = new OnTableTagScannedCommand(tag);
        // The command is stored before the view check, so it is kept when no view is attached and
        // replayed on attach.
        mViewCommands.beforeApply(onTableTagScannedCommand);
        if (hasNotView()) {
            return;
        }
        for (NfcTagView view : mViews) {
            view.onTableTagScanned(tag);
        }

        // Reached only when views exist; the command is reported as applied to mViewCommands after
        // the loop.
        mViewCommands.afterApply(onTableTagScannedCommand);
    }

    @Override
    public void onScanFailed() {
        OnScanFailedCommand onScanFailedCommand = new OnScanFailedCommand();
        // Stored first so the error still reaches a view that attaches later.
        mViewCommands.beforeApply(onScanFailedCommand);
        // Failures are not merged: two failed scans while detached leave two queued commands, and
        // the next attached view gets onScanFailed twice.
        if (hasNotView()) {
            return;
        }
        for (NfcTagView view : mViews) {
            view.onScanFailed();
        }

        mViewCommands.afterApply(onScanFailedCommand);
    }
}
