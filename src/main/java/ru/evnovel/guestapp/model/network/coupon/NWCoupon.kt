package ru.evnovel.guestapp.model.network.coupon

import com.google.gson.annotations.SerializedName

/**
 * Each property is bound to its JSON key by the SerializedName annotation, so renaming stays safe.
 */
class NWCoupon(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description : String?,
    @SerializedName("balance")
    val balance : Int?,
    @SerializedName("expirations")
    val expirations: List<NWCouponExpirations>?
)
