package com.redmadrobot.evnovel.model.network.history.detail

import d7.SerializedName

/**
 * Preorder details; only the address is mapped, and it may be null.
 */
data class NWPreorderOrderInfo(
    @SerializedName("address")
    val address: String? = null
)
