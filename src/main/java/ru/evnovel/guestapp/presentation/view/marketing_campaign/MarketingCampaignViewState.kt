/*
 * Buffers and forwards the detail-screen calls. Each method wraps its arguments in a command, lets
 * mViewCommands queue it under the command's strategy, passes the call to every attached view, and
 * then lets mViewCommands finish with it. Content, favourite, invite-button and activation state
 * use AddToEndStrategy, so every call is kept and replayed in order. Error and close use
 * AddToEndSingleStrategy and keep only the latest of each. Navigation to places, promocode entry
 * and sharing uses OneExecutionStateStrategy and is discarded after running once.
 */
package ru.evnovel.guestapp.presentation.view.marketing_campaign

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem

class `MarketingCampaignView$$State` : MvpViewState<MarketingCampaignView>(), MarketingCampaignView {
    override fun showContent(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        promocode: String?
    ) {
        val command = ShowContentCommand(marketingCampaign, organizationInfo, promocode)
        // beforeApply comes before the view check, so a call made while no view is attached is
        // still queued and reaches the view once it attaches.
        mViewCommands.beforeApply(command)

        // The early return skips afterApply, which leaves one-execution commands in the queue;
        // this is how a navigation request issued with no view still happens later.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showContent(marketingCampaign, organizationInfo, promocode)
        }

        // After forwarding, afterApply lets the strategy drop one-execution commands, while the
        // add-to-end strategies used here leave their commands queued for replay.
        mViewCommands.afterApply(command)
    }

    override fun switchToCampaignPlacesScreen(marketingCampaignId: String, organizationInfo: OrganizationInfo) {
        val command = SwitchToCampaignPlacesScreenCommand(marketingCampaignId, organizationInfo)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.switchToCampaignPlacesScreen(marketingCampaignId, organizationInfo)
        }

        mViewCommands.afterApply(command)
    }

    override fun toggleFavorite(isFavorite: Boolean) {
        val command = ToggleFavoriteCommand(isFavorite)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.toggleFavorite(isFavorite)
        }

        mViewCommands.afterApply(command)
    }

    override fun setInviteButtonState(state: MarketingCampaignPresenter.InviteFriendButtonState) {
        val command = SetInviteButtonStateCommand(state)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setInviteButtonState(state)
        }

        mViewCommands.afterApply(command)
    }

    override fun navigateToSharing(link: ShareLink) {
        val command = NavigateToSharingCommand(link)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.navigateToSharing(link)
        }

        mViewCommands.afterApply(command)
    }

    override fun setActivateViewState(state: PromocodeCampaignListItem.State) {
        val command = SetActivateViewStateCommand(state)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setActivateViewState(state)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToEnterPromocodeScreen(
        placeInfo: PromocodeCampaignPlaceInfo,
        placeId: String,
        campaignId: String
    ) {
        val command = SwitchToEnterPromocodeScreenCommand(placeInfo, placeId, campaignId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.switchToEnterPromocodeScreen(placeInfo, placeId, campaignId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showError(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun close(campaignId: String?) {
        val command = CloseCommand(campaignId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.close(campaignId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * With AddToEndStrategy, each showContent call stays queued. After three loads, a newly
     * attached view receives all three in call order, with the last call applied last.
     */
    inner class ShowContentCommand(
        val marketingCampaign: MarketingCampaign,
        val organizationInfo: OrganizationInfo,
        val promocode: String?
    ) :
        ViewCommand<MarketingCampaignView>(
            "showContent",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignView) {
            view.showContent(marketingCampaign, organizationInfo, promocode)
        }
    }

    /**
     * If no view is attached, the request waits in the queue. Once views have applied it,
     * afterApply removes it, so a recreated view does not reopen the places screen.
     */
    inner class SwitchToCampaignPlacesScreenCommand(
        val marketingCampaignId: String,
        val organizationInfo: OrganizationInfo
    ) :
        ViewCommand<MarketingCampaignView>(
            "switchToCampaignPlacesScreen",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignView) {
            view.switchToCampaignPlacesScreen(marketingCampaignId, organizationInfo)
        }
    }

    /**
     * AddToEndStrategy keeps every call, so toggleFavorite(true) followed by toggleFavorite(false)
     * replays both in that order and false is applied last.
     */
    inner class ToggleFavoriteCommand(val isFavorite: Boolean) :
        ViewCommand<MarketingCampaignView>(
            "toggleFavorite",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignView) {
            view.toggleFavorite(isFavorite)
        }
    }

    /**
     * Each state change is kept and replayed in call order, so the most recently set button state
     * is applied last after a reattach.
     */
    inner class SetInviteButtonStateCommand(val state: MarketingCampaignPresenter.InviteFriendButtonState) :
        ViewCommand<MarketingCampaignView>(
            "setInviteButtonState",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignView) {
            view.setInviteButtonState(state)
        }
    }

    /**
     * OneExecutionStateStrategy runs the sharing request once and then drops it, so a recreated
     * view does not reopen the share sheet.
     */
    inner class NavigateToSharingCommand(val shareLink: ShareLink) :
        ViewCommand<MarketingCampaignView>(
            "navigateToSharing",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignView) {
            view.navigateToSharing(shareLink)
        }
    }

    /**
     * AddToEndSingleStrategy drops any earlier ShowErrorCommand when a new one arrives, so
     * showError("a") then showError("b") leaves only "b" for replay. A recreated view therefore
     * receives the last error again.
     */
    inner class ShowErrorCommand(val text: String) :
        ViewCommand<MarketingCampaignView>(
            "showError",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignView) {
            view.showError(text)
        }
    }

    /**
     * As with the favourite and invite-button commands, every activation state is kept and applied
     * in call order on replay.
     */
    inner class SetActivateViewStateCommand(val state: PromocodeCampaignListItem.State) :
        ViewCommand<MarketingCampaignView>(
            "setActivateViewState",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignView) {
            view.setActivateViewState(state)
        }
    }

    /**
     * One-execution strategy: the request to open promocode entry runs once and is not replayed
     * to a recreated view.
     */
    inner class SwitchToEnterPromocodeScreenCommand(
        val placeInfo: PromocodeCampaignPlaceInfo,
        val placeId: String,
        val campaignId: String
    ) :
        ViewCommand<MarketingCampaignView>(
            "switchToEnterPromocodeScreen",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignView) {
            view.switchToEnterPromocodeScreen(placeInfo, placeId, campaignId)
        }
    }

    /**
     * Only the latest close request is kept. Unlike the navigation commands, it stays queued after
     * running, so a view that attaches again receives close with the same campaignId.
     */
    inner class CloseCommand(val campaignId: String?) :
        ViewCommand<MarketingCampaignView>(
            "close",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignView) {
            view.close(campaignId)
        }
    }
}
