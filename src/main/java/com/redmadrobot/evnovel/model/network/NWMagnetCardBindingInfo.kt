/*
 * Holds a Gson-decoded pairing of an organization or network id with a card number, both optional.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWMagnetCardBindingInfo(
    @SerializedName("organizationOrNetworkId")
    val organizationOrNetworkId: String? = null,
    @SerializedName("cardNumber")
    val cardNumber: String? = null
)
