/*
 * Records each OrderView call as a queued command and forwards it to every attached view, so a
 * view that attaches later or is recreated can be brought up to date by replaying the queue. Each
 * public method follows one pattern: build a command object holding the arguments, let
 * mViewCommands apply the command's strategy to the stored queue, return early when no view is
 * attached, otherwise call the same method on each view in mViews, then call afterApply. Each
 * inner command class carries a tag, a strategy class and the arguments, and its apply repeats the
 * call on one view during replay.
 */
package app.checkout3;

import app.checkout2.CheckParams;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import app.checkin4.OrderUpdatingState;
import app.order.params.SplitOrderParams;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Acts as an OrderView itself, so callers hold this object instead of a real view; mViews and
 * mViewCommands come from MvpViewState and are shared by every method below.
 */
public class CheckoutViewState extends MvpViewState<OrderView> implements OrderView{

    @Override
    public void showSplitHint() {
        ShowSplitHintCommand showSplitHintCommand = new ShowSplitHintCommand();
        // Recording happens before the view check, so a call made while no view is attached is
        // still stored and reaches the next view that attaches; moving this line below the early
        // return would drop such calls.
        mViewCommands.beforeApply(showSplitHintCommand);
        // With no attached view, both the live call and afterApply are skipped, and only the
        // stored command remains.
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showSplitHint();
        }
        // afterApply runs only after every attached view has been called, giving the strategy its
        // post-delivery step; it is skipped on the early-return path.
        mViewCommands.afterApply(showSplitHintCommand);
    }

    public class ShowSplitHintCommand extends ViewCommand<OrderView> {

        ShowSplitHintCommand() {
            // AddToEndSingleStrategy drops earlier queued commands of this class and appends this
            // one, so replay shows the hint once no matter how often it was requested.
            super("showSplitHint", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showSplitHint();
        }
    }

    @Override
    public void showOrderItemsWaitingState() {
        ShowOrderItemsWaitingStateCommand showOrderItemsWaitingStateCommand = new ShowOrderItemsWaitingStateCommand();
        mViewCommands.beforeApply(showOrderItemsWaitingStateCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showOrderItemsWaitingState();
        }
        mViewCommands.afterApply(showOrderItemsWaitingStateCommand);
    }

    public class ShowOrderItemsWaitingStateCommand extends ViewCommand<OrderView> {

        ShowOrderItemsWaitingStateCommand() {
            super("showOrderItemsWaitingState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showOrderItemsWaitingState();
        }
    }

    @Override
    public void toggleSwipeRefresh(boolean refreshing) {
        ToggleSwipeRefreshCommand toggleSwipeRefreshCommand = new ToggleSwipeRefreshCommand(refreshing);
        mViewCommands.beforeApply(toggleSwipeRefreshCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.toggleSwipeRefresh(refreshing);
        }
        mViewCommands.afterApply(toggleSwipeRefreshCommand);
    }

    public class ToggleSwipeRefreshCommand extends ViewCommand<OrderView> {
        /**
         * Stored value replayed by apply; for example, toggleSwipeRefresh(true) then
         * toggleSwipeRefresh(false) while detached leaves a single command with refresh false, so
         * the reattached view ends up not refreshing.
         */
        public final boolean refresh;

        ToggleSwipeRefreshCommand(boolean refresh) {
            super("toggleSwipeRefresh", AddToEndSingleStrategy.class);
            this.refresh = refresh;
        }

        @Override
        public void apply(OrderView view) {
            view.toggleSwipeRefresh(refresh);
        }
    }

    @Override
    public void showOrder(OrderUpdatingState order) {
        // The same order object goes both to the stored command and to the live views, so live
        // delivery and later replay see one instance.
        ShowOrderCommand showOrderCommand = new ShowOrderCommand(order);
        mViewCommands.beforeApply(showOrderCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showOrder(order);
        }
        mViewCommands.afterApply(showOrderCommand);
    }

    public class ShowOrderCommand extends ViewCommand<OrderView> {
        /**
         * Only the reference passed to showOrder is stored, so replay hands the view that object
         * in whatever state it is in at replay time.
         */
        public final OrderUpdatingState order;

        ShowOrderCommand(OrderUpdatingState order) {
            super("showOrder", AddToEndSingleStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(OrderView view) {
            view.showOrder(order);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        mViewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showLoading();
        }
        mViewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<OrderView> {

        ShowLoadingCommand() {
            // Unlike the single-instance commands, AddToEndStrategy keeps every call: showLoading,
            // showContent, showLoading leaves three commands, and replay runs them in that order,
            // so the view finishes in the loading state.
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showLoading();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        mViewCommands.beforeApply(showContentCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showContent();
        }
        mViewCommands.afterApply(showContentCommand);
    }

    public class ShowContentCommand extends ViewCommand<OrderView> {

        ShowContentCommand() {
            // Also append-only and paired with showLoading above; each loading/content switch adds
            // one more command, and the last of them decides what a replayed view shows.
            super("showContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showContent();
        }
    }

    @Override
    public void showExitDialog() {
        ShowExitDialogCommand showExitDialogCommand = new ShowExitDialogCommand();
        mViewCommands.beforeApply(showExitDialogCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showExitDialog();
        }
        mViewCommands.afterApply(showExitDialogCommand);
    }

    public class ShowExitDialogCommand extends ViewCommand<OrderView> {

        ShowExitDialogCommand() {
            // Single-instance like most commands here, so the exit dialog is replayed once to a
            // reattached view even if showExitDialog was called repeatedly.
            super("showExitDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showExitDialog();
        }
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        mViewCommands.beforeApply(closeCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.close();
        }
        mViewCommands.afterApply(closeCommand);
    }

    public class CloseCommand extends ViewCommand<OrderView> {

        CloseCommand() {
            // Because close is stored with AddToEndSingleStrategy, a view that attaches after
            // close() was called still receives close during replay.
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.close();
        }
    }

    @Override
    public void showErrorSnack(String msg) {
        ShowErrorSnackCommand showErrorSnackCommand = new ShowErrorSnackCommand(msg);
        mViewCommands.beforeApply(showErrorSnackCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showErrorSnack(msg);
        }
        mViewCommands.afterApply(showErrorSnackCommand);
    }

    public class ShowErrorSnackCommand extends ViewCommand<OrderView> {
        /**
         * Holds the msg argument; a later showErrorSnack call displaces an earlier queued one, so
         * only the newest message is replayed.
         */
        public final String message;

        ShowErrorSnackCommand(String message) {
            super("showErrorSnack", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderView view) {
            view.showErrorSnack(message);
        }
    }

    @Override
    public void showErrorAndExit(String message) {
        ShowErrorAndExitCommand showErrorAndExitCommand = new ShowErrorAndExitCommand(message);
        mViewCommands.beforeApply(showErrorAndExitCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showErrorAndExit(message);
        }
        mViewCommands.afterApply(showErrorAndExitCommand);
    }

    public class ShowErrorAndExitCommand extends ViewCommand<OrderView> {
        public final String message;

        ShowErrorAndExitCommand(String message) {
            // ShowErrorAndExitCommand and ShowErrorDialogCommand are separate classes, so each
            // keeps its own latest entry in the queue and both can be replayed.
            super("showErrorAndExit", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderView view) {
            view.showErrorAndExit(message);
        }
    }

    @Override
    public void showErrorDialog(String message) {
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(message);
        mViewCommands.beforeApply(showErrorDialogCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showErrorDialog(message);
        }
        mViewCommands.afterApply(showErrorDialogCommand);
    }

    public class ShowErrorDialogCommand extends ViewCommand<OrderView> {
        public final String message;

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderView view) {
            view.showErrorDialog(message);
        }
    }

    @Override
    public void switchToSplitOrder(SplitOrderParams splitOrder) {
        // The SplitOrderParams reference is kept in the command, so the switch can be replayed to
        // a view that attaches later.
        SwitchToSplitOrderCommand switchToSplitOrderCommand = new SwitchToSplitOrderCommand(splitOrder);
        mViewCommands.beforeApply(switchToSplitOrderCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.switchToSplitOrder(splitOrder);
        }
        mViewCommands.afterApply(switchToSplitOrderCommand);
    }

    public class SwitchToSplitOrderCommand extends ViewCommand<OrderView> {
        public final SplitOrderParams splitOrder;

        SwitchToSplitOrderCommand(SplitOrderParams splitOrder) {
            super("switchToSplitOrder", AddToEndSingleStrategy.class);
            this.splitOrder = splitOrder;
        }

        @Override
        public void apply(OrderView view) {
            view.switchToSplitOrder(splitOrder);
        }
    }

    @Override
    public void showCheckScreen(CheckParams checkScreen) {
        // The CheckParams argument goes to every live view and is kept in the command for replay;
        // a newer showCheckScreen call displaces the stored one.
        ShowCheckScreenCommand showCheckScreenCommand = new ShowCheckScreenCommand(checkScreen);
        mViewCommands.beforeApply(showCheckScreenCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showCheckScreen(checkScreen);
        }
        mViewCommands.afterApply(showCheckScreenCommand);
    }

    public class ShowCheckScreenCommand extends ViewCommand<OrderView> {
        public final CheckParams checkScreen;

        ShowCheckScreenCommand(CheckParams checkScreen) {
            super("showCheckScreen", AddToEndSingleStrategy.class);
            this.checkScreen = checkScreen;
        }

        @Override
        public void apply(OrderView view) {
            view.showCheckScreen(checkScreen);
        }
    }

    @Override
    public void showConfirmPaymentDialog() {
        // Takes no arguments, so the command carries only its tag and strategy.
        ShowConfirmPaymentDialogCommand showConfirmPaymentDialogCommand = new ShowConfirmPaymentDialogCommand();
        mViewCommands.beforeApply(showConfirmPaymentDialogCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showConfirmPaymentDialog();
        }
        mViewCommands.afterApply(showConfirmPaymentDialogCommand);
    }

    public class ShowConfirmPaymentDialogCommand extends ViewCommand<OrderView> {

        ShowConfirmPaymentDialogCommand() {
            super("showConfirmPaymentDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showConfirmPaymentDialog();
        }
    }

    @Override
    public void showEmailDialog(String emailTitle, String emailSubject, String emailBody) {
        ShowEmailDialogCommand showEmailDialogCommand = new ShowEmailDialogCommand(emailTitle, emailSubject, emailBody);
        mViewCommands.beforeApply(showEmailDialogCommand);
        if (hasNotView()) return;
        for (OrderView view : mViews) {
            view.showEmailDialog(emailTitle, emailSubject, emailBody);
        }
        mViewCommands.afterApply(showEmailDialogCommand);
    }

    public class ShowEmailDialogCommand extends ViewCommand<OrderView> {
        /**
         * Field email holds the emailTitle argument, subject holds emailSubject and body holds
         * emailBody; apply passes them back in that same order.
         */
        public final String email;
        public final String subject;
        public final String body;

        ShowEmailDialogCommand(String email, String subject, String body) {
            super("showEmailDialog", AddToEndSingleStrategy.class);
            this.email = email;
            this.subject = subject;
            this.body = body;
        }

        @Override
        public void apply(OrderView view) {
            view.showEmailDialog(email, subject, body);
        }
    }
}
