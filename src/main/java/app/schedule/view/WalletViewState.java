/*
 * Records the two ItemDetailsView calls, showDetails and close, as commands and forwards each to
 * the attached views, with beforeApply before the view loop and afterApply after it. Both commands
 * use AddToEndStrategy, so each stays in the queue and is replayed to views that attach
 * afterwards.
 */
package app.schedule.view;

import app.reservation.ReservationSuccessData;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

public class WalletViewState extends MvpViewState<ItemDetailsView> implements ItemDetailsView {
    public WalletViewState() {
    }

    public void showDetails(ReservationSuccessData details) {
        WalletViewState.ShowDetailsCommand command = new WalletViewState.ShowDetailsCommand(details);
        // The command is queued before the view check, so details sent with no view attached are
        // still kept for later.
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<ItemDetailsView> i = this.mViews.iterator();

        while(i.hasNext()) {
            ItemDetailsView view = (ItemDetailsView)i.next();
            view.showDetails(details);
        }

        // Skipped when no view is attached, because of the early return above.
        this.mViewCommands.afterApply(command);
    }

    public void close() {
        WalletViewState.CloseCommand command = new WalletViewState.CloseCommand();
        // Same order as showDetails: queue first, then return if there are no views.
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<ItemDetailsView> i = this.mViews.iterator();

        while(i.hasNext()) {
            ItemDetailsView view = (ItemDetailsView)i.next();
            view.close();
        }

        this.mViewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<ItemDetailsView> {
        CloseCommand() {
            // Tagged close with AddToEndStrategy, so a view attached after close still receives
            // it.
            super("close", AddToEndStrategy.class);
        }

        public void apply(ItemDetailsView mvpView) {
            mvpView.close();
        }
    }

    public class ShowDetailsCommand extends ViewCommand<ItemDetailsView> {
        public final ReservationSuccessData data;

        ShowDetailsCommand(ReservationSuccessData data) {
            // Tagged showData with AddToEndStrategy; the same ReservationSuccessData object, not a
            // copy, reaches every view that the command is applied to.
            super("showData", AddToEndStrategy.class);
            this.data = data;
        }

        public void apply(ItemDetailsView mvpView) {
            mvpView.showDetails(this.data);
        }
    }
}
