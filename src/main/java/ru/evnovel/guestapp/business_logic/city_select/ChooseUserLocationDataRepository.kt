/*
 * Serves the country and city lists for location selection from a CountriesWithCitiesRepository,
 * narrowing cities to one country and, optionally, to a text query.
 */
package ru.evnovel.guestapp.business_logic.city_select

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import io.reactivex.Single
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository

class ChooseUserLocationDataRepository(private val countriesWithCitiesRepository: CountriesWithCitiesRepository) : ChooseUserLocationRepository {

    override fun getCities(query: String, countryId: Int): Single<List<City>> {
        return countriesWithCitiesRepository.countriesWithCities.map {
            // An unknown countryId gives an empty list rather than an error.
            val country = it.firstOrNull { country ->  country.id == countryId }
            if (country != null) {
                // A blank query, such as "  ", returns every city of the country unfiltered.
                if (query.isNullOrBlank()) {
                    country.cities
                } else {
                    // Matching is a case-insensitive substring test on the trimmed query; for
                    // example, " mos " matches "Moscow".
                    country.cities.filter { city ->
                        city.name.contains(query.trim(), true)
                    }
                }
            } else {
                listOf()
            }
        }
    }

    override val countries: Single<List<Country>> get() {
        return countriesWithCitiesRepository.countriesWithCities
    }
}
