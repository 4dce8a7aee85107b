package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

/**
 * Mapped from the numeric strings "0" to "2"; "0" means still in progress.
 */
enum class OrderPaymentResultStatus {
    @c_2("0")
    PAYMENT_IN_PROGRESS,
    @c_2("1")
    SUCCESS,
    @c_2("2")
    ERROR
}
