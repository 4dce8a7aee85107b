/*
 * Drives the coupon screen from the CouponScreenData it was built with. On the first view attach
 * it maps the coupon to a ShowCoupon action and renders it through viewState. switchToPlaces asks
 * the router to open the places view for the coupon's id under a localized title.
 */
package ru.evnovel.guestapp.ui.features.coupon

import app.resources2.ResourceManager
import mvp.BasePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.CouponNavigationAction
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter

class CouponPresenter(
    private val couponScreenData: CouponScreenData,
    private val resourceManager: ResourceManager,
    private val router: CouponRouter
) : BasePresenter<CouponView>() {

    /**
     * Sends each screen action to the view state; ShowCoupon is the only subtype, and it passes
     * its three texts unchanged.
     */
    private fun processAction(action: CouponScreenAction) {
        when (action) {
            is CouponScreenAction.ShowCoupon -> {
                viewState.showCoupon(
                    action.title,
                    action.expirationDates,
                    action.howToWork
                )
            }
        }
    }
    
    /**
     * onFirstViewAttach runs for the presenter's first view only, so the coupon is mapped to texts
     * a single time.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        processAction(couponScreenData.coupon.toCouponScreenAction(resourceManager))
    }

    fun switchToPlaces() {
        router.navigate(
            CouponNavigationAction.SwitchToPlacesAction(
                MapParams.CouponPlacesParams(
                    resourceManager.getString(R.string.coupon_places),
                    couponScreenData.coupon.id
                )
            )
        )
    }
    
}
