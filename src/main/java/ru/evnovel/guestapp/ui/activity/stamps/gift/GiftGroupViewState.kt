/*
 * Records each GiftGroupView call as a Moxy ViewCommand before forwarding it to every attached
 * view. Each method builds its command and passes it to mViewCommands.beforeApply. If no view is
 * attached, it returns early and the command stays queued for a view that attaches later.
 * Otherwise it calls each view and then afterApply. Each command's strategy decides how long it
 * stays in that queue.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.gift.Gift

class `GiftGroupView$$State` : MvpViewState<GiftGroupView>(), GiftGroupView {

    override fun showGifts(gifts: List<DisplayableItem>) {
        val command = ShowGiftsCommand(gifts)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showGifts(gifts)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses AddToEndSingleStrategy, so only the latest gift list is kept for replay and an older
     * showGifts command is replaced.
     */
    inner class ShowGiftsCommand(val gifts: List<DisplayableItem>) :
        ViewCommand<GiftGroupView>("showGifts", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GiftGroupView) {
            view.showGifts(gifts)
        }
    }

    override fun switchToGiftScreen(gift: Gift, organizationInfo: OrganizationInfo) {
        val command = SwitchToGiftScreenCommand(gift, organizationInfo)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToGiftScreen(gift, organizationInfo)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Uses OneExecutionStateStrategy, so navigation is delivered once and dropped after it is
     * applied, instead of being replayed to a view that reattaches.
     */
    inner class SwitchToGiftScreenCommand(
        val gift: Gift,
        val organizationInfo: OrganizationInfo
    ) :
        ViewCommand<GiftGroupView>("switchToGiftScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GiftGroupView) {
            view.switchToGiftScreen(gift, organizationInfo)
        }
    }
}
