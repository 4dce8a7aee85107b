/*
 * Holds the city and country lists of a city-choice response; either list may be null.
 */
package com.redmadrobot.evnovel.model.network.choose_city

data class NWCitiesData(
    val cities: List<NWCity>?,
    val countries: List<NWCountry>?
)
