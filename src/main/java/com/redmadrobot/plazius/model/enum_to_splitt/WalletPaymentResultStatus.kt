package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

/**
 * Same numeric codes as OrderPaymentResultStatus.
 */
enum class WalletPaymentResultStatus {
    @c_2("0")
    PAYMENT_IN_PROGRESS,
    @c_2("1")
    SUCCESS,
    @c_2("2")
    ERROR
}
