/*
 * Network contact record: a type plus nullable phone and url strings.
 */
package ru.evnovel.guestapp.model.network

import com.google.gson.annotations.SerializedName

data class NWContact(
    val type: Type?,
    val phone: String?,
    val url: String?
) {

    /**
     * Gson maps the lowercase JSON names below to these constants; an unrecognised name leaves
     * type null.
     */
    enum class Type {

        @SerializedName("phone")
        PHONE,

        @SerializedName("website")
        WEBSITE,

        @SerializedName("instagram")
        INSTAGRAM,

        @SerializedName("shareurl")
        SHARE_URL
    }
}
