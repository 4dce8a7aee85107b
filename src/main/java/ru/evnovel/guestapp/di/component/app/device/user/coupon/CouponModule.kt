/*
 * Dagger module that passes the CouponScreenData given at construction into CouponPresenter,
 * together with ResourceManager and CouponRouter taken from the enclosing graph.
 */
package ru.evnovel.guestapp.di.component.app.device.user.coupon

import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.CouponScope
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter
import ru.evnovel.guestapp.ui.features.coupon.CouponPresenter
import ru.evnovel.guestapp.ui.features.coupon.CouponScreenData
import app.resources2.ResourceManager

@Module
class CouponModule(private val couponScreenData: CouponScreenData) {

    /**
     * Under CouponScope there is one CouponPresenter per component.
     */
    @Provides
    @CouponScope
    fun provideCouponPresenter(
        resourceManager: ResourceManager,
        router: CouponRouter
    ): CouponPresenter {
        // couponScreenData is fixed per module instance, so showing different coupon data needs a
        // new module and component.
        return CouponPresenter(couponScreenData, resourceManager, router)
    }

}
