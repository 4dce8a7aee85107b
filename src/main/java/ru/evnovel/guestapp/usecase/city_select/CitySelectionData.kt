/*
 * Serializable city-selection input: a country id plus the user location data.
 */
package ru.evnovel.guestapp.usecase.city_select

import java.io.Serializable

data class CitySelectionData(
    val countryId: Int,
    val userLocationData: UserLocationData
) : Serializable
