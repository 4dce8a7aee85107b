/*
 * Moxy view state for the table order screen: each TableOrderView call is stored as a command,
 * forwarded to every attached view, then passed to afterApply. Every command here uses
 * AddToEndSingleStrategy, so nothing is removed after delivery. The newest command of each class
 * stays queued and is applied again to each view that attaches later. That holds for close, both
 * error dialogs, the snackbar and all three screen switches as well as the refresh flag.
 */
package app.checkout3;

import app.checkout2.CheckParams;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import checkin5.OrderUpdatingParams;
import app.order.params.SplitOrderParams;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Command-recording state for TableOrderView, with the same store, check, forward and notify order
 * as the checkout view state. Its command classes share names with those in CheckoutViewState but
 * are separate inner classes with their own tags and strategies.
 */
public class TableOrderViewState extends MvpViewState<TableOrderView> implements TableOrderView {

    @Override
    public void toggleSwipeRefresh(boolean refreshing) {
        ToggleSwipeRefreshCommand toggleSwipeRefreshCommand = new ToggleSwipeRefreshCommand(refreshing);
        // The command is stored before the attached-view check, so the refresh flag survives while
        // no view is attached and is replayed when one appears.
        mViewCommands.beforeApply(toggleSwipeRefreshCommand);
        if (hasNotView()) return;

        for (TableOrderView view : mViews) {
            view.toggleSwipeRefresh(refreshing);
        }

        // Under AddToEndSingleStrategy afterApply keeps the command, so the flag stays stored for
        // replay.
        mViewCommands.afterApply(toggleSwipeRefreshCommand);
    }

    /**
     * Only the newest flag survives: toggleSwipeRefresh(true) followed by
     * toggleSwipeRefresh(false) leaves one command with refresh false, so a reattached view stops
     * the indicator.
     */
    public class ToggleSwipeRefreshCommand extends ViewCommand<TableOrderView> {
        public final boolean refresh;

        ToggleSwipeRefreshCommand(boolean refresh) {
            super("toggleSwipeRefresh", AddToEndSingleStrategy.class);
            this.refresh = refresh;
        }

        @Override
        public void apply(TableOrderView view) {
            view.toggleSwipeRefresh(refresh);
        }
    }

    @Override
    public void showErrorTableDialog(String message) {
        ShowErrorTableDialogCommand showErrorTableDialogCommand = new ShowErrorTableDialogCommand(message);
        // This command uses a separate tag from showErrorDialog, so the two dialogs are stored as
        // different kinds.
        mViewCommands.beforeApply(showErrorTableDialogCommand);
        if (hasNotView()) return;
        for (TableOrderView view : mViews) {
            view.showErrorTableDialog(message);
        }
        // The dialog command stays queued after delivery, so a view that attaches later shows the
        // same dialog again.
        mViewCommands.afterApply(showErrorTableDialogCommand);
    }

    /**
     * Holds the message shown by showErrorTableDialog; a newer call replaces it in the queue.
     */
    public class ShowErrorTableDialogCommand extends ViewCommand<TableOrderView> {
        public final String message;

        ShowErrorTableDialogCommand(String message) {
            super("showErrorTableDialog", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TableOrderView view) {
            view.showErrorTableDialog(message);
        }
    }

    @Override
    public void showErrorDialog(String message) {
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(message);
        mViewCommands.beforeApply(showErrorDialogCommand);
        if (hasNotView()) return;
        for (TableOrderView view : mViews) {
            view.showErrorDialog(message);
        }
        // Kept like the table dialog; the two never replace each other because their command
        // classes differ.
        mViewCommands.afterApply(showErrorDialogCommand);
    }

    public class ShowErrorDialogCommand extends ViewCommand<TableOrderView> {
        public final String message;

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TableOrderView view) {
            view.showErrorDialog(message);
        }
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        // Here close is queued like the state commands, not one-shot as in OrderInfoViewState, so
        // the stored close is applied again to a view that attaches later.
        mViewCommands.beforeApply(closeCommand);
        if (hasNotView()) return;
        for (TableOrderView view : mViews) {
            view.close();
        }
        mViewCommands.afterApply(closeCommand);
    }

    /**
     * Has no fields; under AddToEndSingleStrategy at most one CloseCommand is stored.
     */
    public class CloseCommand extends ViewCommand<TableOrderView> {

        CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TableOrderView view) {
            view.close();
        }
    }

    @Override
    public void showErrorSnack(String msg) {
        ShowErrorSnackCommand showErrorSnackCommand = new ShowErrorSnackCommand(msg);
        // The newest snackbar message replaces any earlier stored one and is shown again on
        // reattach.
        mViewCommands.beforeApply(showErrorSnackCommand);
        if (hasNotView()) return;
        for (TableOrderView view : mViews) {
            view.showErrorSnack(msg);
        }
        mViewCommands.afterApply(showErrorSnackCommand);
    }

    /**
     * Field message holds the msg argument of showErrorSnack.
     */
    public class ShowErrorSnackCommand extends ViewCommand<TableOrderView> {
        public final String message;

        ShowErrorSnackCommand(String message) {
            super("showErrorSnack", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TableOrderView view) {
            view.showErrorSnack(message);
        }
    }

    @Override
    public void switchToOrderScreen(OrderUpdatingParams orderScreen) {
        SwitchToOrderScreenCommand switchToOrderScreenCommand = new SwitchToOrderScreenCommand(orderScreen);
        // The navigation commands share AddToEndSingleStrategy with the other calls but each has
        // its own tag. The strategy therefore handles each target screen separately, not as one
        // "current screen" slot.
        mViewCommands.beforeApply(switchToOrderScreenCommand);
        if (hasNotView()) return;
        for (TableOrderView view : mViews) {
            view.switchToOrderScreen(orderScreen);
        }
        // The order-screen switch is kept after delivery, so each reattached view receives it
        // again.
        mViewCommands.afterApply(switchToOrderScreenCommand);
    }

    /**
     * A second switchToOrderScreen replaces the first, so only the latest orderScreen parameters
     * are replayed.
     */
    public class SwitchToOrderScreenCommand extends ViewCommand<TableOrderView> {
        public final OrderUpdatingParams orderScreen;

        SwitchToOrderScreenCommand(OrderUpdatingParams orderScreen) {
            super("switchToOrderScreen", AddToEndSingleStrategy.class);
            this.orderScreen = orderScreen;
        }

        @Override
        public void apply(TableOrderView view) {
            view.switchToOrderScreen(orderScreen);
        }
    }

    @Override
    public void switchToCheckScreen(CheckParams checkScreen) {
        SwitchToCheckScreenCommand switchToCheckScreenCommand = new SwitchToCheckScreenCommand(checkScreen);
        // Stored under its own command class, so a queued order-screen switch and a check-screen
        // switch can both be present and replay in the order they were last called.
        mViewCommands.beforeApply(switchToCheckScreenCommand);
        if (hasNotView()) return;
        for (TableOrderView view : mViews) {
            view.switchToCheckScreen(checkScreen);
        }
        mViewCommands.afterApply(switchToCheckScreenCommand);
    }

    /**
     * Holds the CheckParams for switchToCheckScreen; the next such call replaces it.
     */
    public class SwitchToCheckScreenCommand extends ViewCommand<TableOrderView> {
        public final CheckParams checkScreen;

        SwitchToCheckScreenCommand(CheckParams checkScreen) {
            super("switchToCheckScreen", AddToEndSingleStrategy.class);
            this.checkScreen = checkScreen;
        }

        @Override
        public void apply(TableOrderView view) {
            view.switchToCheckScreen(checkScreen);
        }
    }

    @Override
    public void switchToSplitOrderScreen(SplitOrderParams splitOrderParams) {
        // The field holding the parameters is named splitOrderScreen, while the method parameter
        // is splitOrderParams. Both refer to the same value passed through.
        SwitchToSplitOrderScreenCommand switchToSplitOrderScreenCommand = new SwitchToSplitOrderScreenCommand(splitOrderParams);
        mViewCommands.beforeApply(switchToSplitOrderScreenCommand);
        if (hasNotView()) return;
        for (TableOrderView view : mViews) {
            view.switchToSplitOrderScreen(splitOrderParams);
        }
        // The split-order switch also stays queued for replay.
        mViewCommands.afterApply(switchToSplitOrderScreenCommand);
    }

    public class SwitchToSplitOrderScreenCommand extends ViewCommand<TableOrderView> {
        public final SplitOrderParams splitOrderScreen;

        SwitchToSplitOrderScreenCommand(SplitOrderParams splitOrderScreen) {
            super("switchToSplitOrderScreen", AddToEndSingleStrategy.class);
            this.splitOrderScreen = splitOrderScreen;
        }

        @Override
        public void apply(TableOrderView view) {
            view.switchToSplitOrderScreen(splitOrderScreen);
        }
    }

}
