package ru.evnovel.guestapp.model.network

import d7.c_2

/**
 * The identifier comes from the JSON key "idpl"; both fields default to null.
 */
data class NWNetwork(
    @c_2("idpl")
    val id: String? = null,
    @c_2("name")
    val name: String? = null
)
