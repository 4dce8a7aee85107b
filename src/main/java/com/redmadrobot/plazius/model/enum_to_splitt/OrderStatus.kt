package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

/**
 * Status strings match the server in lower case.
 */
enum class OrderStatus {
    @c_2("ordering")
    ORDERING,
    @c_2("payment")
    PAYMENT,
    @c_2("paid")
    PAID,
    @c_2("closed")
    CLOSED
}
