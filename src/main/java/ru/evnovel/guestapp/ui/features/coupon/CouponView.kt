/*
 * Declares the one display call a coupon view must implement.
 */
package ru.evnovel.guestapp.ui.features.coupon

import com.arellomobile.mvp.MvpView

interface CouponView : MvpView {
    fun showCoupon(title: String, expirationDates: String, howToWork: String)
}
