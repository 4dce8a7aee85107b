/*
 * Holds an order's status and whether the order is split or is a sub-order, as decoded by Gson.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.google.gson.annotations.SerializedName

/**
 * The JSON key status is read into orderStatus.
 */
data class NWOrderExtraInfo(
    @SerializedName("status")
    val orderStatus: OrderStatus? = null,
    @SerializedName("isSplit")
    val isSplit: Boolean? = null,
    @SerializedName("isSubOrder")
    val isSubOrder: Boolean? = null,
)
