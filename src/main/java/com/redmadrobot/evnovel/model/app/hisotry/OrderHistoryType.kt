package com.redmadrobot.evnovel.model.app.hisotry

import d7.c_2

/**
 * Unknown (102) is an explicit constant, so it must stay listed after the named order kinds.
 */
enum class OrderHistoryType(val value: Int) {
    @c_2("mobileDelivery")
    MobileDelivery(100),

    @c_2("preorder")
    Preorder(101),

    @c_2("unknown")
    Unknown(102);
}
