/*
 * Sits between the presenter and any attached list views. Each call is recorded as a command in
 * mViewCommands and then forwarded to every attached view, so a view that attaches later is
 * brought up to date by replaying the kept commands. Content and empty-state commands use
 * AddToEndSingleStrategy, which keeps only the latest command of each type. Navigation uses
 * OneExecutionStateStrategy and is dropped after it has run once.
 */
package ru.evnovel.guestapp.presentation.view.marketing_campaign

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `MarketingCampaignListView$$State` : MvpViewState<MarketingCampaignListView>(), MarketingCampaignListView {
    override fun showContent(marketingCampaigns: List<MarketingCampaign>, organizationInfo: OrganizationInfo) {
        val command = ShowContentCommand(marketingCampaigns, organizationInfo)
        // Recording happens before the view check, so the command is queued even when no view is
        // attached and can be replayed when one attaches.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showContent(marketingCampaigns, organizationInfo)
        }

        // afterApply is reached only after the views have received the call. For one-execution
        // commands, this is where they leave the queue, so with no view the command stays pending.
        mViewCommands.afterApply(command)
    }

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showEmpty()
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo
    ) {
        val command = SwitchToMarketingCampaignScreenCommand(marketingCampaign, organizationInfo)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the latest list. For example, showContent(A), showEmpty(), showContent(B) leaves
     * showEmpty followed by showContent(B) queued, and they replay in that order.
     */
    inner class ShowContentCommand(
        val marketingCampaigns: List<MarketingCampaign>,
        val organizationInfo: OrganizationInfo
    ) :
        ViewCommand<MarketingCampaignListView>(
            "showContent",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignListView) {
            view.showContent(marketingCampaigns, organizationInfo)
        }
    }

    inner class ShowEmptyCommand :
        ViewCommand<MarketingCampaignListView>(
            "showEmpty",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignListView) {
            view.showEmpty()
        }
    }

    /**
     * Uses OneExecutionStateStrategy, so the request is kept only until a view has applied it
     * once and is not replayed afterwards.
     */
    inner class SwitchToMarketingCampaignScreenCommand(
        val marketingCampaign: MarketingCampaign,
        val organizationInfo: OrganizationInfo
    ) :
        ViewCommand<MarketingCampaignListView>(
            "switchToMarketingCampaignScreen",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MarketingCampaignListView) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo)
        }
    }
}
