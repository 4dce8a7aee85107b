package ru.evnovel.guestapp.model.network

import d7.c_2

/**
 * The JSON key "organization" is read into the place property.
 */
data class NWFavoritePlace(
    @c_2("timeCreated")
    val timeCreated: String?,

    @c_2("organization")
    val place: NWShortPlace?
)
