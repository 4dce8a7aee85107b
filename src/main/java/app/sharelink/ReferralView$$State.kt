/*
 * Stands between callers and the referral views. Each ReferralView call becomes a command object
 * that first enters the command queue, then reaches every attached view, then goes to afterApply.
 * The strategy on each command decides what stays queued for views that attach later. The
 * navigation calls and showError use OneExecutionStateStrategy and are dropped once delivered. The
 * screen-state calls use AddToEndSingleStrategy and keep only their latest instance. A call made
 * with no view attached returns before afterApply, so it waits in the queue.
 */
package app.sharelink

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.redmadrobot.plazius.model.app.ShareLink

/**
 * Records each call to ReferralView as a command by its strategy and replays the kept commands to a view
 * that attaches later.
 */
class `ReferralView$$State` : MvpViewState<ReferralView>(), ReferralView {

    override fun navigateToSharing(shareLink: ShareLink) {
        val command = NavigateToSharingCommand(shareLink)
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-off command such as this navigation stays
        // queued and is sent when a view attaches instead of being lost.
        if (hasNotView()) return
        for (view in mViews) {
            view.navigateToSharing(shareLink)
        }
        // Under OneExecutionStateStrategy, afterApply removes the command, so the sharing screen
        // is not opened again on the next attach.
        mViewCommands.afterApply(command)
    }

    override fun switchToMainActivity() {
        val command = SwitchToMainActivityCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToMainActivity()
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToPlacesWhereCampaignAvailableScreen() {
        val command = SwitchToPlacesWhereCampaignAvailableScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToPlacesWhereCampaignAvailableScreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Here an error is one-off, unlike showInvalidLinkError, so after delivery it is not shown
     * again to a view that reattaches.
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps one invalid-link error in the queue: a second call replaces the first, so only the
     * latest title and text are replayed.
     */
    override fun showInvalidLinkError(title: String, text: String) {
        val command = ShowInvalidLinkErrorCommand(title, text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showInvalidLinkError(title, text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * title is a CharSequence, so styled text is passed on and kept in the command as the same
     * object for replay.
     */
    override fun showSuccess(title: CharSequence, text: String, giftImageUrl: String, isBonus: Boolean) {
        val command = ShowSuccessCommand(title, text, giftImageUrl, isBonus)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccess(title, text, giftImageUrl, isBonus)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * showButton and showButtonLoading are separate commands, so both can sit in the queue. After
     * showButton, showButtonLoading, showButton, the queue holds loading then button, and replay
     * ends on the button.
     */
    override fun showButton() {
        val command = ShowButtonCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showButton()
        }
        mViewCommands.afterApply(command)
    }

    override fun showButtonLoading() {
        val command = ShowButtonLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showButtonLoading()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * giftImage may be null; it is passed through unchanged to the views and stored in the
     * command.
     */
    override fun showUnavailableCampaign(title: String, text: String, giftImage: String?, isAlreadyRegistered: Boolean, campaignId: String) {
        val command = ShowUnavailableCampaignCommand(title, text, giftImage, isAlreadyRegistered, campaignId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showUnavailableCampaign(title, text, giftImage, isAlreadyRegistered, campaignId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A stub call does not remove queued success or button commands; all of them are replayed in
     * the order they were last issued.
     */
    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showStub()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The link is kept in the command, so a delayed delivery still opens sharing with the link
     * from the original call.
     */
    inner class NavigateToSharingCommand(val shareLink: ShareLink) :
        ViewCommand<ReferralView>("navigateToSharing", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: ReferralView) = viewStateObject.navigateToSharing(shareLink)
    }

    inner class SwitchToMainActivityCommand() :
        ViewCommand<ReferralView>("switchToMainActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: ReferralView) = viewStateObject.switchToMainActivity()
    }

    inner class SwitchToPlacesWhereCampaignAvailableScreenCommand() :
        ViewCommand<ReferralView>("switchToPlacesWhereCampaignAvailableScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: ReferralView) = viewStateObject.switchToPlacesWhereCampaignAvailableScreen()
    }

    inner class ShowErrorCommand(val message: String) :
        ViewCommand<ReferralView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(viewStateObject: ReferralView) = viewStateObject.showError(message)
    }

    inner class ShowInvalidLinkErrorCommand(val title: String, val text: String) :
        ViewCommand<ReferralView>("showInvalidLinkError", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: ReferralView) = viewStateObject.showInvalidLinkError(title, text)
    }

    inner class ShowSuccessCommand(val title: CharSequence, val text: String, val giftImageUrl: String, val isBonus: Boolean) :
        ViewCommand<ReferralView>("showSuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: ReferralView) = viewStateObject.showSuccess(title, text, giftImageUrl, isBonus)
    }

    inner class ShowButtonCommand() :
        ViewCommand<ReferralView>("showButton", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: ReferralView) = viewStateObject.showButton()
    }

    inner class ShowButtonLoadingCommand() :
        ViewCommand<ReferralView>("showButtonLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: ReferralView) = viewStateObject.showButtonLoading()
    }

    inner class ShowUnavailableCampaignCommand(val title: String, val text: String, val giftImage: String?, val isAlreadyRegistered: Boolean, val campaignId: String) :
        ViewCommand<ReferralView>("showUnavailableCampaign", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: ReferralView) = viewStateObject.showUnavailableCampaign(title, text, giftImage, isAlreadyRegistered, campaignId)
    }

    inner class ShowStubCommand() :
        ViewCommand<ReferralView>("showStub", AddToEndSingleStrategy::class.java) {
        override fun apply(viewStateObject: ReferralView) = viewStateObject.showStub()
    }
}
