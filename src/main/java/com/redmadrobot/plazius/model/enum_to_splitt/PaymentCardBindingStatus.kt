/*
 * State of binding a payment card, read by Gson from the codes "0" to "3", where "3" is
 * AUTH_REQUIRED.
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class PaymentCardBindingStatus {
    @SerializedName("0")
    IN_PROGRESS,
    @SerializedName("1")
    SUCCESS,
    @SerializedName("2")
    ERROR,
    @SerializedName("3")
    AUTH_REQUIRED
}
