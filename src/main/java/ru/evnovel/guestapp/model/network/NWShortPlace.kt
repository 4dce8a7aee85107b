/*
 * Gson-mapped short form of a place as received over the network: coordinates, rating, images,
 * address, tags, city, currency, opening hours and a reservation link.
 */
package ru.evnovel.guestapp.model.network

import com.redmadrobot.evnovel.model.network.NWCurrencyInfo
import com.redmadrobot.evnovel.model.network.NWOpeningHours
import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.model.network.tag.NWPlaceTag

/**
 * Every property is nullable, so a JSON key that is absent leaves its field null. The keys cityID
 * and reservationURL are mapped to the differently cased cityId and reservationUrl.
 */
data class NWShortPlace(
    @SerializedName("id") val id: Long?,
    @SerializedName("idpl") val idpl: String?,
    @SerializedName("network") val network: NWNetwork?,
    @SerializedName(value = "name") val name: String?,
    @SerializedName(value = "lat") val lat: Double?,
    @SerializedName(value = "lon") val lon: Double?,
    @SerializedName(value = "rating") val rating: Double?,
    @SerializedName(value = "coverUrl") val coverUrl: String?,
    @SerializedName(value = "logoUrl") val logoUrl: String?,
    @SerializedName(value = "address") val address: String?,
    @SerializedName(value = "tags") val tags: List<NWPlaceTag>?,
    @SerializedName("cityID") val cityId: Long?,
    @SerializedName("currency") val currency: NWCurrencyInfo?,
    @SerializedName("verdict") val verdict: String?,
    @SerializedName("openingHours") val openingHours: List<NWOpeningHours>?,
    @SerializedName("reservationURL") val reservationUrl: String?
)
