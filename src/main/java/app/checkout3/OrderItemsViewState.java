/*
 * Moxy view state for the order items list: each showItems call is queued as a command and then
 * forwarded to every attached view.
 */
package app.checkout3;

import app.checkin4.CheckInScreenState;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Records showItems calls so a view that attaches later is given the current state.
 */
public class OrderItemsViewState extends MvpViewState<OrderItemsView> implements OrderItemsView {
    @Override
    public void showItems(CheckInScreenState initArgs) {
        ShowItemsCommand command = new ShowItemsCommand(initArgs);
        this.mViewCommands.beforeApply(command);

        // With no view attached the state stays stored for replay, and afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for (Object view : this.mViews) {
            ((OrderItemsView) view).showItems(initArgs);
        }

        // afterApply leaves the command in place under AddToEndSingleStrategy, so the latest state
        // is replayed on each attach.
        this.mViewCommands.afterApply(command);
    }

    /**
     * Only the newest ShowItemsCommand is stored: calling showItems with state A and then B leaves
     * B, so a view attaching later sees only B.
     */
    public class ShowItemsCommand extends ViewCommand<OrderItemsView> {
        public final CheckInScreenState state;

        ShowItemsCommand(CheckInScreenState state) {
            // Tagged "applyState" rather than the method name, with its own strategy class.
            super("applyState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(OrderItemsView mvpView) {
            mvpView.showItems(this.state);
        }
    }
}
