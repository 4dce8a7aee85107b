/*
 * Puts a Moxy view state in front of CouponView. Each showCoupon call becomes a command that is
 * recorded in the queue and then forwarded to every attached view. If no view is attached, the
 * command stays queued and is replayed on the next attach.
 */
package ru.evnovel.guestapp.ui.features.coupon

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `CouponView$$State` : MvpViewState<CouponView>(), CouponView {

    override fun showCoupon(title: String, expirationDates: String, howToWork: String) {
        val command = ShowCouponCommand(title, expirationDates, howToWork)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { view ->
            view.showCoupon(title, expirationDates, howToWork)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy appends every command, so repeated calls all stay queued and replay in call
     * order.
     */
    inner class ShowCouponCommand(
        val title: String,
        val expirationDates: String,
        val howToWork: String
    ) : ViewCommand<CouponView>("showCoupon", AddToEndStrategy::class.java) {

        override fun apply(view: CouponView) {
            view.showCoupon(title, expirationDates, howToWork)
        }
    }
}
