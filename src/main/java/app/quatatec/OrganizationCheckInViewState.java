package app.quatatec;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * Queues every CheckInView call as a command so attached views, and views that attach later, see
 * the same state.
 */
public class OrganizationCheckInViewState extends MvpViewState<CheckInView> implements CheckInView {

    @Override
    public void showPreorderMenu(String guid) {
        // Every method follows the same order: beforeApply records the command even with no view
        // attached, then the command goes to each view, then afterApply runs. Returning early
        // skips only the dispatch and afterApply.
        SwitchToPreorderCommand command = new SwitchToPreorderCommand(guid);
        mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CheckInView view : mViews) {
            view.showPreorderMenu(guid);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setCheckInEnabled(boolean enabled) {
        UpdateViewsCommand command = new UpdateViewsCommand(enabled);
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
        BindDistanceCommand command = new BindDistanceCommand(meters);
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
        BindAddressCommand command = new BindAddressCommand(configurableName);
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
        // This command's name does not match its method; it carries the address and calls
        // showAddress.
        SwitchToOrganizationInfoCommand command = new SwitchToOrganizationInfoCommand(address);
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
        // Calls showInfo; the command name refers to check-in rather than to info.
        SwitchToCheckInCommand command = new SwitchToCheckInCommand(info);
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
        // Despite the command name, this only passes the message to showMessage.
        SwitchToDeliveryCommand command = new SwitchToDeliveryCommand(message);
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
     * Calls showName even though its tag is "bindAddress".
     */
    public class BindAddressCommand extends ViewCommand<CheckInView> {

        public final String value;

        BindAddressCommand(String value) {
            // AddToEndStrategy keeps every call in the queue, so repeated name updates are all
            // replayed in order.
            super("bindAddress", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showName(this.value);
        }
    }

    public class BindDistanceCommand extends ViewCommand<CheckInView> {

        public final double value;

        BindDistanceCommand(double value) {
            super("bindDistance", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showDistance(this.value);
        }
    }

    public class UpdateViewsCommand extends ViewCommand<CheckInView> {

        public final boolean value;

        UpdateViewsCommand(boolean value) {
            // Each enable or disable call is kept, and the last one replayed decides the final
            // state.
            super("updateViews", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.setCheckInEnabled(this.value);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command with this tag, so a new preorder switch
     * replaces the previous one.
     */
    public class SwitchToPreorderCommand extends ViewCommand<CheckInView> {

        public final String value;

        SwitchToPreorderCommand(String value) {
            // The tag is matched as an exact string, so it has to stay the same for the
            // single-strategy replacement to work.
            super("switchToPreoder", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showPreorderMenu(this.value);
        }
    }

    public class SwitchToOrganizationInfoCommand extends ViewCommand<CheckInView> {

        public final String value;

        SwitchToOrganizationInfoCommand(String value) {
            super("switchToOrganizationInfo", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showAddress(this.value);
        }
    }

    public class SwitchToDeliveryCommand extends ViewCommand<CheckInView> {

        public final String value;

        SwitchToDeliveryCommand(String value) {
            super("switchToDelivery", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showMessage(this.value);
        }
    }

    /**
     * Only the latest info object is kept for replay; older ones are dropped.
     */
    public class SwitchToCheckInCommand extends ViewCommand<CheckInView> {

        public final OrganizationCheckInInfo value;

        SwitchToCheckInCommand(OrganizationCheckInInfo value) {
            super("switchToCheckIn", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CheckInView mvpView) {
            mvpView.showInfo(this.value);
        }
    }
}
