/*
 * Network favorite record: a creation-time string plus the place read from JSON key organization.
 */
package ru.evnovel.guestapp.model.network

import com.google.gson.annotations.SerializedName

data class NWFavoritePlace(
    @SerializedName("timeCreated")
    val timeCreated: String?,

    @SerializedName("organization")
    val place: NWShortPlace?
)
