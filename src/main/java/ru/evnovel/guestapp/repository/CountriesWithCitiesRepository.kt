/*
 * Declares two one-shot Single sources, a flat list of cities and a list of countries.
 */
package ru.evnovel.guestapp.repository

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import io.reactivex.Single

interface CountriesWithCitiesRepository {

    val allCities: Single<List<City>>

    val countriesWithCities: Single<List<Country>>

}
