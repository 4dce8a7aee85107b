/*
 * Network record read from JSON keys idpl and name; both default to null.
 */
package ru.evnovel.guestapp.model.network

import com.google.gson.annotations.SerializedName

data class NWNetwork(
    @SerializedName("idpl")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null
)
