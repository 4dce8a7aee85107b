/*
 * Payment method read by Gson from dotted provider codes or from "Cash".
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class PaymentTypeCode {
    @SerializedName("Evnovel.Card")
    EVNOVEL_CARD,
    @SerializedName("Evnovel.GooglePay")
    EVNOVEL_GPAY,
    @SerializedName("Evnovel.Bonus")
    EVNOVEL_BONUS,
    @SerializedName("Spasibo.Bonus")
    SPASIBO_BONUS,
    @SerializedName("Cash")
    CASH,
    /**
     * With no serialized name, Gson matches UNKNOWN only by its constant name; an unmatched code
     * is read as null.
     */
    UNKNOWN
}
