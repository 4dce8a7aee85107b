/*
 * Every override wraps its arguments in a command and registers it with mViewCommands. When views
 * are attached, it calls the same method on each one, then lets the strategy finish with
 * afterApply. While no view is attached, the method returns right after queuing, and a view
 * attaching later receives the queued commands through their apply methods. Title setup and list
 * updates accumulate in call order, while errors, the activation notification, the marketing
 * campaign switch and leaveScreen each keep only their latest call.
 */
package ru.evnovel.guestapp.presentation.view.promocode

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

class `PromocodeCampaignsView$$State` : MvpViewState<PromocodeCampaignsView>(), PromocodeCampaignsView{

    /**
     * The title command is appended on each call, so calling initPromocodeTitle twice replays both
     * titles and a reattached view ends with the second.
     */
    inner class InitPromocodeTitleCommand(val promocode: String) :
            ViewCommand<PromocodeCampaignsView>("initPromocodeTitle", AddToEndStrategy::class.java){
        override fun apply(view: PromocodeCampaignsView) {
            view.initPromocodeTitle(promocode)
        }
    }

    override fun initPromocodeTitle(promocode: String) {
        InitPromocodeTitleCommand(promocode).run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.initPromocodeTitle(promocode)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * A second showError replaces the first queued one, so only the newest message is replayed.
     */
    inner class ShowErrorCommand(val errorMessage: String) : ViewCommand<PromocodeCampaignsView>("showError", AddToEndSingleStrategy::class.java){
        override fun apply(view: PromocodeCampaignsView) {
            view.showError(errorMessage)
        }
    }

    override fun showError(errorMessage: String) {
        ShowErrorCommand(errorMessage).run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.showError(errorMessage)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * This command carries no data. The single strategy keeps at most one queued notification
     * however often it is called, so three calls replay it once.
     */
    inner class ShowCampaignActivatedNotificationCommand :
            ViewCommand<PromocodeCampaignsView>("showCampaignActivatedNotification", AddToEndSingleStrategy::class.java){
        override fun apply(view: PromocodeCampaignsView) {
            view.showCampaignActivatedNotification()
        }
    }

    override fun showCampaignActivatedNotification() {
        ShowCampaignActivatedNotificationCommand().run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.showCampaignActivatedNotification()
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * Every diff is kept and replayed in call order, so a reattached view receives the whole
     * sequence of updates rather than only the latest.
     */
    inner class UpdateCampaignsListCommand(val diff: DataDiffResult<List<DisplayableItem>>) :
            ViewCommand<PromocodeCampaignsView>("updateCampaignsList", AddToEndStrategy::class.java){
        override fun apply(view: PromocodeCampaignsView) {
            view.updateCampaignsList(diff)
        }
    }

    override fun updateCampaignsList(diff: DataDiffResult<List<DisplayableItem>>) {
        UpdateCampaignsListCommand(diff).run {
            // Queuing comes first, so an update made while no view is attached is still delivered
            // later.
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.updateCampaignsList(diff)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * orderId is nullable and passed through unchanged. The other three arguments are non-null and
     * kept with it for replay.
     */
    inner class SwitchToMarketingCampaignScreenCommand(val marketingCampaign: MarketingCampaign,
                                                       val organizationInfo: OrganizationInfo,
                                                       val promocode: String,
                                                       val orderId: String?) :
            ViewCommand<PromocodeCampaignsView>("switchToMarketingCampaignScreen", AddToEndSingleStrategy::class.java){
        override fun apply(view: PromocodeCampaignsView) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo, promocode, orderId)
        }
    }

    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign,
                                                 organizationInfo: OrganizationInfo,
                                                 promocode: String,
                                                 orderId: String?) {
        SwitchToMarketingCampaignScreenCommand(marketingCampaign, organizationInfo, promocode, orderId).run {
            mViewCommands.beforeApply(this)
            // With no view attached, the call ends here. The command stays queued for replay, and
            // afterApply is skipped.
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo, promocode, orderId)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * This command takes no arguments, so repeated leaveScreen calls collapse into one queued
     * command.
     */
    inner class LeaveScreenCommand : ViewCommand<PromocodeCampaignsView>("leaveScreen", AddToEndSingleStrategy::class.java){
        override fun apply(view: PromocodeCampaignsView) {
            view.leaveScreen()
        }
    }

    override fun leaveScreen() {
        LeaveScreenCommand().run {
            mViewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in mViews) {
                view.leaveScreen()
            }
            mViewCommands.afterApply(this)
        }
    }

}
