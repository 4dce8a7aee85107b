package ru.evnovel.guestapp.model.network.coupon

import d7.c_2

/**
 * A missing coupons key yields null here, not an empty list.
 */
class NWCouponResponse(
    @c_2("coupons")
    val coupons: List<NWCoupon>?
)
