package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

/**
 * "0" stands for an unknown organization type.
 */
enum class OrganizationType {
    @c_2("0")
    UNKNOWN,
    @c_2("1")
    RESTAURANT,
    @c_2("2")
    SHOP,
    @c_2("3")
    TRAVEL_AGENCY,
    @c_2("4")
    BEAUTY_SALON
}
