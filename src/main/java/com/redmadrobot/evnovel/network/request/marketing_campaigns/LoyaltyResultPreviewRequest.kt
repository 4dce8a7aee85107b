package com.redmadrobot.evnovel.network.request.marketing_campaigns

import com.redmadrobot.evnovel.model.network.NWWalletPayment
import d7.c_2

/**
 * walletPayments defaults to null, so callers may omit it; userId is always required.
 */
data class LoyaltyResultPreviewRequest(
    @c_2("userId")
    val userId: String,
    @c_2("walletPayments")
    val walletPayments: List<NWWalletPayment>? = null
)
