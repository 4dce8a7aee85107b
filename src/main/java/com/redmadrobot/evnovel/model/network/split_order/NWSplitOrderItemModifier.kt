/*
 * A modifier on a split-order item, with name, price and quantity, each nullable from JSON.
 */
package com.redmadrobot.evnovel.model.network.split_order

import com.google.gson.annotations.SerializedName

data class NWSplitOrderItemModifier(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("price")
    val price: Long? = null,
    @SerializedName("quantity")
    val quantity: Int? = null
)
