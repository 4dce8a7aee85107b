/*
 * Navigation commands for the location flow: go back, or open country or city selection with its
 * data.
 */
package ru.evnovel.guestapp.usecase.city_select

sealed class UserLocationNavigationAction {
    object GoBack : UserLocationNavigationAction()
    class SwitchToCountrySelection(val userLocationData: UserLocationData) : UserLocationNavigationAction()
    class SwitchToCitySelection(val citySelectionData: CitySelectionData) : UserLocationNavigationAction()
}
