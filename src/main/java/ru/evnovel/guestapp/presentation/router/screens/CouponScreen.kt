/*
 * Wraps a Coupon in a Cicerone screen. The screen holds the coupon and gives it to
 * CouponActivity.getIntent only when the navigator builds the intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object CouponScreen {

    fun getCouponScreen(coupon: Coupon): SupportAppScreen =
        CouponActivityScreen(coupon)

    private class CouponActivityScreen(private val coupon: Coupon) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return CouponActivity.getIntent(context, coupon)
        }
    }

}
