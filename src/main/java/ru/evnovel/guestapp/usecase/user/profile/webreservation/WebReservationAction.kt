/*
 * Outcomes of building the web reservation page: a URL to show, or an empty result.
 */
package ru.evnovel.guestapp.usecase.user.profile.webreservation

sealed class WebReservationAction {

    data class ShowContent(val url: String) : WebReservationAction()

    object ShowEmptyResult : WebReservationAction()

}
