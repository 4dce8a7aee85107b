package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

/**
 * The server sends the gender as a numeric string; "0" means unknown.
 */
enum class Gender {
    @c_2("0")
    UNKNOWN,
    @c_2("1")
    MALE,
    @c_2("2")
    FEMALE
}
