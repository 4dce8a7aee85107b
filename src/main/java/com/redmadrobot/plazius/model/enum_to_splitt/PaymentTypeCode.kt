package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

enum class PaymentTypeCode {
    @c_2("Evnovel.Card")
    EVNOVEL_CARD,
    @c_2("Evnovel.GooglePay")
    EVNOVEL_GPAY,
    @c_2("Evnovel.Bonus")
    EVNOVEL_BONUS,
    @c_2("Spasibo.Bonus")
    SPASIBO_BONUS,
    @c_2("Cash")
    CASH,
    /**
     * Has no wire name, so the server never sends it directly; it is set only by code.
     */
    UNKNOWN
}
