/*
 * Declares the Dagger subcomponent that injects a CouponActivity, taking its bindings from the
 * CouponModule handed to the builder and from the parent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.coupon

import dagger.Subcomponent
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity

/**
 * One coupon screen: built from the UserComponent with its CouponScreenData.
 */
@Subcomponent(modules = [CouponModule::class])
interface CouponComponent {

    @Subcomponent.Builder
    interface Builder {

        fun couponModule(module: CouponModule): Builder

        fun build(): CouponComponent
    }

    fun inject(activity: CouponActivity)
}
