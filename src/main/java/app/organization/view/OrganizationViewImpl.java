/*
 * Records each call made to the organization screen view as a command object and forwards it to
 * whatever views are attached, so the screen's state can be replayed to a view that attaches
 * later. Each public method builds its command, hands it to mViewCommands.beforeApply, returns
 * early if no view is attached, otherwise calls the same method on every view in mViews, and
 * finally calls afterApply. The strategy named in each command's constructor decides how long it
 * stays queued: AddToEndStrategy keeps every call, AddToEndSingleStrategy keeps only the newest
 * command of that class, and OneExecutionStateStrategy drops the command once it has run on a
 * view. Each command's apply calls the matching view method with the arguments it captured, which
 * is how the queue is replayed.
 */
package app.organization.view;

import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem;
import com.redmadrobot.plazius.model.app.Coordinates;
import com.redmadrobot.evnovel.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo;
import com.redmadrobot.plazius.model.app.WalletListItem;
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift;
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup;
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign;
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoData;
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData;
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo;
import com.redmadrobot.plazius.model.app.rank.RankData;
import com.redmadrobot.evnovel.model.common.Url;
import com.redmadrobot.plazius.model.recycler.DisplayableItem;

import java.util.ArrayList;
import java.util.List;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class OrganizationViewImpl extends MvpViewState<OrganizationView> implements OrganizationView {

    /**
     * Uses AddToEndSingleStrategy, which showStub also uses, so showing data and showing the stub go
     * through the same queue policy.
     */
    public class ShowDataCommand extends ViewCommand<OrganizationView> {
        public final OrganizationInfoData data;
        public final boolean showEmpty;
        public final boolean showCached;
        /**
         * Stores the caller's list reference as is, so changes made to that list after the call
         * are what a replaying view sees.
         */
        public final ArrayList<String> tags;

        /**
         * The constructor arguments map one to one onto the fields. With AddToEndSingleStrategy, a
         * new ShowDataCommand replaces any ShowDataCommand still queued, so only the newest data
         * is replayed.
         */
        ShowDataCommand(final OrganizationInfoData data, final boolean showEmpty, final boolean showCached, final ArrayList<String> tags) {
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
            this.showEmpty = showEmpty;
            this.showCached = showCached;
            this.tags = tags;
        }

        /**
         * This is the replay path: when a view attaches, the queue calls apply with that view, and
         * the view receives exactly the arguments captured at construction.
         */
        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showData(data, showEmpty, showCached, tags);
        }
    }

    @Override
    public void showData(final OrganizationInfoData data, final boolean showEmpty, final boolean showCached, final ArrayList<String> tags) {
        // Example: calling showStub(), then showData(d1), then showData(d2) with no view attached
        // leaves the queue holding the stub and then data with d2. On attach, the view gets
        // showStub and then showData with d2.
        final ShowDataCommand command = new ShowDataCommand(data, showEmpty, showCached, tags);
        // The command is queued before the view check, so a call made while detached is still kept
        // and reaches the next view that attaches.
        mViewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped. For one-shot commands, this is what leaves
        // them queued until a view can run them.
        if (hasNotView())
            return;

        // Live delivery calls each attached view directly rather than through command.apply,
        // passing the same arguments.
        for (final OrganizationView mViewState : mViews)
            mViewState.showData(data, showEmpty, showCached, tags);

        // afterApply lets the strategy remove the command now that it has run.
        // AddToEndSingleStrategy keeps it, so showData is replayed to any later view.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showRanksScreen(final OrganizationInfoShortData data) {
        // The same queue, check, forward and afterApply order as showData. Because this command is
        // one-shot, a call made while detached waits in the queue and runs once on the next
        // attach.
        final ShowRanksScreenCommand command = new ShowRanksScreenCommand(data);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showRanksScreen(data);

        mViewCommands.afterApply(command);
    }

    /**
     * With AddToEndStrategy, every bindPresents call is appended and none is replaced. Three calls
     * made while detached mean three bindPresents calls on the attaching view, in call order, with
     * the last list applied last.
     */
    public class BindPresentsCommand extends ViewCommand<OrganizationView> {
        public final List<? extends DisplayableItem> items;

        BindPresentsCommand(final List<? extends DisplayableItem> items) {
            super("bindPresents", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.bindPresents(items);
        }
    }

    @Override
    public void bindPresents(final List<? extends DisplayableItem> items) {
        // afterApply leaves this command in the queue, so the presents list is bound again
        // whenever a view attaches.
        final BindPresentsCommand command = new BindPresentsCommand(items);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.bindPresents(items);

        mViewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy is for navigation, so a view that reattaches does not open the ranks
     * screen again.
     */
    public class ShowRanksScreenCommand extends ViewCommand<OrganizationView> {
        public final OrganizationInfoShortData data;

        /**
         * Only the short organization data is captured; nothing else reaches the ranks screen.
         */
        ShowRanksScreenCommand(final OrganizationInfoShortData data) {
            super("showRanksScreen", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            // Runs at most once per showRanksScreen call: either live, or on the first attach
            // after a call made while detached.
            mvpView.showRanksScreen(data);
        }
    }

    @Override
    public void bindBonusAndRank(final WalletListItem item, final List<? extends RankData> rankData, final boolean expandDesc) {
        // The expandDesc parameter is stored in the command's expanded field and rankData in its
        // ranks field; the values pass through unchanged, only the names differ.
        final BindBonusAndRankCommand command = new BindBonusAndRankCommand(item, rankData, expandDesc);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.bindBonusAndRank(item, rankData, expandDesc);

        mViewCommands.afterApply(command);
    }

    /**
     * Every bindBonusAndRank call is kept. A reattaching view therefore receives each item and
     * rank list in the order they were bound, ending with the most recent.
     */
    public class BindBonusAndRankCommand extends ViewCommand<OrganizationView> {
        public final WalletListItem item;
        public final List<? extends RankData> ranks;
        public final boolean expanded;

        BindBonusAndRankCommand(final WalletListItem item, final List<? extends RankData> ranks, final boolean expanded) {
            super("bindBonusAndRank", AddToEndStrategy.class);
            this.item = item;
            this.ranks = ranks;
            this.expanded = expanded;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.bindBonusAndRank(item, ranks, expanded);
        }
    }

    /**
     * Opening the full promocode list is one-shot: queued while no view is attached, run on the
     * first view that attaches, then removed.
     */
    public class ShowAllPromocodesScreenCommand extends ViewCommand<OrganizationView> {
        public final List<? extends MarketingCampaign> campaigns;
        public final OrganizationInfo info;

        ShowAllPromocodesScreenCommand(final List<? extends MarketingCampaign> campaigns, final OrganizationInfo info) {
            super("showAllPromocodesScreen", OneExecutionStateStrategy.class);
            this.campaigns = campaigns;
            this.info = info;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showAllPromocodesScreen(campaigns, info);
        }
    }

    @Override
    public void showAllPromocodesScreen(final List<? extends MarketingCampaign> campaigns, final OrganizationInfo info) {
        // Both arguments reach the view exactly as given. An empty campaigns list is passed on
        // without any check here.
        final ShowAllPromocodesScreenCommand command = new ShowAllPromocodesScreenCommand(campaigns, info);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showAllPromocodesScreen(campaigns, info);

        mViewCommands.afterApply(command);
    }

    /**
     * Uses the same one-shot policy and argument types as ShowAllPromocodesScreenCommand; only the
     * tag and the view method called differ.
     */
    public class ShowAllCampaignsScreenCommand extends ViewCommand<OrganizationView> {
        public final List<? extends MarketingCampaign> campaigns;
        public final OrganizationInfo info;

        ShowAllCampaignsScreenCommand(final List<? extends MarketingCampaign> campaigns, final OrganizationInfo info) {
            super("showAllCampaignsScreen", OneExecutionStateStrategy.class);
            this.campaigns = campaigns;
            this.info = info;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showAllCampaignsScreen(campaigns, info);
        }
    }

    @Override
    public void showAllCampaignsScreen(final List<? extends MarketingCampaign> campaigns, final OrganizationInfo info) {
        // If several views are attached, each one is asked to open the campaigns screen.
        final ShowAllCampaignsScreenCommand command = new ShowAllCampaignsScreenCommand(campaigns, info);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showAllCampaignsScreen(campaigns, info);

        mViewCommands.afterApply(command);
    }

    /**
     * One-shot like the about screen switch. SwitchToTableCheckInCommand and
     * SwitchToRpkCheckInCommand, by contrast, stay queued after running.
     */
    public class SwitchToCheckInCommand extends ViewCommand<OrganizationView> {
        public final OrganizationInfo info;

        SwitchToCheckInCommand(final OrganizationInfo info) {
            super("switchToCheckIn", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.switchToCheckIn(info);
        }
    }

    @Override
    public void switchToCheckIn(final OrganizationInfo info) {
        // A check-in switch requested while detached is held and carried out once, when the next
        // view attaches.
        final SwitchToCheckInCommand command = new SwitchToCheckInCommand(info);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.switchToCheckIn(info);

        mViewCommands.afterApply(command);
    }

    /**
     * One-shot, so a view that reattaches after the about screen was opened is not sent there a
     * second time.
     */
    public class SwitchToAboutScreenCommand extends ViewCommand<OrganizationView> {
        public final OrganizationInfo info;

        SwitchToAboutScreenCommand(final OrganizationInfo info) {
            super("switchToAboutScreen", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.switchToAboutScreen(info);
        }
    }

    @Override
    public void switchToAboutScreen(final OrganizationInfo info) {
        final SwitchToAboutScreenCommand command = new SwitchToAboutScreenCommand(info);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.switchToAboutScreen(info);

        mViewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps the newest of these commands in the queue even after it has
     * run. Every view that attaches later is therefore switched to table check-in again, using the
     * latest info.
     */
    public class SwitchToTableCheckInCommand extends ViewCommand<OrganizationView> {
        public final OrganizationInfo info;

        SwitchToTableCheckInCommand(final OrganizationInfo info) {
            super("switchToTableCheckIn", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.switchToTableCheckIn(info);
        }
    }

    @Override
    public void switchToTableCheckIn(final OrganizationInfo info) {
        // Calling this twice with info a and then b leaves a single queued command holding b.
        final SwitchToTableCheckInCommand command = new SwitchToTableCheckInCommand(info);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.switchToTableCheckIn(info);

        mViewCommands.afterApply(command);
    }

    /**
     * Every showPromocodes call is kept with both of its lists and replayed in call order on
     * attach.
     */
    public class ShowPromocodesCommand extends ViewCommand<OrganizationView> {
        public final List<? extends FeedCampaignAdapterItem> feedItems;
        public final List<? extends MarketingCampaign> campaigns;

        ShowPromocodesCommand(final List<? extends FeedCampaignAdapterItem> feedItems, final List<? extends MarketingCampaign> campaigns) {
            super("showPromocodes", AddToEndStrategy.class);
            this.feedItems = feedItems;
            this.campaigns = campaigns;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showPromocodes(feedItems, campaigns);
        }
    }

    @Override
    public void showPromocodes(final List<? extends FeedCampaignAdapterItem> feedItems, final List<? extends MarketingCampaign> campaigns) {
        // feedItems and campaigns are separate lists, forwarded to the view in that order and
        // unchanged.
        final ShowPromocodesCommand command = new ShowPromocodesCommand(feedItems, campaigns);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showPromocodes(feedItems, campaigns);

        mViewCommands.afterApply(command);
    }

    /**
     * The tag "switchToRPKCheckIn" follows the view method's spelling, not this class's name. Only
     * the newest command of this class stays queued, and it stays queued after running.
     */
    public class SwitchToRpkCheckInCommand extends ViewCommand<OrganizationView> {
        public final OrganizationInfo info;

        SwitchToRpkCheckInCommand(final OrganizationInfo info) {
            super("switchToRPKCheckIn", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.switchToRPKCheckIn(info);
        }
    }

    @Override
    public void switchToRPKCheckIn(final OrganizationInfo info) {
        // Delivered live to every attached view, then kept so a later view is switched as well.
        final SwitchToRpkCheckInCommand command = new SwitchToRpkCheckInCommand(info);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.switchToRPKCheckIn(info);

        mViewCommands.afterApply(command);
    }

    /**
     * Mirrors ShowPromocodesCommand: each call is appended, so marketing campaign lists pile up
     * and are all replayed in call order.
     */
    public class ShowMarketingCampaignsCommand extends ViewCommand<OrganizationView> {
        public final List<? extends FeedCampaignAdapterItem> feedItems;
        public final List<? extends MarketingCampaign> campaigns;

        ShowMarketingCampaignsCommand(final List<? extends FeedCampaignAdapterItem> feedItems, final List<? extends MarketingCampaign> campaigns) {
            super("showMarketingCampaigns", AddToEndStrategy.class);
            this.feedItems = feedItems;
            this.campaigns = campaigns;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showMarketingCampaigns(feedItems, campaigns);
        }
    }

    @Override
    public void showMarketingCampaigns(final List<? extends FeedCampaignAdapterItem> feedItems, final List<? extends MarketingCampaign> campaigns) {
        // Nothing here filters the lists; the view receives both exactly as the presenter passed
        // them.
        final ShowMarketingCampaignsCommand command = new ShowMarketingCampaignsCommand(feedItems, campaigns);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showMarketingCampaigns(feedItems, campaigns);

        mViewCommands.afterApply(command);
    }

    /**
     * A second call with another gift replaces the first in the queue, so a reattaching view opens
     * only the newest gift screen.
     */
    public class SwitchToGiftScreenCommand extends ViewCommand<OrganizationView> {
        public final Gift gift;
        public final OrganizationInfo info;

        SwitchToGiftScreenCommand(final Gift gift, final OrganizationInfo info) {
            super("switchToGiftScreen", AddToEndSingleStrategy.class);
            this.gift = gift;
            this.info = info;
        }


        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.switchToGiftScreen(gift, info);
        }
    }

    @Override
    public void switchToGiftScreen(final Gift gift, final OrganizationInfo info) {
        // The gift and organization info are captured together, so a replay opens the gift with
        // the same info it was first shown with.
        final SwitchToGiftScreenCommand command = new SwitchToGiftScreenCommand(gift, info);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.switchToGiftScreen(gift, info);

        mViewCommands.afterApply(command);
    }

    /**
     * This is a different class from SwitchToGiftScreenCommand, so both can sit in the queue at
     * once. They are replayed in the order of their latest calls: gift, then group, then gift
     * again leaves the group command first and the gift command last.
     */
    public class SwitchToGiftGroupScreenCommand extends ViewCommand<OrganizationView> {
        public final GiftGroup group;
        public final OrganizationInfo info;

        SwitchToGiftGroupScreenCommand(final GiftGroup group, final OrganizationInfo info) {
            super("switchToGiftGroupScreen", AddToEndSingleStrategy.class);
            this.group = group;
            this.info = info;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.switchToGiftGroupScreen(group, info);
        }
    }

    @Override
    public void switchToGiftGroupScreen(final GiftGroup group, final OrganizationInfo info) {
        // Only the newest group survives in the queue, but it survives after running, so later
        // views see it too.
        final SwitchToGiftGroupScreenCommand command = new SwitchToGiftGroupScreenCommand(group, info);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.switchToGiftGroupScreen(group, info);

        mViewCommands.afterApply(command);
    }

    /**
     * Keeps one queued entry holding the most recent place info, and that entry is replayed to
     * each view that attaches.
     */
    public class SwitchToEnterPromocodeScreenCommand extends ViewCommand<OrganizationView> {
        public final PromocodeCampaignPlaceInfo placeInfo;

        SwitchToEnterPromocodeScreenCommand(final PromocodeCampaignPlaceInfo placeInfo) {
            super("switchToEnterPromocodeScreen", AddToEndSingleStrategy.class);
            this.placeInfo = placeInfo;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.switchToEnterPromocodeScreen(placeInfo);
        }
    }

    @Override
    public void switchToEnterPromocodeScreen(final PromocodeCampaignPlaceInfo placeInfo) {
        // A null placeInfo is not checked here and would be forwarded and replayed as is.
        final SwitchToEnterPromocodeScreenCommand command = new SwitchToEnterPromocodeScreenCommand(placeInfo);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.switchToEnterPromocodeScreen(placeInfo);

        mViewCommands.afterApply(command);
    }

    /**
     * Only the latest map info stays queued; a reattaching view opens the place map again with it.
     */
    public class SwitchToPlaceMapScreenCommand extends ViewCommand<OrganizationView> {
        public final OrganizationMapInfo mapInfo;

        SwitchToPlaceMapScreenCommand(final OrganizationMapInfo mapInfo) {
            super("switchToPlaceMapScreen", AddToEndSingleStrategy.class);
            this.mapInfo = mapInfo;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.switchToPlaceMapScreen(mapInfo);
        }
    }

    @Override
    public void switchToPlaceMapScreen(final OrganizationMapInfo mapInfo) {
        // Same four-step order as the other methods, so the call is recorded even when no view is
        // attached.
        final SwitchToPlaceMapScreenCommand command = new SwitchToPlaceMapScreenCommand(mapInfo);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.switchToPlaceMapScreen(mapInfo);

        mViewCommands.afterApply(command);
    }

    /**
     * Each call is appended together with its animated flag. Replay repeats the flag from the
     * original call, so a panel bound with animated true is animated again on reattach.
     */
    public class BindBuildRoutePanelCommand extends ViewCommand<OrganizationView> {
        public final OrganizationInfo info;
        public final Coordinates coordinates;
        public final boolean animated;

        BindBuildRoutePanelCommand(final OrganizationInfo info, final Coordinates coordinates, final boolean animated) {
            super("bindBuildRoutePanel", AddToEndStrategy.class);
            this.info = info;
            this.coordinates = coordinates;
            this.animated = animated;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.bindBuildRoutePanel(info, coordinates, animated);
        }
    }

    @Override
    public void bindBuildRoutePanel(final OrganizationInfo info, final Coordinates coordinates, final boolean animated) {
        // Calling this twice with different coordinates queues both commands, and a new view gets
        // both, in order.
        final BindBuildRoutePanelCommand command = new BindBuildRoutePanelCommand(info, coordinates, animated);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.bindBuildRoutePanel(info, coordinates, animated);

        mViewCommands.afterApply(command);
    }

    /**
     * The popup command stays queued after it is shown, so a view that attaches later shows the
     * check-in popup again; repeat calls keep only the newest info.
     */
    public class ShowCheckInPopupCommand extends ViewCommand<OrganizationView> {
        public final OrganizationInfo info;

        ShowCheckInPopupCommand(final OrganizationInfo info) {
            super("showCheckInPopup", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showCheckInPopup(info);
        }
    }

    @Override
    public void showCheckInPopup(final OrganizationInfo info) {
        // Every attached view receives the popup call in turn.
        final ShowCheckInPopupCommand command = new ShowCheckInPopupCommand(info);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showCheckInPopup(info);

        mViewCommands.afterApply(command);
    }

    /**
     * Only the newest campaign screen request is kept. Replay pairs it with the organization info
     * captured on the same call.
     */
    public class SwitchToMarketingCampaignScreenCommand extends ViewCommand<OrganizationView> {
        public final MarketingCampaign campaign;
        public final OrganizationInfo info;

        SwitchToMarketingCampaignScreenCommand(final MarketingCampaign campaign, final OrganizationInfo info) {
            super("switchToMarketingCampaignScreen", AddToEndSingleStrategy.class);
            this.campaign = campaign;
            this.info = info;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.switchToMarketingCampaignScreen(campaign, info);
        }
    }

    @Override
    public void switchToMarketingCampaignScreen(final MarketingCampaign campaign, final OrganizationInfo info) {
        // Unlike showAllCampaignsScreen, this command is not removed after running.
        final SwitchToMarketingCampaignScreenCommand command = new SwitchToMarketingCampaignScreenCommand(campaign, info);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.switchToMarketingCampaignScreen(campaign, info);

        mViewCommands.afterApply(command);
    }

    /**
     * Each icon url is appended, so a reattaching view sets the icon once per call, in call order,
     * finishing with the last url.
     */
    public class ShowOrganizationIconCommand extends ViewCommand<OrganizationView> {
        public final Url url;

        ShowOrganizationIconCommand(final Url url) {
            super("showOrganizationIcon", AddToEndStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showOrganizationIcon(url);
        }
    }

    @Override
    public void showOrganizationIcon(final Url url) {
        // A call made while detached is kept and applied when the view attaches.
        final ShowOrganizationIconCommand command = new ShowOrganizationIconCommand(url);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showOrganizationIcon(url);

        mViewCommands.afterApply(command);
    }

    /**
     * Carries no arguments. It is one-shot, so the pre-order screen opens once per call.
     */
    public class ShowPreOrderScreenCommand extends ViewCommand<OrganizationView> {

        ShowPreOrderScreenCommand() {
            super("showPreOrderScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showPreOrderScreen();
        }
    }

    @Override
    public void showPreOrderScreen() {
        // If no view is attached, the request waits in the queue and is consumed by the first view
        // that attaches.
        final ShowPreOrderScreenCommand command = new ShowPreOrderScreenCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showPreOrderScreen();

        mViewCommands.afterApply(command);
    }

    /**
     * Same one-shot, argument-free form as ShowPreOrderScreenCommand.
     */
    public class ShowAbonementOrderScreenCommand extends ViewCommand<OrganizationView> {

        ShowAbonementOrderScreenCommand() {
            super("showAbonementOrderScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showAbonementOrderScreen();
        }
    }

    @Override
    public void showAbonementOrderScreen() {
        // Called live on all attached views, then removed from the queue by afterApply.
        final ShowAbonementOrderScreenCommand command = new ShowAbonementOrderScreenCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showAbonementOrderScreen();

        mViewCommands.afterApply(command);
    }

    /**
     * One-shot navigation with no data; the view decides on its own what the delivery screen
     * shows.
     */
    public class ShowDeliveryScreenCommand extends ViewCommand<OrganizationView> {

        ShowDeliveryScreenCommand() {
            super("showDeliveryScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showDeliveryScreen();
        }
    }

    @Override
    public void showDeliveryScreen() {
        // Repeated calls while detached each queue their own command, because this strategy does
        // not merge them.
        final ShowDeliveryScreenCommand command = new ShowDeliveryScreenCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showDeliveryScreen();

        mViewCommands.afterApply(command);
    }

    /**
     * Argument-free and one-shot; nothing about the showcase screen is stored for replay.
     */
    public class ShowVitrinaScreenCommand extends ViewCommand<OrganizationView> {

        ShowVitrinaScreenCommand() {
            super("showVitrinaScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showVitrinaScreen();
        }
    }

    @Override
    public void showVitrinaScreen() {
        // The request is removed once it has run on a view.
        final ShowVitrinaScreenCommand command = new ShowVitrinaScreenCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showVitrinaScreen();

        mViewCommands.afterApply(command);
    }

    /**
     * One-shot, so a view that attaches after loading was reported does not get showLoading again,
     * while queued showStub and showData commands are still replayed.
     */
    public class ShowLoadingCommand extends ViewCommand<OrganizationView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        // If no view is attached, showLoading waits and is shown once to the next view that
        // attaches.
        final ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showLoading();

        mViewCommands.afterApply(command);
    }

    /**
     * Shares AddToEndSingleStrategy with showData.
     */
    public class ShowStubCommand extends ViewCommand<OrganizationView> {

        /**
         * Takes no arguments. Repeated showStub calls collapse into one queued command that sits
         * at the position of the latest call.
         */
        ShowStubCommand() {
            super("showStub", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showStub();
        }
    }

    @Override
    public void showStub() {
        // Kept after running, so the stub is replayed to a later view unless it is placed before a
        // newer showData in the queue.
        final ShowStubCommand command = new ShowStubCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showStub();

        mViewCommands.afterApply(command);
    }

    /**
     * An error message is shown once: live if a view is attached, otherwise to the next view that
     * attaches, and then it is dropped.
     */
    public class ShowErrorCommand extends ViewCommand<OrganizationView> {
        public final String message;

        ShowErrorCommand(final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showError(message);
        }
    }

    @Override
    public void showError(final String message) {
        // The message is forwarded without a null or empty check.
        final ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showError(message);

        mViewCommands.afterApply(command);
    }

    /**
     * first holds the button argument and second holds the url argument of showAllFilialsScreen,
     * in that order.
     */
    public class ShowAllFilialsScreenCommand extends ViewCommand<OrganizationView> {
        public final String first;
        public final String second;

        ShowAllFilialsScreenCommand(final String first, final String second) {
            super("showAllFilialsScreen", OneExecutionStateStrategy.class);
            this.first = first;
            this.second = second;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showAllFilialsScreen(first, second);
        }
    }

    @Override
    public void showAllFilialsScreen(final String button, final String url) {
        // The button and url values land in the command's first and second fields.
        final ShowAllFilialsScreenCommand command = new ShowAllFilialsScreenCommand(button, url);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showAllFilialsScreen(button, url);

        mViewCommands.afterApply(command);
    }

    /**
     * position is stored as given; nothing here checks it against the size of images.
     */
    public class ShowImagesScreenCommand extends ViewCommand<OrganizationView> {
        public final List<String> images;
        public final int position;

        ShowImagesScreenCommand(final List<String> images, final int position) {
            super("showImagesScreen", OneExecutionStateStrategy.class);
            this.images = images;
            this.position = position;
        }

        @Override
        public void apply(final OrganizationView mvpView) {
            mvpView.showImagesScreen(images, position);
        }
    }

    @Override
    public void showImagesScreen(final List<String> images, final int position) {
        // One-shot, so the image viewer opens once per call, live or on the next attach, and is
        // never replayed after that.
        final ShowImagesScreenCommand command = new ShowImagesScreenCommand(images, position);
        mViewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (final OrganizationView mViewState : mViews)
            mViewState.showImagesScreen(images, position);

        mViewCommands.afterApply(command);
    }
}
