package ru.evnovel.guestapp.model.payment

import d7.c_2

enum class PaymentLimitState {

    @c_2("available")
    AVAILABLE,

    @c_2("unavailable")
    UNAVAILABLE,

    /**
     * OFF has no wire name, so it is never parsed from a payload and only set in code.
     */
    OFF;
}
