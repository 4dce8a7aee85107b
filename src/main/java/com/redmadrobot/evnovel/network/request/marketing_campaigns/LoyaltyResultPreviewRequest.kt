/*
 * Gson-serialized request body holding a user id and optional wallet payments.
 */
package com.redmadrobot.evnovel.network.request.marketing_campaigns

import com.redmadrobot.evnovel.model.network.NWWalletPayment
import com.google.gson.annotations.SerializedName

/**
 * Callers may omit walletPayments; it then stays null.
 */
data class LoyaltyResultPreviewRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("walletPayments")
    val walletPayments: List<NWWalletPayment>? = null
)
