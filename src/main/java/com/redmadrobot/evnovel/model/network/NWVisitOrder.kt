/*
 * Gson model of an order with its id, organization id, OrderStatus and two split-related flags.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so isSplit and isSubOrder each hold true, false,
 * or null when the key is absent.
 */
data class NWVisitOrder(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("organizationId")
    val organizationId: String? = null,
    @SerializedName("status")
    val status: OrderStatus? = null,
    @SerializedName("isSplit")
    val isSplit: Boolean? = null,
    @SerializedName("isSubOrder")
    val isSubOrder: Boolean? = null
)
