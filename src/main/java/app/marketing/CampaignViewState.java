/*
 * Moxy view state for MarketingCampaignView2: each view method builds a ViewCommand holding its
 * arguments and registers it with mViewCommands through beforeApply. It then forwards the call to
 * every attached view and finally calls afterApply. The command's strategy decides what is kept
 * for replay to views that attach later. Campaign info, content and button-loading commands use
 * AddToEndStrategy and stay queued. Sharing navigation and errors use OneExecutionStateStrategy,
 * so they run once rather than replaying.
 */
package app.marketing;

import com.redmadrobot.evnovel.model.app.OrganizationInfo;
import com.redmadrobot.plazius.model.app.ShareLink;
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class CampaignViewState extends MvpViewState<MarketingCampaignView2> implements MarketingCampaignView2 {
	@Override
	public void showCampaignInfo(MarketingCampaign marketingCampaign, OrganizationInfo organizationInfo) {
		final BindCampaignInfoCommand command = new BindCampaignInfoCommand(marketingCampaign, organizationInfo);
		mViewCommands.beforeApply(command);

		// With no view attached, the method returns before afterApply, so the command stays as
		// beforeApply left it and is applied once a view attaches.
		if (hasNotView()) return;
		for (MarketingCampaignView2 view : mViews) {
			view.showCampaignInfo(marketingCampaign, organizationInfo);
		}

		// afterApply runs only after every attached view has received the call; for one-execution
		// commands this is where the command leaves the queue.
		mViewCommands.afterApply(command);
	}

	@Override
	public void showCampaignContent() {
		// The command class name differs from the method, but its tag below is
		// "showCampaignContent", matching the forwarded call.
		final BindToolbarCommand command = new BindToolbarCommand();
		mViewCommands.beforeApply(command);

		if (hasNotView()) return;
		for (MarketingCampaignView2 view : mViews) {
			view.showCampaignContent();
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void hideButtonLoading() {
		final HideButtonLoadingCommand command = new HideButtonLoadingCommand();
		mViewCommands.beforeApply(command);

		if (hasNotView()) return;
		for (MarketingCampaignView2 view : mViews) {
			view.hideButtonLoading();
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void navigateToSharing(ShareLink shareLink) {
		final NavigateToSharingCommand command = new NavigateToSharingCommand(shareLink);
		mViewCommands.beforeApply(command);

		if (hasNotView()) return;
		for (MarketingCampaignView2 view : mViews) {
			view.navigateToSharing(shareLink);
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showButtonLoading() {
		final ShowButtonLoadingCommand command = new ShowButtonLoadingCommand();
		mViewCommands.beforeApply(command);

		if (hasNotView()) return;
		for (MarketingCampaignView2 view : mViews) {
			view.showButtonLoading();
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showError(String s) {
		final ShowErrorCommand command = new ShowErrorCommand(s);
		mViewCommands.beforeApply(command);

		if (hasNotView()) return;
		for (MarketingCampaignView2 view : mViews) {
			view.showError(s);
		}

		mViewCommands.afterApply(command);
	}

	/**
	 * The stored arguments let a replay pass the same campaign and organization values that the
	 * original call received.
	 */
	public class BindCampaignInfoCommand extends ViewCommand<MarketingCampaignView2> {
		public final MarketingCampaign campaign;
		public final OrganizationInfo info;

		BindCampaignInfoCommand(MarketingCampaign campaign, OrganizationInfo info) {
			// Each command's tag is the name of the view method it reproduces, and its strategy
			// class controls how it is queued.
			super("showCampaignInfo", AddToEndStrategy.class);
			this.campaign = campaign;
			this.info = info;
		}

		@Override
		public void apply(MarketingCampaignView2 marketingCampaignView2) {
			marketingCampaignView2.showCampaignInfo(campaign, info);
		}
	}

	public class BindToolbarCommand extends ViewCommand<MarketingCampaignView2> {
		BindToolbarCommand() {
			super("showCampaignContent", AddToEndStrategy.class);
		}

		@Override
		public void apply(MarketingCampaignView2 marketingCampaignView2) {
			marketingCampaignView2.showCampaignContent();
		}
	}

	public class HideButtonLoadingCommand extends ViewCommand<MarketingCampaignView2> {
		HideButtonLoadingCommand() {
			super("hideButtonLoading", AddToEndStrategy.class);
		}

		@Override
		public void apply(MarketingCampaignView2 marketingCampaignView2) {
			marketingCampaignView2.hideButtonLoading();
		}
	}

	public class NavigateToSharingCommand extends ViewCommand<MarketingCampaignView2> {
		public final ShareLink link;

		NavigateToSharingCommand(ShareLink link) {
			// One-execution strategy keeps a newly attached view from opening the sharing screen a
			// second time.
			super("navigateToSharing", OneExecutionStateStrategy.class);
			this.link = link;
		}

		@Override
		public void apply(MarketingCampaignView2 marketingCampaignView2) {
			marketingCampaignView2.navigateToSharing(link);
		}
	}

	public class ShowButtonLoadingCommand extends ViewCommand<MarketingCampaignView2> {
		ShowButtonLoadingCommand() {
			super("showButtonLoading", AddToEndStrategy.class);
		}

		@Override
		public void apply(MarketingCampaignView2 marketingCampaignView2) {
			marketingCampaignView2.showButtonLoading();
		}
	}

	public class ShowErrorCommand extends ViewCommand<MarketingCampaignView2> {
		public final String message;

		ShowErrorCommand(String message) {
			// Errors are likewise shown once rather than replayed whenever a view reattaches.
			super("showError", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(MarketingCampaignView2 marketingCampaignView2) {
			marketingCampaignView2.showError(message);
		}
	}
}
