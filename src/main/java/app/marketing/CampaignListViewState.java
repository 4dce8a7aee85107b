/*
 * All four calls follow one pattern: build a command holding the arguments, record it, forward the
 * call to each attached view, then call afterApply. The strategy passed in each command's
 * constructor decides what the queue keeps and replays.
 */
package app.marketing;

import android.location.Location;

import com.redmadrobot.evnovel.model.AdapterItem;
import com.redmadrobot.evnovel.model.app.OrganizationInfo;

import java.util.List;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * View state for the organization list; calls are recorded as commands for replay to later views
 * and forwarded to current ones.
 */
public class CampaignListViewState extends MvpViewState<CampaignListView> implements CampaignListView {
	@Override
	public void showNearbyOrganizations(Location location) {
		final UpdateLocationCommand command = new UpdateLocationCommand(location);
		// Recorded first so a view attached later still gets the location.
		mViewCommands.beforeApply(command);

		// Returning here leaves the command queued and skips the step after the loop.
		if (hasNotView()) return;
		for (CampaignListView view : mViews) {
			view.showNearbyOrganizations(location);
		}

		// AddToEndSingle and AddToEnd strategies do nothing in afterApply, so for this view state
		// the queue is settled entirely in beforeApply.
		mViewCommands.afterApply(command);
	}

	@Override
	public void showContent(List<AdapterItem<OrganizationInfo>> list) {
		final ShowContentCommand command = new ShowContentCommand(list);
		mViewCommands.beforeApply(command);

		if (hasNotView()) return;
		for (CampaignListView view : mViews) {
			view.showContent(list);
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showLoading() {
		final ShowLoadingCommand command = new ShowLoadingCommand();
		mViewCommands.beforeApply(command);

		if (hasNotView()) return;
		for (CampaignListView view : mViews) {
			view.showLoading();
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showStub() {
		final ShowStubCommand command = new ShowStubCommand();
		mViewCommands.beforeApply(command);

		if (hasNotView()) return;
		for (CampaignListView view : mViews) {
			view.showStub();
		}

		mViewCommands.afterApply(command);
	}

	/**
	 * Replacement is by command class only. showLoading, then showContent, then showLoading leaves
	 * [content, loading], so a view attaching later sees the content and then ends on the loading
	 * state.
	 */
	public class ShowContentCommand extends ViewCommand<CampaignListView> {
		/**
		 * Holds the caller's list reference, not a copy. A replay shows whatever the list contains
		 * at replay time.
		 */
		public final List<AdapterItem<OrganizationInfo>> items;

		ShowContentCommand(List<AdapterItem<OrganizationInfo>> items) {
			// Content, loading and stub share the screen-state strategy, which governs how these
			// mutually exclusive states are replayed.
			super("showContent", AddToEndSingleStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(CampaignListView campaignListView) {
			campaignListView.showContent(items);
		}
	}

	public class ShowLoadingCommand extends ViewCommand<CampaignListView> {
		ShowLoadingCommand() {
			super("showLoading", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(CampaignListView campaignListView) {
			campaignListView.showLoading();
		}
	}

	public class ShowStubCommand extends ViewCommand<CampaignListView> {
		ShowStubCommand() {
			super("showStub", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(CampaignListView campaignListView) {
			campaignListView.showStub();
		}
	}

	/**
	 * Nothing removes these commands. Three updates made before any view attaches are replayed as
	 * three calls, oldest first, to every later view.
	 */
	public class UpdateLocationCommand extends ViewCommand<CampaignListView> {
		public final Location location;

		UpdateLocationCommand(Location location) {
			// Append strategy keeps every location update in the replay history instead of
			// replacing earlier ones.
			super("showNearbyOrganizations", AddToEndStrategy.class);
			this.location = location;
		}

		@Override
		public void apply(CampaignListView campaignListView) {
			campaignListView.showNearbyOrganizations(location);
		}
	}
}
