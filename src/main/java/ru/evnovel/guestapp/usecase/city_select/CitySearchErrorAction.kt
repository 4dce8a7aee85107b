/*
 * Error outcome of a city search, carrying a message to show.
 */
package ru.evnovel.guestapp.usecase.city_select

sealed class CitySearchErrorAction {
    data class ShowError(val message: String) : CitySearchErrorAction()
}
