/*
 * Three of the four calls navigate: to a stamp campaign, to a campaign screen, or to a promo-code
 * place. They use one-execution commands, which stay queued while no view is attached and leave
 * the queue once they have run. Only showItems is kept for repeated replay, and only its latest
 * instance. Each command stores the call's arguments, so a delayed run uses the values of the
 * original call.
 */
package app.marketing;

import com.redmadrobot.evnovel.model.app.OrganizationInfo;
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp;
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo;
import com.redmadrobot.plazius.model.recycler.DisplayableItem;

import java.util.List;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for the promo-code campaign screen; each call is recorded as a command for replay and
 * forwarded to attached views.
 */
public class PromocodeCampaignViewState extends MvpViewState<PromocodeCampaignView> implements PromocodeCampaignView {
	@Override
	public void showStampCampaign(MarketingCampaignStamp marketingCampaignStamp, OrganizationInfo organizationInfo) {
		SwitchToMarketingCampaignStampCommand command =
				new SwitchToMarketingCampaignStampCommand(marketingCampaignStamp, organizationInfo);
		// Recorded before the view check, so a view attached later still receives this navigation.
		mViewCommands.beforeApply(command);

		// Without attached views the method returns here, and the step after the loop is skipped.
		if (hasNotView()) return;
		for (PromocodeCampaignView view : mViews) {
			view.showStampCampaign(marketingCampaignStamp, organizationInfo);
		}

		// Reached only after every attached view handled the call.
		mViewCommands.afterApply(command);
	}

	@Override
	public void showItems(List<? extends DisplayableItem> list, boolean animated) {
		// showItems(A, true) followed by showItems(B, false) leaves only the second command
		// queued. A view attaching later gets list B without animation.
		final SetupDataCommand command = new SetupDataCommand(list, animated);
		mViewCommands.beforeApply(command);

		if (hasNotView()) return;
		for (PromocodeCampaignView view : mViews) {
			view.showItems(list, animated);
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showPromocodePlace(PromocodeCampaignPlaceInfo promocodeCampaignPlaceInfo) {
		final SwitchToPromocodeCommand command = new SwitchToPromocodeCommand(promocodeCampaignPlaceInfo);
		mViewCommands.beforeApply(command);

		if (hasNotView()) return;
		for (PromocodeCampaignView view : mViews) {
			view.showPromocodePlace(promocodeCampaignPlaceInfo);
		}

		// For this one-execution command, afterApply removes it from the queue, so a view that
		// attaches afterwards does not navigate again.
		mViewCommands.afterApply(command);
	}

	@Override
	public void switchToMarketingCampaignScreen(MarketingCampaign marketingCampaign, OrganizationInfo organizationInfo) {
		// Campaign and stamp navigation are different command classes. Both can wait in the queue
		// while no view is attached, and they then run in the order they were called.
		final SwitchToMarketingCampaignCommand command = new SwitchToMarketingCampaignCommand(marketingCampaign, organizationInfo);
		mViewCommands.beforeApply(command);

		if (hasNotView()) return;
		for (PromocodeCampaignView view : mViews) {
			view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo);
		}

		mViewCommands.afterApply(command);
	}

	public class SetupDataCommand extends ViewCommand<PromocodeCampaignView> {

		/**
		 * The wildcard type lets callers pass a list of any DisplayableItem subtype; the command
		 * only reads it.
		 */
		public final List<? extends DisplayableItem> items;
		public final boolean animated;

		SetupDataCommand(List<? extends DisplayableItem> items, boolean animated) {
			// Single-command strategy, so a later showItems is meant to supersede this one.
			super("showItems", AddToEndSingleStrategy.class);
			// Holds the caller's list reference; a later replay shows whatever the list holds at
			// that moment.
			this.items = items;
			this.animated = animated;
		}

		@Override
		public void apply(PromocodeCampaignView promocodeCampaignView) {
			promocodeCampaignView.showItems(items, animated);
		}
	}

	public class SwitchToPromocodeCommand extends ViewCommand<PromocodeCampaignView> {
		public final PromocodeCampaignPlaceInfo placeInfo;

		SwitchToPromocodeCommand(PromocodeCampaignPlaceInfo placeInfo) {
			super("showPromocodePlace", OneExecutionStateStrategy.class);
			this.placeInfo = placeInfo;
		}

		@Override
		public void apply(PromocodeCampaignView promocodeCampaignView) {
			promocodeCampaignView.showPromocodePlace(placeInfo);
		}
	}

	public class SwitchToMarketingCampaignCommand extends ViewCommand<PromocodeCampaignView> {
		public final MarketingCampaign campaign;
		public final OrganizationInfo info;

		SwitchToMarketingCampaignCommand(MarketingCampaign campaign, OrganizationInfo info) {
			// Navigation strategy, shared with the stamp-screen command, governs how screen
			// switches are replayed.
			super("switchToMarketingCampaignScreen", OneExecutionStateStrategy.class);
			this.campaign = campaign;
			this.info = info;
		}

		@Override
		public void apply(PromocodeCampaignView promocodeCampaignView) {
			promocodeCampaignView.switchToMarketingCampaignScreen(campaign, info);
		}
	}

	public class SwitchToMarketingCampaignStampCommand extends ViewCommand<PromocodeCampaignView> {
		public final MarketingCampaignStamp stamp;
		public final OrganizationInfo info;

		SwitchToMarketingCampaignStampCommand(MarketingCampaignStamp stamp, OrganizationInfo info) {
			// Same navigation strategy as the campaign-screen switch.
			super("showStampCampaign", OneExecutionStateStrategy.class);
			this.stamp = stamp;
			this.info = info;
		}

		@Override
		public void apply(PromocodeCampaignView promocodeCampaignView) {
			promocodeCampaignView.showStampCampaign(stamp, info);
		}
	}
}
