/*
 * Outcome of detecting the user's city: both current and predicted cities, or none found.
 */
package ru.evnovel.guestapp.usecase.city_select

import com.redmadrobot.evnovel.model.app.city_selection.City

sealed class PredictedCityDetectAction {
    data class CityFound(val currentCity: City, val predictedCity: City) : PredictedCityDetectAction()
    object CityNotFound : PredictedCityDetectAction()
}
