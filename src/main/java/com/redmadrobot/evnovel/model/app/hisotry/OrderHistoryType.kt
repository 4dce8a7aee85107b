/*
 * Order kinds, each pairing a Gson wire string with a numeric code counted up from 100.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import com.google.gson.annotations.SerializedName

enum class OrderHistoryType(val value: Int) {
    @SerializedName("mobileDelivery")
    MobileDelivery(100),

    @SerializedName("preorder")
    Preorder(101),

    @SerializedName("unknown")
    Unknown(102);
}
