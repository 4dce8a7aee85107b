package ru.evnovel.guestapp.model.network.coupon

import d7.c_2

/**
 * Each property is bound to its JSON key by the c_2 annotation, so renaming stays safe.
 */
class NWCoupon(
    @c_2("id")
    val id: String?,
    @c_2("name")
    val name: String?,
    @c_2("description")
    val description : String?,
    @c_2("balance")
    val balance : Int?,
    @c_2("expirations")
    val expirations: List<NWCouponExpirations>?
)
