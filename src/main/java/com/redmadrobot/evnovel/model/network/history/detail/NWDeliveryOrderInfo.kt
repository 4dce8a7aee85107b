/*
 * Gson model for the delivery details of an order: date, description and address.
 */
package com.redmadrobot.evnovel.model.network.history.detail

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * Every field defaults to null, so a JSON key that is absent or null leaves its field null.
 */
data class NWDeliveryOrderInfo(
    @SerializedName("deliveryDate")
    val deliveryDate: EvnovelDateTime? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("address")
    val address: String? = null
)
