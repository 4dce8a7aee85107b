/*
 * A single navigate entry receives every coupon screen navigation action.
 */
package ru.evnovel.guestapp.presentation.router.coupon

import ru.evnovel.guestapp.core.CouponNavigationAction

/**
 * Where the coupon screen goes next (CouponRouterImpl).
 */
interface CouponRouter {

    fun navigate(action: CouponNavigationAction)
}
