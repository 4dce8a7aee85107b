/*
 * Moxy view state for the RPK check-in screen: each call is queued as a command and forwarded to
 * every attached view. showData uses AddToEndSingleStrategy, so the latest data is kept and
 * replayed on each attach. notifyToRefreshRpk and showEnterTalvoVioScreen use
 * OneExecutionStateStrategy and are removed after delivery, so each reaches views once.
 */
package app.checkout3;

import app.checkin4.CheckInRpkData;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;

public class RpkCheckInViewState extends MvpViewState<RpkCheckInView> implements RpkCheckInView {
    @Override
    public void notifyToRefreshRpk() {
        NotifyToRefreshRpkCommand command = new NotifyToRefreshRpkCommand();
        // As in the other view states, the command is recorded first; views attached later get it
        // replayed.
        this.mViewCommands.beforeApply(command);

        // No attached view means the command stays stored until one attaches, and afterApply is
        // not called.
        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((RpkCheckInView) view).notifyToRefreshRpk();
        }

        // Removes the refresh notice, so a reattached view is not told to refresh again.
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showData(CheckInRpkData initArgs) {
        ShowDataCommand command = new ShowDataCommand(initArgs);
        // A newer showData replaces the stored command, so two calls in a row leave only the
        // second data for replay.
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((RpkCheckInView) view).showData(initArgs);
        }

        // Leaves the data command stored for views that attach later.
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showEnterTalvoVioScreen(OrganizationCheckInInfo info) {
        ShowEnterTalvoVioScreenCommand command = new ShowEnterTalvoVioScreenCommand(info);
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((RpkCheckInView) view).showEnterTalvoVioScreen(info);
        }

        // Drops the navigation command after delivery, so the screen opens once per call.
        this.mViewCommands.afterApply(command);
    }

    /**
     * Carries no data; it is delivered once, or on the next attach if no view is attached.
     */
    public class NotifyToRefreshRpkCommand extends ViewCommand<RpkCheckInView> {
        NotifyToRefreshRpkCommand() {
            super("notifyToRefreshRpk", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RpkCheckInView mvpView) {
            mvpView.notifyToRefreshRpk();
        }
    }

    /**
     * Keeps info until its one delivery happens.
     */
    public class ShowEnterTalvoVioScreenCommand extends ViewCommand<RpkCheckInView> {
        public final OrganizationCheckInInfo info;

        ShowEnterTalvoVioScreenCommand(OrganizationCheckInInfo info) {
            super("showEnterTalvoVioScreen", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(RpkCheckInView mvpView) {
            mvpView.showEnterTalvoVioScreen(this.info);
        }
    }

    public class ShowDataCommand extends ViewCommand<RpkCheckInView> {
        public final CheckInRpkData data;

        ShowDataCommand(CheckInRpkData data) {
            // The only command here with this strategy, so data is kept differently from the
            // navigation commands.
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(RpkCheckInView mvpView) {
            mvpView.showData(this.data);
        }
    }
}
