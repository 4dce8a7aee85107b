/*
 * Gson model for a preorder's address in an order detail.
 */
package com.redmadrobot.evnovel.model.network.history.detail

import com.google.gson.annotations.SerializedName

data class NWPreorderOrderInfo(
    @SerializedName("address")
    val address: String? = null
)
