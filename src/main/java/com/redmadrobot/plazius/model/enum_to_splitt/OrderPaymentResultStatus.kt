/*
 * Order payment outcome read by Gson: "0" is in progress, "1" success and "2" error.
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class OrderPaymentResultStatus {
    @SerializedName("0")
    PAYMENT_IN_PROGRESS,
    @SerializedName("1")
    SUCCESS,
    @SerializedName("2")
    ERROR
}
