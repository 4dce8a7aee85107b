package com.redmadrobot.plazius.model.app.loyalty

import d7.c_2

enum class PrivilegeType {
    @c_2("gift")
    GIFT,

    @c_2("addBonus")
    BONUSES,

    @c_2("discount")
    DISCOUNT,

    @c_2("stamp")
    STAMPS,

    /**
     * The only constant without a string annotation, unlike the four above.
     */
    UNKNOWN
}
