/*
 * Turns the city-selection API response into a list of countries, each holding its own cities.
 * Cities are first grouped by country id, and then each country is built with its group. Countries
 * left with no cities are removed, and popular cities come before the others within a country.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.evnovel.model.network.NWLocation
import com.redmadrobot.evnovel.model.network.choose_city.NWCitiesData
import com.redmadrobot.evnovel.model.network.choose_city.NWCity
import com.redmadrobot.evnovel.model.network.choose_city.NWCountry

internal object CitiesResponseConverter {

    /**
     * @param source список из API в формате [NWCitiesData]
     */
    fun fromNetwork(source: NWCitiesData): List<Country> {
        val rawCities = getOrDie(source.cities, "CitiesData.cities")
        // Groups converted cities by countryId: cities with country ids 1, 1 and 2 give {1: [two
        // cities], 2: [one city]}.
        val citiesById = mutableMapOf<Int, MutableList<City>>()
        for (rawCity in rawCities) {
            val id: Int = getOrDie(rawCity.countryId, "City.countryId").toInt()
            citiesById
                .getOrPut(id) { mutableListOf() }
                .add(fromNetwork(rawCity))
        }

        // Countries keep the order of the countries list. One whose id has no group gets an empty
        // list and is filtered out here.
        return getOrDie(source.countries, "CitiesData.countries")
            .map { fromNetwork(it, citiesById) }
            .filter { it.cities.isNotEmpty() }
    }

    fun fromNetwork(source: NWCity) = City(
        id = getOrDie(source.id, "City.id").toInt(),
        name = getOrDie(source.name, "City.name"),
        isPopular = source.highlight ?: false,
        center = fromNetwork(getOrDie(source.center, "City.center")),
    )

    fun fromNetwork(source: NWCountry, cities: Map<Int, List<City>>): Country {
        val id: Int = getOrDie(source.id, "City.id").toInt()
        val name: String = getOrDie(source.name, "City.name")

        return Country(
            id = id,
            name = name,
            cities = (cities[source.id!!] ?: emptyList())
                .sortedByDescending { it.isPopular },
        )
    }

    private fun fromNetwork(location: NWLocation): Coordinates = Coordinates(
        lat = getOrDie(location.latitude, "Location.lat").toDouble(),
        lon = getOrDie(location.longitude, "Location.lon").toDouble(),
    )
}
