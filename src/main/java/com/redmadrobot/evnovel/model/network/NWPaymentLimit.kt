/*
 * Gson maps one payment type's JSON entry into this class: its type code, name, state with a
 * reason, image URL and min and max limits. The JSON key code fills paymentTypeCode, not a field
 * named code. Every field is nullable and left null when its key is missing.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import ru.evnovel.guestapp.model.payment.PaymentLimitState

data class NWPaymentLimit(
    @SerializedName("code")
    val paymentTypeCode: PaymentTypeCode? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("state")
    val state: PaymentLimitState? = null,

    @SerializedName("stateReason")
    val stateReason: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: Url? = null,

    @SerializedName("maxLimit")
    val maxLimit: Int? = null,

    @SerializedName("minLimit")
    val minLimit: Int? = null
)
