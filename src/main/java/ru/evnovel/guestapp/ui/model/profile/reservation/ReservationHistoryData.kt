/*
 * A sealed pair of reservation history rows: a header holding an isActive flag, or an item
 * wrapping one Reservation.
 */
package ru.evnovel.guestapp.ui.model.profile.reservation

import ru.evnovel.guestapp.model.reservation.Reservation

sealed class ReservationHistoryData {

    data class ReservationHistoryHeader(val isActive: Boolean) : ReservationHistoryData()

    data class ReservationHistoryItem(val reservation: Reservation) : ReservationHistoryData()

}
