/*
 * Each of the six calls builds its command, records it, forwards the command's stored argument to
 * each attached view, and only then calls afterApply. No command here uses the one-execution
 * strategy. Intent and close keep only their latest instance. Organization, list, loading and stub
 * commands accumulate in the queue and are all replayed, in call order, to each view that
 * attaches.
 */
package app.nearby;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.redmadrobot.plazius.model.app.NearbyPlacesListItem;
import com.redmadrobot.evnovel.model.app.OrganizationInfo;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Iterator;
import java.util.List;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/**
 * View state that records each view call as a command, so views attached later can be replayed,
 * and forwards it to the views attached now.
 */
public class NearbyPlacesViewState extends MvpViewState<NearbyPlacesView> implements NearbyPlacesView {

    /**
     * Because nothing removes the kept instance after it runs, the latest intent is replayed to
     * every view that attaches later, not just the first one.
     */
    public class OpenIntentCommand extends ViewCommand<NearbyPlacesView> {
        public final Intent intent;

        OpenIntentCommand(Intent intent) {
            // With the add-to-end-single strategy, the queue keeps only the latest command of this
            // kind.
            super("selectAction", AddToEndSingleStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(NearbyPlacesView mvpView) {
            mvpView.openIntent(this.intent);
        }
    }


    @Override
    public void openIntent(Intent intent) {
        OpenIntentCommand command = new OpenIntentCommand(intent);
        // The command is recorded before the no-view check, so it reaches views attached later.
        this.mViewCommands.beforeApply(command);
        // hasNotView is true when the view collection is empty or unset; in both cases the command
        // stays recorded.
        if (hasNotView()) {
            return;
        }
        // Passes the command's own field, so the live call and a replay get the same argument.
        Iterator<NearbyPlacesView> it = this.mViews.iterator();
        while (it.hasNext()) {
            (it.next()).openIntent(command.intent);
        }
        // Runs after the views have been called, telling the queue the command was applied.
        this.mViewCommands.afterApply(command);
    }

    /**
     * Nothing removes these commands. Three showOrganization calls make three queued commands, and
     * each later view receives all three, in order.
     */
    public class ShowOrganizationCommand extends ViewCommand<NearbyPlacesView> {
        public final OrganizationInfo organization;

        ShowOrganizationCommand(OrganizationInfo organizationInfo) {
            // The strategy set here decides how the queue keeps repeated showData commands.
            super("showData", AddToEndStrategy.class);
            this.organization = organizationInfo;
        }

        @Override
        public void apply(NearbyPlacesView mvpView) {
            mvpView.showOrganization(this.organization);
        }
    }


    @Override
    public void showOrganization(OrganizationInfo organizationInfo) {
        ShowOrganizationCommand command = new ShowOrganizationCommand(organizationInfo);
        this.mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<NearbyPlacesView> it = this.mViews.iterator();
        while (it.hasNext()) {
            (it.next()).showOrganization(command.organization);
        }
        // AddToEnd and AddToEndSingle leave the queue unchanged in afterApply, so here the queue's
        // content is fixed by beforeApply alone.
        this.mViewCommands.afterApply(command);
    }

    public class ShowNearbyPlacesCommand extends ViewCommand<NearbyPlacesView> {
        public final List<NearbyPlacesListItem> organizations;

        ShowNearbyPlacesCommand(List<NearbyPlacesListItem> list) {
            // Each list is added to the end of the queue, so several lists can be replayed in
            // order.
            super("showOrganizationsList", AddToEndStrategy.class);
            // Holds the caller's list reference, not a copy.
            this.organizations = list;
        }

        @Override
        public void apply(NearbyPlacesView mvpView) {
            mvpView.showNearbyPlaces(this.organizations);
        }
    }


    @Override
    public void showNearbyPlaces(List<NearbyPlacesListItem> list) {
        ShowNearbyPlacesCommand command = new ShowNearbyPlacesCommand(list);
        // Recording comes before the view check; without it a later view would miss the list.
        this.mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<NearbyPlacesView> it = this.mViews.iterator();
        while (it.hasNext()) {
            (it.next()).showNearbyPlaces(command.organizations);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * It stays queued after running, so every later attach replays the close.
     */
    public class CloseCommand extends ViewCommand<NearbyPlacesView> {
        CloseCommand() {
            // Only the latest close is kept for replay, so a returning view closes once.
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NearbyPlacesView mvpView) {
            mvpView.close();
        }
    }


    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        // Recorded even with no view attached, so a later view is still closed.
        this.mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<NearbyPlacesView> it = this.mViews.iterator();
        while (it.hasNext()) {
            (it.next()).close();
        }
        this.mViewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<NearbyPlacesView> {
        ShowLoadingCommand() {
            // Add-to-end keeps every loading command, so replays can repeat it.
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(NearbyPlacesView mvpView) {
            mvpView.showLoading();
        }
    }


    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<NearbyPlacesView> it = this.mViews.iterator();
        while (it.hasNext()) {
            it.next().showLoading();
        }
        this.mViewCommands.afterApply(command);

    }

    @Override
    public void showStub() {
        // Like the other calls: record the command, notify the attached views, then report it
        // applied.
        ShowStubCommand command = new ShowStubCommand();
        this.mViewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<NearbyPlacesView> it = this.mViews.iterator();
        while (it.hasNext()) {
            it.next().showStub();
        }
        // Skipped when no view is attached, which leaves the command pending for replay.
        this.mViewCommands.afterApply(command);

    }

    /**
     * Every stub is queued. showLoading followed by two showStub calls leaves loading, stub, stub,
     * which are replayed to a new view in that order.
     */
    public class ShowStubCommand extends ViewCommand<NearbyPlacesView> {
        ShowStubCommand() {
            super("showStub", AddToEndStrategy.class);
        }

        @Override
        public void apply(NearbyPlacesView mvpView) {
            mvpView.showStub();
        }
    }


}
