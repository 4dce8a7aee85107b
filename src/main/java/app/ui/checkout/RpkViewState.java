/*
 * Serves as the view state that PayRpkPresenter's provider hands out. Each of its four calls
 * becomes a command that is queued, delivered to every attached view, then passed to afterApply.
 * showStub, showLoading and showContent each keep their latest instance under
 * AddToEndSingleStrategy and replay together in call order. notifyToRefreshRpk is dropped after
 * delivery.
 */
package app.ui.checkout;

import app.checkin4.BarcodeContent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.Iterator;

/**
 * Records RpkView commands for replay and forwards each call to the views attached now; a call
 * made with no view attached is only queued.
 */
public class RpkViewState extends MvpViewState<RpkView> implements RpkView {

    public void notifyToRefreshRpk() {
        RpkViewState.NotifyToRefreshRpkCommand notifyToRefreshRpkCommand = new RpkViewState.NotifyToRefreshRpkCommand();
        // Refresh uses OneExecutionStateStrategy, while the other three commands here use AddToEndSingleStrategy,
        // so refresh is handled as a one-off action.
        this.mViewCommands.beforeApply(notifyToRefreshRpkCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                RpkView rpkView = (RpkView)iterator.next();
                rpkView.notifyToRefreshRpk();
            }

            // afterApply removes the refresh command here, so a view that reattaches later does
            // not refresh again; with no view attached, the refresh waits in the queue.
            this.mViewCommands.afterApply(notifyToRefreshRpkCommand);
        }
    }

    public void showContent(BarcodeContent content) {
        RpkViewState.ShowContentCommand showContentCommand = new RpkViewState.ShowContentCommand(content);
        // The content reference is kept in the command, so views that attach later receive the
        // same object.
        this.mViewCommands.beforeApply(showContentCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                RpkView rpkView = (RpkView)iterator.next();
                rpkView.showContent(content);
            }

            this.mViewCommands.afterApply(showContentCommand);
        }
    }

    /**
     * The three state commands are distinct kinds. After showLoading, showContent(a), showLoading,
     * the queue holds showContent(a) then showLoading, so replay applies content a first and ends
     * on loading.
     */
    public void showLoading() {
        RpkViewState.ShowLoadingCommand showLoadingCommand = new RpkViewState.ShowLoadingCommand();
        this.mViewCommands.beforeApply(showLoadingCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                RpkView rpkView = (RpkView)iterator.next();
                rpkView.showLoading();
            }

            this.mViewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * Calling showStub does not clear a queued content or loading command; a reattaching view
     * receives them all, ending with whichever came last.
     */
    public void showStub() {
        RpkViewState.ShowStubCommand showStubCommand = new RpkViewState.ShowStubCommand();
        this.mViewCommands.beforeApply(showStubCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                RpkView rpkView = (RpkView)iterator.next();
                rpkView.showStub();
            }

            this.mViewCommands.afterApply(showStubCommand);
        }
    }

    public class ShowStubCommand extends ViewCommand<RpkView> {
        ShowStubCommand() {
            // showStub, showLoading and showContent share AddToEndSingleStrategy, so their order of
            // replay depends on that strategy.
            super("showStub", AddToEndSingleStrategy.class);
        }

        public void apply(RpkView mvpView) {
            mvpView.showStub();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RpkView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        public void apply(RpkView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<RpkView> {
        /**
         * Public and final: fixed at construction, so every replay passes the same BarcodeContent.
         */
        public final BarcodeContent content;

        ShowContentCommand(BarcodeContent content) {
            // A second showContent replaces the first in the queue, so only the latest barcode
            // content is replayed.
            super("showContent", AddToEndSingleStrategy.class);
            this.content = content;
        }

        public void apply(RpkView mvpView) {
            mvpView.showContent(this.content);
        }
    }

    /**
     * Carries no arguments, so queued refreshes are indistinguishable; each one is applied once on
     * attach.
     */
    public class NotifyToRefreshRpkCommand extends ViewCommand<RpkView> {
        NotifyToRefreshRpkCommand() {
            super("notifyToRefreshRpk", OneExecutionStateStrategy.class);
        }

        public void apply(RpkView mvpView) {
            mvpView.notifyToRefreshRpk();
        }
    }
}
