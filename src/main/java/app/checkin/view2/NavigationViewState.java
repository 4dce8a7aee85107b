/*
 * Stands between a presenter and its CheckInView views: each navigation or error call becomes a
 * command object that keeps the call's arguments and is handed to mViewCommands, while the same
 * call goes straight to the views in mViews. The six public methods follow one fixed order of
 * steps, and each has a matching nested command class. Adding a CheckInView method therefore means
 * adding a method and a command class of the same shape. On these paths, attached views receive
 * the original arguments rather than the command; a command's apply is what replays a stored call
 * on a single view.
 */
package app.checkin.view2;

import app.checkout2.CheckParams;
import app.order.params.SplitOrderParams;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.MilaLia;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.redmadrobot.evnovel.model.app.checkin.TableNumber;

/**
 * Each CheckInView method records a command, forwards the call to every attached view, and then
 * passes that same command to mViewCommands.afterApply.
 */
public class NavigationViewState extends MvpViewState<CheckInView> implements CheckInView {
    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        // This runs before the view check, so mViewCommands.beforeApply gets the command even when no view
        // is attached.
        mViewCommands.beforeApply(command);

        // With no attached view, nothing is shown now and mViewCommands.afterApply is skipped for this
        // command.
        if (hasNotView()) return;

        // Each attached view gets the same message reference, in mViews iteration order; if one
        // view throws, the later views and afterApply are skipped.
        for (CheckInView v : mViews) {
            v.showError(message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Same steps as showError, but recorded as ShowErrorWithRetryCommand, so it stays distinct
     * from a plain error under its own tag.
     */
    @Override
    public void showErrorWithRetry(String message) {
        ShowErrorWithRetryCommand command = new ShowErrorWithRetryCommand(message);
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckInView v : mViews) {
            v.showErrorWithRetry(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToCheckInScreen(OrganizationCheckInInfo org, TableNumber tableNumber, MilaLia visit) {
        // The organization argument is stored in the command field named info; the three values
        // keep their order when replayed.
        SwitchToCheckInScreenCommand command = new SwitchToCheckInScreenCommand(org, tableNumber, visit);
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckInView v : mViews) {
            v.switchToCheckInScreen(org, tableNumber, visit);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToCheckScreen(CheckParams check) {
        // Nothing here checks for null: a null CheckParams is stored in the command and forwarded
        // to each view as is.
        SwitchToCheckScreenCommand command = new SwitchToCheckScreenCommand(check);
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckInView v : mViews) {
            v.switchToCheckScreen(check);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToLoginScreen() {
        // The command carries no data because the method takes no arguments, but a fresh instance
        // is still made for each call.
        SwitchToLoginScreenCommand command = new SwitchToLoginScreenCommand();
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckInView v : mViews) {
            v.switchToLoginScreen();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToSplitOrderScreen(SplitOrderParams params) {
        // params is stored in the command's splitOrder field.
        SwitchToSplitOrderScreenCommand command = new SwitchToSplitOrderScreenCommand(params);
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckInView v : mViews) {
            v.switchToSplitOrderScreen(params);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds the message passed to showError; apply repeats that call on the one view it is given.
     */
    public class ShowErrorCommand extends ViewCommand<CheckInView> {
        public final String message;

        ShowErrorCommand(String message) {
            // The tag equals the CheckInView method it repeats, and every command here passes
            // OneExecutionStateStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * Mirrors ShowErrorCommand with a different tag and target method.
     */
    public class ShowErrorWithRetryCommand extends ViewCommand<CheckInView> {
        public final String message;

        ShowErrorWithRetryCommand(String message) {
            super("showErrorWithRetry", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showErrorWithRetry(message);
        }
    }

    /**
     * Keeps all three arguments in public final fields, set once in the constructor.
     */
    public class SwitchToCheckInScreenCommand extends ViewCommand<CheckInView> {
        public final OrganizationCheckInInfo info;
        public final TableNumber tableNumber;
        public final MilaLia visit;

        SwitchToCheckInScreenCommand(OrganizationCheckInInfo info, TableNumber tableNumber, MilaLia visit) {
            super("switchToCheckInScreen", OneExecutionStateStrategy.class);
            this.info = info;
            this.tableNumber = tableNumber;
            this.visit = visit;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.switchToCheckInScreen(info, tableNumber, visit);
        }
    }

    /**
     * apply passes the stored CheckParams unchanged to switchToCheckScreen.
     */
    public class SwitchToCheckScreenCommand extends ViewCommand<CheckInView> {
        public final CheckParams check;

        SwitchToCheckScreenCommand(CheckParams check) {
            super("switchToCheckScreen", OneExecutionStateStrategy.class);
            this.check = check;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.switchToCheckScreen(check);
        }
    }

    /**
     * Has no fields; apply simply calls switchToLoginScreen on the given view.
     */
    public class SwitchToLoginScreenCommand extends ViewCommand<CheckInView> {
        SwitchToLoginScreenCommand() {
            super("switchToLoginScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.switchToLoginScreen();
        }
    }

    /**
     * Replays switchToSplitOrderScreen with the SplitOrderParams captured at creation.
     */
    public class SwitchToSplitOrderScreenCommand extends ViewCommand<CheckInView> {
        public final SplitOrderParams splitOrder;

        SwitchToSplitOrderScreenCommand(SplitOrderParams splitOrder) {
            super("switchToSplitOrderScreen", OneExecutionStateStrategy.class);
            this.splitOrder = splitOrder;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.switchToSplitOrderScreen(splitOrder);
        }
    }
}
