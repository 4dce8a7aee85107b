/*
 * Creates the CouponView$$State that Moxy installs as CouponPresenter's viewState, through which
 * showCoupon reaches the view.
 */
package ru.evnovel.guestapp.ui.features.coupon

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CouponPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CouponView$$State`()
}
