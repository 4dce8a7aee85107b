/*
 * Records ItemListView calls as commands and forwards them to attached views, each of the seven
 * methods following the same beforeApply, per-view call, afterApply sequence. The commands for
 * showItem, showProgress, hideProgress, showError and close use AddToEndStrategy and stay queued
 * for views that attach later, while showRetry and showEmptyState use OneExecutionStateStrategy
 * and are delivered once.
 */
package app.schedule.view;

import app.reservation.ReservationFinishData;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class OrganizationViewState extends MvpViewState<ItemListView> implements ItemListView {
    public OrganizationViewState() {
    }

    public void showItem(ReservationFinishData item) {
        OrganizationViewState.ShowItemCommand command = new OrganizationViewState.ShowItemCommand(item);
        // beforeApply runs before the no-view return, so it happens even when no view is attached; in that
        // case afterApply is never reached for this command.
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<ItemListView> i = this.mViews.iterator();

        while(i.hasNext()) {
            ItemListView view = (ItemListView)i.next();
            view.showItem(item);
        }

        // afterApply runs only after all attached views have received showItem.
        this.mViewCommands.afterApply(command);
    }

    /**
     * The command has no arguments; views with no queue history get showEmptyState a single time.
     */
    public void showEmptyState() {
        OrganizationViewState.ShowEmptyStateCommand command = new OrganizationViewState.ShowEmptyStateCommand();
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<ItemListView> i = this.mViews.iterator();

        while(i.hasNext()) {
            ItemListView view = (ItemListView)i.next();
            view.showEmptyState();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Because progress commands are added to the end of the queue, a view attached later gets
     * showProgress and any queued hideProgress in the order they were called.
     */
    public void showProgress() {
        OrganizationViewState.ShowProgressCommand command = new OrganizationViewState.ShowProgressCommand();
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<ItemListView> i = this.mViews.iterator();

        while(i.hasNext()) {
            ItemListView view = (ItemListView)i.next();
            view.showProgress();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Close is queued with AddToEndStrategy, so a view attached after close was called still
     * receives close.
     */
    public void close() {
        OrganizationViewState.CloseCommand command = new OrganizationViewState.CloseCommand();
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<ItemListView> i = this.mViews.iterator();

        while(i.hasNext()) {
            ItemListView view = (ItemListView)i.next();
            view.close();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * The command built here is ShowRetryCommand; its apply calls showRetry, so
     * replay matches this method.
     */
    public void showRetry() {
        OrganizationViewState.ShowRetryCommand command = new OrganizationViewState.ShowRetryCommand();
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<ItemListView> i = this.mViews.iterator();

        while(i.hasNext()) {
            ItemListView view = (ItemListView)i.next();
            view.showRetry();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * hideProgress travels as HideProgressCommand, whose apply calls hideProgress.
     */
    public void hideProgress() {
        OrganizationViewState.HideProgressCommand command = new OrganizationViewState.HideProgressCommand();
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<ItemListView> i = this.mViews.iterator();

        while(i.hasNext()) {
            ItemListView view = (ItemListView)i.next();
            view.hideProgress();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * The message is stored in ShowErrorCommand and passed to each view as given; null is not
     * checked.
     */
    public void showError(String message) {
        OrganizationViewState.ShowErrorCommand command = new OrganizationViewState.ShowErrorCommand(message);
        this.mViewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        java.util.Iterator<ItemListView> i = this.mViews.iterator();

        while(i.hasNext()) {
            ItemListView view = (ItemListView)i.next();
            // Each view receives the same String reference that the command keeps.
            view.showError(message);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Tagged showReservationSuccess with OneExecutionStateStrategy, unlike the AddToEndStrategy
     * commands below; apply calls showRetry.
     */
    public class ShowRetryCommand extends ViewCommand<ItemListView> {
        ShowRetryCommand() {
            super("showReservationSuccess", OneExecutionStateStrategy.class);
        }

        public void apply(ItemListView mvpView) {
            mvpView.showRetry();
        }
    }

    /**
     * Tagged showReservationStart with OneExecutionStateStrategy; apply calls showEmptyState.
     */
    public class ShowEmptyStateCommand extends ViewCommand<ItemListView> {
        ShowEmptyStateCommand() {
            super("showReservationStart", OneExecutionStateStrategy.class);
        }

        public void apply(ItemListView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class CloseCommand extends ViewCommand<ItemListView> {
        CloseCommand() {
            // Tagged close with AddToEndStrategy; it carries no data, and apply only calls close.
            super("close", AddToEndStrategy.class);
        }

        public void apply(ItemListView mvpView) {
            mvpView.close();
        }
    }

    public class HideProgressCommand extends ViewCommand<ItemListView> {
        HideProgressCommand() {
            // Tagged showReservationFailedError with AddToEndStrategy; the tag does not need to
            // match the method that apply calls.
            super("showReservationFailedError", AddToEndStrategy.class);
        }

        public void apply(ItemListView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ItemListView> {
        public final String message;

        ShowErrorCommand(String message) {
            // Tagged showError with AddToEndStrategy, so every error sent stays queued and is
            // replayed in order.
            super("showError", AddToEndStrategy.class);
            this.message = message;
        }

        public void apply(ItemListView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<ItemListView> {
        ShowProgressCommand() {
            // Tagged showProgress with AddToEndStrategy; apply calls showProgress with no
            // arguments.
            super("showProgress", AddToEndStrategy.class);
        }

        public void apply(ItemListView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowItemCommand extends ViewCommand<ItemListView> {
        public final ReservationFinishData data;

        ShowItemCommand(ReservationFinishData data) {
            // Tagged showData with AddToEndStrategy; the ReservationFinishData reference is kept,
            // not copied, and handed to each view on apply.
            super("showData", AddToEndStrategy.class);
            this.data = data;
        }

        public void apply(ItemListView mvpView) {
            mvpView.showItem(this.data);
        }
    }
}
