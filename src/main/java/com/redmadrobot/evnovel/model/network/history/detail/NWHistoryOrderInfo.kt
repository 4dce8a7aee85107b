/*
 * Gson model of a history order's detail, combining the order, a split flag, delivery or preorder
 * info and its transactions.
 */
package com.redmadrobot.evnovel.model.network.history.detail

import com.redmadrobot.evnovel.model.network.NWOrder
import com.redmadrobot.evnovel.model.network.history.NWHistoryItem
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle any of order, isSplit, deliveryInfo,
 * preOrderInfo or transactions being absent.
 */
data class NWHistoryOrderInfo(
    @SerializedName("order")
    val order: NWOrder? = null,

    @SerializedName("isSplit")
    val isSplit: Boolean? = null,

    @SerializedName("deliveryInfo")
    val deliveryInfo: NWDeliveryOrderInfo? = null,

    @SerializedName("preorderInfo")
    val preOrderInfo: NWPreorderOrderInfo? = null,

    @SerializedName("transactions")
    val transactions: List<NWHistoryItem>? = null
)
