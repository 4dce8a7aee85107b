/*
 * Wraps the coupon list read from the JSON key coupons, which may be null.
 */
package ru.evnovel.guestapp.model.network.coupon

import com.google.gson.annotations.SerializedName

class NWCouponResponse(
    @SerializedName("coupons")
    val coupons: List<NWCoupon>?
)
