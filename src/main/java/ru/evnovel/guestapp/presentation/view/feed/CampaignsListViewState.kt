/*
 * Sits between a presenter and any attached CampaignsListView, turning each call into a stored
 * command and forwarding it. Every method queues its command through mViewCommands.beforeApply and
 * stops if no view is attached. Otherwise it calls each view in mViews and finishes with
 * afterApply. The nested command classes keep the call's arguments so the same call can be
 * replayed into a view that attaches later, as far as the chosen strategy allows.
 */
package ru.evnovel.guestapp.presentation.view.feed

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Same queue-then-dispatch order as the other view states. Content, stub, loading and empty all
 * use AddToEndStrategy so they share one replay rule, the navigation commands use
 * OneExecutionStateStrategy, and the other commands use AddToEndSingleStrategy.
 */
class `CampaignsListView$$State` : MvpViewState<CampaignsListView>(), CampaignsListView {

    /**
     * Each DataDiffResult is appended under AddToEndStrategy, so a reattached view receives every
     * diff given since the state was created, in order, and not just the newest.
     */
    override fun showContent(data: DataDiffResult<out List<DisplayableItem>>) {
        val command: ViewCommand<CampaignsListView> = ShowContentCommand(data)
        // The command is queued before the view check, so calls made while detached are not lost
        // under the strategies that keep them.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, which leaves a OneExecutionStateStrategy command queued
        // for delivery on the next attach.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showContent(data)
        }
        // For the navigation commands this removes the entry after live delivery, so a reattach
        // does not open the target screen again.
        mViewCommands.afterApply(command)
    }

    override fun showStub() {
        val command: ViewCommand<CampaignsListView> = ShowStubCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showStub()
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command: ViewCommand<CampaignsListView> = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Example: showLoading then showEmpty queue two entries, and a new view replays loading and
     * then empty.
     */
    override fun showEmpty() {
        val command: ViewCommand<CampaignsListView> = ShowEmptyCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showEmpty()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A second showError while detached removes the first ShowErrorCommand, so only the latest
     * message is replayed.
     */
    override fun showError(message: String) {
        val command: ViewCommand<CampaignsListView> = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * If this is called while detached, the navigation is held and performed once on the next
     * attach, then removed from the queue.
     */
    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organization: OrganizationInfo) {
        val command: ViewCommand<CampaignsListView> = SwitchToMarketingCampaignScreenCommand(marketingCampaign, organization)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organization)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToSearchScreen() {
        val command: ViewCommand<CampaignsListView> = SwitchToSearchScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToSearchScreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * hideTitle and setTitle use different command classes, so AddToEndSingleStrategy never lets
     * one replace the other. Example: setTitle(true), hideTitle(), setTitle(false) while detached
     * leaves hideTitle followed by setTitle(false) in the queue, and they replay in that order.
     */
    override fun hideTitle() {
        val command: ViewCommand<CampaignsListView> = HideTitleCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideTitle()
        }
        mViewCommands.afterApply(command)
    }

    override fun setTitle(showLocationPart: Boolean) {
        val command: ViewCommand<CampaignsListView> = SetTitleCommand(showLocationPart)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setTitle(showLocationPart)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the DataDiffResult object itself, so replay gives the new view the same diff that was
     * passed in.
     */
    inner class ShowContentCommand
    internal constructor(
        val data: DataDiffResult<out List<DisplayableItem>>
    ) : ViewCommand<CampaignsListView>("showContent", AddToEndStrategy::class.java) {

        override fun apply(view: CampaignsListView) {
            view.showContent(data)
        }
    }

    inner class ShowStubCommand
    internal constructor() : ViewCommand<CampaignsListView>("showStub", AddToEndStrategy::class.java) {

        override fun apply(view: CampaignsListView) {
            view.showStub()
        }
    }

    inner class ShowLoadingCommand
    internal constructor() : ViewCommand<CampaignsListView>("showLoading", AddToEndStrategy::class.java) {

        override fun apply(view: CampaignsListView) {
            view.showLoading()
        }
    }

    inner class ShowEmptyCommand
    internal constructor() : ViewCommand<CampaignsListView>("showEmpty", AddToEndStrategy::class.java) {

        override fun apply(view: CampaignsListView) {
            view.showEmpty()
        }
    }

    inner class ShowErrorCommand
    internal constructor(
        val message: String
    ) : ViewCommand<CampaignsListView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CampaignsListView) {
            view.showError(message)
        }
    }

    /**
     * Holds the campaign and its organization so a deferred navigation runs with the same values.
     */
    inner class SwitchToMarketingCampaignScreenCommand
    internal constructor(
        val marketingCampaign: MarketingCampaign,
        val organizationInfo: OrganizationInfo
    ) : ViewCommand<CampaignsListView>("switchToMarketingCampaignScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CampaignsListView) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo)
        }
    }

    inner class SwitchToSearchScreenCommand
    internal constructor() : ViewCommand<CampaignsListView>("switchToSearchScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: CampaignsListView) {
            view.switchToSearchScreen()
        }
    }

    inner class HideTitleCommand
    internal constructor() : ViewCommand<CampaignsListView>("hideTitle", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CampaignsListView) {
            view.hideTitle()
        }
    }

    /**
     * The flag passed as showLocationPart is stored as isLocationEnabled and handed back to
     * setTitle unchanged on replay.
     */
    inner class SetTitleCommand
    internal constructor(
        val isLocationEnabled: Boolean
    ) : ViewCommand<CampaignsListView>("setTitle", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CampaignsListView) {
            view.setTitle(isLocationEnabled)
        }
    }
}
