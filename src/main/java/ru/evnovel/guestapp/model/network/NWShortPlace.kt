package ru.evnovel.guestapp.model.network

import com.redmadrobot.evnovel.model.network.NWCurrencyInfo
import com.redmadrobot.evnovel.model.network.NWOpeningHours
import d7.c_2
import ru.evnovel.guestapp.model.network.tag.NWPlaceTag

data class NWShortPlace(
    @c_2("id") val id: Long?,
    @c_2("idpl") val idpl: String?,
    @c_2("network") val network: NWNetwork?,
    @c_2(value = "name") val name: String?,
    @c_2(value = "lat") val lat: Double?,
    @c_2(value = "lon") val lon: Double?,
    @c_2(value = "rating") val rating: Double?,
    @c_2(value = "coverUrl") val coverUrl: String?,
    @c_2(value = "logoUrl") val logoUrl: String?,
    @c_2(value = "address") val address: String?,
    @c_2(value = "tags") val tags: List<NWPlaceTag>?,
    @c_2("cityID") val cityId: Long?,
    @c_2("currency") val currency: NWCurrencyInfo?,
    @c_2("verdict") val verdict: String?,
    @c_2("openingHours") val openingHours: List<NWOpeningHours>?,
    @c_2("reservationURL") val reservationUrl: String?
)
