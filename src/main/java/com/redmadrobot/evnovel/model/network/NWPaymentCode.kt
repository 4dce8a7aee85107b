/*
 * Holds a Gson-read code and its ttlSeconds as mutable nullable fields.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWPaymentCode(
    @SerializedName("code")
    var code: Int? = null,

    @SerializedName("ttlSeconds")
    var ttlSeconds: Int? = null
)
