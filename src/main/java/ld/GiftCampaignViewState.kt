/*
 * Buffers GiftCampaignView calls for the presenter. Every method builds a command holding its
 * arguments and registers it with the queue; if any view is attached, it then calls the view
 * directly and lets the queue finish the command. The six bind and render calls use
 * AddToEndSingleStrategy, so each kind keeps only its latest arguments and a view that attaches
 * later rebuilds the screen from them. The two switch calls use OneExecutionStateStrategy, so
 * navigation happens once and is not repeated on reattach.
 */
package ld

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftSettings

/**
 * The view state of GiftCampaignView (the stamp card screens): records each call as a command by
 * its strategy and replays the kept commands to a view that attaches later.
 */
class GiftCampaignViewState : MvpViewState<GiftCampaignView>(), GiftCampaignView {

    /**
     * beforeApply runs before the view check so the name is kept while no view is attached; a
     * second call replaces the first under AddToEndSingle.
     */
    override fun bindCampaignPlaceName(name: String) {
        val command = BindCampaignPlaceNameCommand(name)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.bindCampaignPlaceName(name)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The steps are the same as above; calling it with "A" and then "B" leaves only the "B"
     * command for replay.
     */
    override fun bindGiftDescription(guide: String) {
        val command = BindGiftDescriptionCommand(guide)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.bindGiftDescription(guide)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Null is accepted and recorded like any other value, so a replay also passes null to the
     * view.
     */
    override fun bindGiftReceivingCondition(guide: String?) {
        val command = BindGiftReceivingConditionCommand(guide)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.bindGiftReceivingCondition(guide)
        }
        mViewCommands.afterApply(command)
    }

    override fun bindCampaignDatesInfo(message: String) {
        val command = BindCampaignDatesInfoCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.bindCampaignDatesInfo(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The three arguments travel together in one command, so a replay restores the gifts with the
     * same column count and stub; a later call replaces all three.
     */
    override fun bindGiftGrid(gifts: List<GiftSettings>, columnCount: Int, descriptionStub: String) {
        val command = BindGiftGridCommand(gifts, columnCount, descriptionStub)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.bindGiftGrid(gifts, columnCount, descriptionStub)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no arguments; the command only records that the button was rendered, and repeated
     * calls still leave a single command under AddToEndSingle.
     */
    override fun renderAllFilialsButton() {
        val command = RenderAllFilialsButtonCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.renderAllFilialsButton()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * One-shot: with no view attached the command waits in the queue, and once delivered
     * afterApply drops it, so a reattached view is not sent to the filials screen again.
     */
    override fun switchToAllFilialsScreen(navigationTitle: String, parentOrganization: OrganizationInfo) {
        val command = SwitchToAllFilialsScreenCommand(navigationTitle, parentOrganization)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToAllFilialsScreen(navigationTitle, parentOrganization)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Also one-shot; the points, gift and organisation are captured at call time, so a delayed
     * delivery shows the values from the call, not newer ones.
     */
    override fun switchToProgressGiftScreen(currentLoyaltyPoints: Int, gift: GiftSettings, parentOrganization: OrganizationInfo) {
        val command = SwitchToProgressGiftScreenCommand(currentLoyaltyPoints, gift, parentOrganization)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToProgressGiftScreen(currentLoyaltyPoints, gift, parentOrganization)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Commands are inner classes, so each holds a reference to this view state; the strategy class
     * given to ViewCommand decides how the queue keeps it.
     */
    inner class BindCampaignPlaceNameCommand(val name: String) :
        ViewCommand<GiftCampaignView>("bindCampaignPlaceName", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: GiftCampaignView) = viewStateObject.bindCampaignPlaceName(name)
    }

    inner class BindGiftDescriptionCommand(val guide: String) :
        ViewCommand<GiftCampaignView>("bindGiftDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: GiftCampaignView) = viewStateObject.bindGiftDescription(guide)
    }

    inner class BindGiftReceivingConditionCommand(val guide: String?) :
        ViewCommand<GiftCampaignView>("bindGiftReceivingCondition", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: GiftCampaignView) = viewStateObject.bindGiftReceivingCondition(guide)
    }

    inner class BindCampaignDatesInfoCommand(val message: String) :
        ViewCommand<GiftCampaignView>("bindCampaignDatesInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: GiftCampaignView) = viewStateObject.bindCampaignDatesInfo(message)
    }

    inner class BindGiftGridCommand(val gifts: List<GiftSettings>, val columnCount: Int, val descriptionStub: String) :
        ViewCommand<GiftCampaignView>("bindGiftGrid", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: GiftCampaignView) = viewStateObject.bindGiftGrid(gifts, columnCount, descriptionStub)
    }

    inner class RenderAllFilialsButtonCommand() :
        ViewCommand<GiftCampaignView>("renderAllFilialsButton", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: GiftCampaignView) = viewStateObject.renderAllFilialsButton()
    }

    inner class SwitchToAllFilialsScreenCommand(val navigationTitle: String, val parentOrganization: OrganizationInfo) :
        ViewCommand<GiftCampaignView>("switchToAllFilialsScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: GiftCampaignView) = viewStateObject.switchToAllFilialsScreen(navigationTitle, parentOrganization)
    }

    inner class SwitchToProgressGiftScreenCommand(val currentLoyaltyPoints: Int, val gift: GiftSettings, val parentOrganization: OrganizationInfo) :
        ViewCommand<GiftCampaignView>("switchToProgressGiftScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: GiftCampaignView) = viewStateObject.switchToProgressGiftScreen(currentLoyaltyPoints, gift, parentOrganization)
    }
}
