/*
 * Each of the four actions has its own method, carrying only the data that action needs: link and
 * place, reservation id, phone, or place.
 */
package ru.evnovel.guestapp.ui.dialog.profile.reservation

/**
 * A host of [ReservationActionsDialog] that carries out the action chosen for a reservation.
 */
interface ReservationActionsInterface {

    fun onReserveAgainChosen(reservationUrl: String, placeId: Long)

    fun onCancelChosen(reservationId: String)

    fun onCallChosen(phone: String)

    fun onShowPlaceChosen(placeId: Long)
}
