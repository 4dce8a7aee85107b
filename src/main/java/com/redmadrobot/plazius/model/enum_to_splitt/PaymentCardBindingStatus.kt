package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

/**
 * AUTH_REQUIRED ("3") is a separate outcome from ERROR.
 */
enum class PaymentCardBindingStatus {
    @c_2("0")
    IN_PROGRESS,
    @c_2("1")
    SUCCESS,
    @c_2("2")
    ERROR,
    @c_2("3")
    AUTH_REQUIRED
}
