/*
 * Error outcome of a country search, carrying a message to show.
 */
package ru.evnovel.guestapp.usecase.city_select

sealed class CountrySearchErrorAction {
    data class ShowError(val message: String) : CountrySearchErrorAction()
}
