/*
 * Holds the order part of a history entry: a string id, an integer number, an order type and a
 * closed flag. Each is nullable and defaults to null.
 */
package com.redmadrobot.evnovel.model.network.history

import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType

import com.google.gson.annotations.SerializedName

data class NWOrderHistoryInfo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("number")
    val number: Int? = null,
    @SerializedName("orderType")
    val orderType: OrderHistoryType? = null,
    @SerializedName("isClosed")
    val isClosed: Boolean? = null
)
