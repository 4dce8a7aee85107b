package ru.evnovel.guestapp.model.network

import d7.c_2

data class NWContact(
    val type: Type?,
    val phone: String?,
    val url: String?
) {

    /**
     * Annotated wire names differ from constant names; "shareurl" maps to SHARE_URL, so renaming
     * constants is harmless.
     */
    enum class Type {

        @c_2("phone")
        PHONE,

        @c_2("website")
        WEBSITE,

        @c_2("instagram")
        INSTAGRAM,

        @c_2("shareurl")
        SHARE_URL
    }
}
