/*
 * Pairs a date with an amount, each bound to its JSON key, and either may be null.
 */
package ru.evnovel.guestapp.model.network.coupon

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

class NWCouponExpirations(
    @SerializedName("date")
    val date: EvnovelDateTime?,
    @SerializedName("amount")
    val amount : Int?
)
