/*
 * Order stage read by Gson from the lowercase strings ordering, payment, paid and closed.
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class OrderStatus {
    @SerializedName("ordering")
    ORDERING,
    @SerializedName("payment")
    PAYMENT,
    @SerializedName("paid")
    PAID,
    @SerializedName("closed")
    CLOSED
}
