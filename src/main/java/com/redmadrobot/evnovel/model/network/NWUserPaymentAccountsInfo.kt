/*
 * Wraps one optional payment card under the JSON key "paymentCard", which is null when absent.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWUserPaymentAccountsInfo(
    @SerializedName("paymentCard")
    val paymentCard: NWPaymentCard? = null
)
