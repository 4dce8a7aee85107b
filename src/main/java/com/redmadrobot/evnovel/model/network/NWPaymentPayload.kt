/*
 * Maps the googlePayEncryptedData JSON key to the Kotlin property named token.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWPaymentPayload(
    @SerializedName("googlePayEncryptedData")
    val token: String? = null
)
