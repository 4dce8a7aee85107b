/*
 * Supplies the country and city lists from the value cache when it holds a non-empty list, and
 * otherwise loads them from the API and caches any non-empty answer. allCities is built on
 * countriesWithCities and shares that cache-or-network path.
 */
package ru.evnovel.guestapp.business_logic

import app.placetag.storage.ValueStorage
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.evnovel.model.converter.CitiesResponseConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository

class CountriesWithCitiesDataRepository(
    private val api: ApiHolder<Api>,
    private val cache: ValueStorage<List<Country>>
) : CountriesWithCitiesRepository {
    override val countriesWithCities: Single<List<Country>> get() {
        // The cache is read when the getter is called, not when the returned Single is subscribed,
        // so a Single obtained before the cache was filled still goes to the network.
        val countriesWithCitiesInStorage = cache.get()
        return if (countriesWithCitiesInStorage.isNullOrEmpty()) {
            api.provide().getCities()
                .map { citiesResponseData ->
                    CitiesResponseConverter.fromNetwork(citiesResponseData.data)
                }
                .doOnSuccess {
                    // Don't cache empty world.
                    if (it.isNotEmpty())
                        cache.put(it)
                }
        } else {
            Single.just(countriesWithCitiesInStorage)
        }
    }

    override val allCities: Single<List<City>> get() {
        return countriesWithCities
            .map { listOfCountries ->
                listOfCountries
                    .map { it.cities }
                    .reduce { acc, list -> acc.toMutableList().apply { addAll(list) } }
            }
    }


}
