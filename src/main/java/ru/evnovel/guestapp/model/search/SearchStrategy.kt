/*
 * Lists the search strategies; Gson serializes each one by its @SerializedName value, which here
 * equals the constant's name.
 */
package ru.evnovel.guestapp.model.search

import com.google.gson.annotations.SerializedName

enum class SearchStrategy {
    @SerializedName("location")
    location,

    @SerializedName("region")
    region,

    @SerializedName("regionAndLocation")
    regionAndLocation,

    @SerializedName("regionOrLocation")
    regionOrLocation
}
