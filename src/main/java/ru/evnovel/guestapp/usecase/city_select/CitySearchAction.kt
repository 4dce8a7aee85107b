/*
 * City search result: either the cities found, or a signal that none matched.
 */
package ru.evnovel.guestapp.usecase.city_select

import com.redmadrobot.evnovel.model.app.city_selection.City

sealed class CitySearchAction {
    data class ShowCities(val items: List<City>) : CitySearchAction()
    object ShowEmptyResult : CitySearchAction()
}
