package ru.evnovel.guestapp.model.network.coupon

import d7.c_2
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * Both fields are nullable; an entry may arrive without a date or amount.
 */
class NWCouponExpirations(
    @c_2("date")
    val date: EvnovelDateTime?,
    @c_2("amount")
    val amount : Int?
)
