/*
 * The content, button-loading and second-button calls are screen state: each command class keeps
 * only its latest instance, which is never dropped and is replayed on every attach. Error,
 * sharing, campaign navigation and close are one-shot commands. They stay queued only until a view
 * runs them, and afterApply then removes them. Each command holds its call's arguments, so a
 * delayed run repeats the original values.
 */
package app.marketing2

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import android.text.SpannableString
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.ShareLink

/**
 * Records each call to InviteFriendView as a command by its strategy and replays the kept commands to a view
 * that attaches later.
 */
class `InviteFriendView$$State` : MvpViewState<InviteFriendView>(), InviteFriendView {

    /**
     * Replacement is per command class. A first-entrance call followed by a second-entrance call
     * leaves both queued, and a later view receives the first-entrance content and then the
     * second-entrance state.
     */
    override fun showContentFirstEntrance(title: SpannableString, body: String, presentImage: String, isBonus: Boolean) {
        val command = ShowContentFirstEntranceCommand(title, body, presentImage, isBonus)
        mViewCommands.beforeApply(command)
        // Returning here also skips afterApply, which is what keeps one-shot commands such as
        // showError queued until a view attaches.
        if (hasNotView()) return
        for (view in mViews) {
            view.showContentFirstEntrance(title, body, presentImage, isBonus)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The button's loading state has its own command class, so it does not replace the content
     * command; both stay queued and are replayed.
     */
    override fun showInviteFriendButtonLoading() {
        val command = ShowInviteFriendButtonLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInviteFriendButtonLoading()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * showError is one-shot. Two errors raised while no view is attached are both queued, and both
     * are shown, in order, to the next view.
     */
    override fun showError(errorTxt: String) {
        val command = ShowErrorCommand(errorTxt)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showError(errorTxt)
        }
        mViewCommands.afterApply(command)
    }

    override fun showContentSecondEntrance() {
        val command = ShowContentSecondEntranceCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showContentSecondEntrance()
        }
        mViewCommands.afterApply(command)
    }

    override fun navigateToSharing(shareLink: ShareLink) {
        val command = NavigateToSharingCommand(shareLink)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.navigateToSharing(shareLink)
        }
        mViewCommands.afterApply(command)
    }

    override fun navigateToCampaignInfo(campaign: MarketingCampaignWithOrganizationSafe) {
        val command = NavigateToCampaignInfoCommand(campaign)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.navigateToCampaignInfo(campaign)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * close is one-shot too. With no view attached, the next view to attach is closed with this
     * result while its state is restored.
     */
    override fun close(result: Boolean) {
        val command = CloseCommand(result)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.close(result)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSecondButton() {
        val command = ShowSecondButtonCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSecondButton()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The four arguments are held in the command, and every replay calls the view with these same
     * values.
     */
    inner class ShowContentFirstEntranceCommand(val title: SpannableString, val body: String, val presentImage: String, val isBonus: Boolean) :
        ViewCommand<InviteFriendView>("showContentFirstEntrance", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: InviteFriendView) = viewStateObject.showContentFirstEntrance(title, body, presentImage, isBonus)
    }

    inner class ShowInviteFriendButtonLoadingCommand() :
        ViewCommand<InviteFriendView>("showInviteFriendButtonLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: InviteFriendView) = viewStateObject.showInviteFriendButtonLoading()
    }

    inner class ShowErrorCommand(val errorTxt: String) :
        ViewCommand<InviteFriendView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: InviteFriendView) = viewStateObject.showError(errorTxt)
    }

    inner class ShowContentSecondEntranceCommand() :
        ViewCommand<InviteFriendView>("showContentSecondEntrance", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: InviteFriendView) = viewStateObject.showContentSecondEntrance()
    }

    inner class NavigateToSharingCommand(val shareLink: ShareLink) :
        ViewCommand<InviteFriendView>("navigateToSharing", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: InviteFriendView) = viewStateObject.navigateToSharing(shareLink)
    }

    inner class NavigateToCampaignInfoCommand(val campaign: MarketingCampaignWithOrganizationSafe) :
        ViewCommand<InviteFriendView>("navigateToCampaignInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: InviteFriendView) = viewStateObject.navigateToCampaignInfo(campaign)
    }

    inner class CloseCommand(val result: Boolean) :
        ViewCommand<InviteFriendView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: InviteFriendView) = viewStateObject.close(result)
    }

    inner class ShowSecondButtonCommand() :
        ViewCommand<InviteFriendView>("showSecondButton", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: InviteFriendView) = viewStateObject.showSecondButton()
    }
}
