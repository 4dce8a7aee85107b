/*
 * Moxy view state for the check-in type screen: each call becomes a command that is queued first
 * and then forwarded to every attached view. The table of check-in types uses
 * AddToEndSingleStrategy, so only the latest table is kept and replayed to each view that attaches
 * later. The three navigation calls use OneExecutionStateStrategy, so afterApply removes them and
 * each reaches views once. If no view is attached, a navigation waits in the queue and is
 * delivered on the next attach. beforeApply must run before the view check, and afterApply only
 * after the loop.
 */
package app.checkout3;

import app.checkin4.CheckInTableData2;
import checkin5.OrderWaitingParams;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;

/**
 * Queues calls for CheckInTypeView and replays them to views that attach later.
 */
public class CheckInTypeViewState extends MvpViewState<CheckInTypeView> implements CheckInTypeView {
    @Override
    public void showCheckInTypes(CheckInTableData2 initArgs) {
        // The command captures initArgs so that a later replay shows the same table as the live
        // call.
        ShowCheckInTypesCommand command = new ShowCheckInTypesCommand(initArgs);
        // AddToEndSingleStrategy drops any earlier ShowCheckInTypesCommand before appending this
        // one, so two calls leave one stored table.
        this.mViewCommands.beforeApply(command);

        // Without a view the command remains stored and afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((CheckInTypeView) view).showCheckInTypes(initArgs);
        }

        // Under this command's strategy afterApply removes nothing, so the table stays stored for
        // views that attach later.
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showTalvoVioCheckInScreen(OrganizationCheckInInfo info) {
        ShowTalvoVioCheckInScreenCommand command = new ShowTalvoVioCheckInScreenCommand(info);
        // Stored before the view check, so a navigation requested while no view is attached still
        // happens once a view attaches.
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((CheckInTypeView) view).showTalvoVioCheckInScreen(info);
        }

        // Under OneExecutionStateStrategy this removes the command, so a view attaching later does
        // not open the screen again.
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showOrderWaitingScreen(OrderWaitingParams waitingScreen) {
        ShowOrderWaitingScreenCommand command = new ShowOrderWaitingScreenCommand(waitingScreen);
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((CheckInTypeView) view).showOrderWaitingScreen(waitingScreen);
        }

        // The same one-shot removal: after this, the waiting screen is not replayed on reattach.
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showRpkCheckInScreen(OrganizationCheckInInfo info) {
        ShowRpkCheckInScreenCommand command = new ShowRpkCheckInScreenCommand(info);
        this.mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((CheckInTypeView) view).showRpkCheckInScreen(info);
        }

        // Removes the command, so the screen opens only once per call.
        this.mViewCommands.afterApply(command);
    }

    /**
     * Command behind showTalvoVioCheckInScreen; info is kept so that a delayed delivery passes the
     * same data.
     */
    public class ShowTalvoVioCheckInScreenCommand extends ViewCommand<CheckInTypeView> {
        public final OrganizationCheckInInfo info;

        ShowTalvoVioCheckInScreenCommand(OrganizationCheckInInfo info) {
            // Both check-in screen commands use the same strategy as the order-waiting command.
            super("showTalvoVioCheckInScreen", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(CheckInTypeView mvpView) {
            mvpView.showTalvoVioCheckInScreen(this.info);
        }
    }

    /**
     * Command for showRpkCheckInScreen, shaped like the other check-in command but a class of its
     * own, so strategies keep the two apart.
     */
    public class ShowRpkCheckInScreenCommand extends ViewCommand<CheckInTypeView> {
        public final OrganizationCheckInInfo info;

        ShowRpkCheckInScreenCommand(OrganizationCheckInInfo info) {
            super("showRpkCheckInScreen", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(CheckInTypeView mvpView) {
            mvpView.showRpkCheckInScreen(this.info);
        }
    }

    public class ShowOrderWaitingScreenCommand extends ViewCommand<CheckInTypeView> {
        public final OrderWaitingParams waitingScreen;

        ShowOrderWaitingScreenCommand(OrderWaitingParams waitingScreen) {
            super("showOrderWaitingScreen", OneExecutionStateStrategy.class);
            this.waitingScreen = waitingScreen;
        }

        @Override
        public void apply(CheckInTypeView mvpView) {
            mvpView.showOrderWaitingScreen(this.waitingScreen);
        }
    }

    /**
     * The one replayable command here; apply repeats showCheckInTypes with the stored initArgs.
     */
    public class ShowCheckInTypesCommand extends ViewCommand<CheckInTypeView> {
        public final CheckInTableData2 initArgs;

        ShowCheckInTypesCommand(CheckInTableData2 initArgs) {
            // The tag "initViews" does not match the method name showCheckInTypes; strategies that
            // group by tag see it as "initViews".
            super("initViews", AddToEndSingleStrategy.class);
            this.initArgs = initArgs;
        }

        @Override
        public void apply(CheckInTypeView mvpView) {
            mvpView.showCheckInTypes(this.initArgs);
        }
    }
}
