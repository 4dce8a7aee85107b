/*
 * Gson-read pair of payment and order objects; each stays null when its key is absent.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWPaymentDataResponse(
    @SerializedName("payment")
    val payment: NWPayment? = null,

    @SerializedName("order")
    val order: NWOrder? = null
)
