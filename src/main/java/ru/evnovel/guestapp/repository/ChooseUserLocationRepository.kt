/*
 * Declares a city lookup by text query capped at limit, and the country list, each delivered as a
 * Single.
 */
package ru.evnovel.guestapp.repository

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import io.reactivex.Single

interface ChooseUserLocationRepository {

    fun getCities(query: String, limit: Int): Single<List<City>>

    val countries: Single<List<Country>>

}
