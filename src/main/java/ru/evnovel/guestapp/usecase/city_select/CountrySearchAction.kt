/*
 * Country search result: either the countries found, or a signal that none matched.
 */
package ru.evnovel.guestapp.usecase.city_select

import com.redmadrobot.evnovel.model.app.city_selection.Country

sealed class CountrySearchAction {
    data class ShowCountries(val items: List<Country>) : CountrySearchAction()
    object ShowEmptyResult : CountrySearchAction()
}
