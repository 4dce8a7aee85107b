/*
 * Records each GiftInfoView call as a command before passing it to every attached view, so that a
 * view attaching later can be brought up to date from the command queue. Each override follows the
 * same order: it builds its command, lets the command's strategy update the queue in beforeApply,
 * returns early when no view is attached, and otherwise calls each view and then runs afterApply.
 * The display commands use AddToEndSingleStrategy and stay queued for replay. The two navigation
 * commands use OneExecutionStateStrategy and run once.
 */
package ru.evnovel.guestapp.presentation.view.stamps

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.OrganizationInfo

class `GiftInfoView$$State` : MvpViewState<GiftInfoView>(), GiftInfoView {

    override fun setGiftInfo(organizationName: String, giftTitle: String, giftDescription: String) {
        val command = SetGiftInfoCommand(organizationName, giftTitle, giftDescription)
        // beforeApply must run before the no-view check because it is what stores the command, so
        // a call made while no view is attached is not lost.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-shot command stays queued and is delivered
        // when a view attaches.
        if (hasNotView()) return
        for (view in mViews) {
            view.setGiftInfo(organizationName, giftTitle, giftDescription)
        }
        // Under AddToEndSingleStrategy the command stays in the queue after delivery, and only the
        // newest call of this kind is kept, so a replay shows the latest gift info.
        mViewCommands.afterApply(command)
    }

    override fun setGiftReceivingInfo(visible: Boolean, textInfo: String?) {
        // textInfo may be null; it is stored in the command as given and passed through unchanged
        // when the command is applied again.
        val command = SetGiftReceivingInfoCommand(visible, textInfo)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setGiftReceivingInfo(visible, textInfo)
        }
        mViewCommands.afterApply(command)
    }

    override fun setGiftDateInfo(textInfo: String, expiresSoon: Boolean) {
        val command = SetGiftDateInfoCommand(textInfo, expiresSoon)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setGiftDateInfo(textInfo, expiresSoon)
        }
        mViewCommands.afterApply(command)
    }

    override fun showGiftImage(imageUrl: String) {
        val command = ShowGiftImageCommand(imageUrl)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showGiftImage(imageUrl)
        }
        mViewCommands.afterApply(command)
    }

    override fun toggleShowPlacesViewVisibility(visible: Boolean) {
        val command = ToggleShowPlacesViewVisibilityCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.toggleShowPlacesViewVisibility(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToCampaignPlacesScreen(campaignId: String, organizationInfo: OrganizationInfo) {
        // With a one-shot strategy, afterApply drops this command once the attached views have
        // been called, so coming back to the screen does not open the places screen again.
        val command = SwitchToCampaignPlacesScreenCommand(campaignId, organizationInfo)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToCampaignPlacesScreen(campaignId, organizationInfo)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToCampaignPlacesScreen(giftId: Long, organizationInfo: OrganizationInfo) {
        // The overload taking a Long gets its own command class so each argument list is stored
        // with its own types, though both classes carry the same tag.
        val command = SwitchToCampaignPlacesScreen1Command(giftId, organizationInfo)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToCampaignPlacesScreen(giftId, organizationInfo)
        }
        mViewCommands.afterApply(command)
    }

    override fun hideDate() {
        val command = HideDateCommand() // Hide gift date
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.hideDate()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds the call's arguments so that apply can repeat the exact call on a view
     * that attaches later.
     */
    inner class SetGiftInfoCommand(val organizationName: String, val giftTitle: String, val giftDescription: String) :
        ViewCommand<GiftInfoView>("setGiftInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftInfoView) {
            view.setGiftInfo(organizationName, giftTitle, giftDescription)
        }
    }

    inner class SetGiftReceivingInfoCommand(val visible: Boolean, val textInfo: String?) :
        ViewCommand<GiftInfoView>("setGiftReceivingInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftInfoView) {
            view.setGiftReceivingInfo(visible, textInfo)
        }
    }

    inner class SetGiftDateInfoCommand(val textInfo: String, val expiresSoon: Boolean) :
        ViewCommand<GiftInfoView>("setGiftDateInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftInfoView) {
            view.setGiftDateInfo(textInfo, expiresSoon)
        }
    }

    inner class ShowGiftImageCommand(val imageUrl: String) :
        ViewCommand<GiftInfoView>("showGiftImage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftInfoView) {
            view.showGiftImage(imageUrl)
        }
    }

    inner class ToggleShowPlacesViewVisibilityCommand(val visible: Boolean) :
        ViewCommand<GiftInfoView>("toggleShowPlacesViewVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftInfoView) {
            view.toggleShowPlacesViewVisibility(visible)
        }
    }

    /**
     * With OneExecutionStateStrategy the command waits in the queue while no view is attached and
     * is removed once applied, so each call navigates once rather than on every reattach.
     */
    inner class SwitchToCampaignPlacesScreenCommand(val campaignId: String, val organizationInfo: OrganizationInfo) :
        ViewCommand<GiftInfoView>("switchToCampaignPlacesScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GiftInfoView) {
            view.switchToCampaignPlacesScreen(campaignId, organizationInfo)
        }
    }

    inner class SwitchToCampaignPlacesScreen1Command(val giftId: Long, val organizationInfo: OrganizationInfo) :
        ViewCommand<GiftInfoView>("switchToCampaignPlacesScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GiftInfoView) {
            view.switchToCampaignPlacesScreen(giftId, organizationInfo)
        }
    }

    /**
     * HideDateCommand takes no arguments, and under AddToEndSingleStrategy a repeated hideDate
     * leaves only one entry in the queue.
     */
    inner class HideDateCommand : ViewCommand<GiftInfoView>("hideDate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftInfoView) {
            view.hideDate()
        }
    }
}
