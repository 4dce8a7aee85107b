/*
 * Payment limit state; Gson maps OFF by its constant name and the other two by their annotations.
 */
package ru.evnovel.guestapp.model.payment

import com.google.gson.annotations.SerializedName

enum class PaymentLimitState {

    @SerializedName("available")
    AVAILABLE,

    @SerializedName("unavailable")
    UNAVAILABLE,

    OFF;
}
