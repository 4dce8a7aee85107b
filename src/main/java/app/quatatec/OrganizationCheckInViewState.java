/*
 * Records every call made on a CheckInView as a command and forwards it to each attached view, so
 * the queued commands can be replayed to a view that attaches later. Each of the seven interface
 * methods wraps its argument in a matching command and hands it to the shared command queue. If no
 * view is attached, the method returns early. Otherwise it calls the same method on every attached
 * view and then lets the queue finish. Each command's strategy decides whether repeated calls pile
 * up or replace one another.
 */
package app.quatatec;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class OrganizationCheckInViewState extends MvpViewState<CheckInView> implements CheckInView {

    @Override
    public void showPreorderMenu(String guid) {
        ShowPreorderMenuCommand command = new ShowPreorderMenuCommand(guid);
        // The command is queued before the view check so it is kept even with nothing attached;
        // placing this after the early return would lose calls made while the screen is detached.
        mViewCommands.beforeApply(command);
        // With no view attached, the command stays queued for replay and afterApply is skipped.
        if (hasNotView()) {
            return;
        }
        for (CheckInView view : mViews) {
            view.showPreorderMenu(guid);
        }
        // Runs only once every attached view has received the call, giving the strategy its
        // post-apply step.
        mViewCommands.afterApply(command);
    }

    @Override
    public void setCheckInEnabled(boolean enabled) {
        SetCheckInEnabledCommand command = new SetCheckInEnabledCommand(enabled);
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckInView view : mViews) {
            view.setCheckInEnabled(enabled);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showDistance(double meters) {
        ShowDistanceCommand command = new ShowDistanceCommand(meters);
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckInView view : mViews) {
            view.showDistance(meters);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showName(String configurableName) {
        ShowNameCommand command = new ShowNameCommand(configurableName);
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckInView view : mViews) {
            view.showName(configurableName);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showAddress(String address) {
        // This command's tag does not match its method; it carries the address and calls
        // showAddress.
        ShowAddressCommand command = new ShowAddressCommand(address);
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckInView view : mViews) {
            view.showAddress(address);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showInfo(OrganizationCheckInInfo info) {
        // Calls showInfo; the command's tag refers to check-in rather than to info.
        ShowInfoCommand command = new ShowInfoCommand(info);
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckInView view : mViews) {
            view.showInfo(info);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // Despite the command's tag, this only passes the message to showMessage.
        ShowMessageCommand command = new ShowMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckInView view : mViews) {
            view.showMessage(message);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * AddToEndStrategy keeps every instance: calling showName("A") then showName("B") while
     * detached queues both, and a view that attaches later replays A and then B.
     */
    public class ShowNameCommand extends ViewCommand<CheckInView> {

        public final String value;

        ShowNameCommand(String value) {
            super("bindAddress", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showName(this.value);
        }
    }

    /**
     * Every distance update is kept, so a newly attached view replays each value in order and ends
     * on the latest one.
     */
    public class ShowDistanceCommand extends ViewCommand<CheckInView> {

        public final double value;

        ShowDistanceCommand(double value) {
            super("bindDistance", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showDistance(this.value);
        }
    }

    /**
     * The enabled flag also accumulates; after setCheckInEnabled(true) and then false, a replay
     * applies true and then false, leaving the control disabled.
     */
    public class SetCheckInEnabledCommand extends ViewCommand<CheckInView> {

        public final boolean value;

        SetCheckInEnabledCommand(boolean value) {
            super("updateViews", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.setCheckInEnabled(this.value);
        }
    }

    /**
     * AddToEndSingleStrategy removes the earlier queued command of this kind before adding the new
     * one: showPreorderMenu("g1") and then ("g2") leaves only g2 to replay.
     */
    public class ShowPreorderMenuCommand extends ViewCommand<CheckInView> {

        public final String value;

        ShowPreorderMenuCommand(String value) {
            super("switchToPreoder", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showPreorderMenu(this.value);
        }
    }

    /**
     * Same single-entry strategy as the preorder command, so only the most recent address is
     * replayed.
     */
    public class ShowAddressCommand extends ViewCommand<CheckInView> {

        public final String value;

        ShowAddressCommand(String value) {
            super("switchToOrganizationInfo", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showAddress(this.value);
        }
    }

    public class ShowMessageCommand extends ViewCommand<CheckInView> {

        public final String value;

        ShowMessageCommand(String value) {
            super("switchToDelivery", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showMessage(this.value);
        }
    }

    /**
     * Stores the info reference it is given, not a copy, and replays that same object.
     */
    public class ShowInfoCommand extends ViewCommand<CheckInView> {

        public final OrganizationCheckInInfo value;

        ShowInfoCommand(OrganizationCheckInInfo value) {
            super("switchToCheckIn", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showInfo(this.value);
        }
    }
}
