/*
 * Maps network reservations into the app's Reservation model, one at a time or as a list. Every
 * field except the reservation URL is unwrapped through getOrDie, and the organisation id and
 * guest count are converted to numbers.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.network.NWReservation
import ru.evnovel.guestapp.model.reservation.Reservation

object ReservationItemConverter {

    fun fromNetwork(source: NWReservation): Reservation = Reservation(
        id = source.id.getOrDie("id"),
        placeId = source.orgId.getOrDie("orgId").toLong(),
        placeName = source.name.getOrDie("name"),
        placeAddress = source.address.getOrDie("address"),
        imageUrl = source.cover.getOrDie("cover"),
        reservationDateAndTime = source.time.getOrDie("time"),
        guestCount = source.guests.getOrDie("guests").toInt(),
        status = source.status.getOrDie("status"),
        hasDeposit = source.hasDeposit.getOrDie("hesDeposit"),
        phone = source.phone.getOrDie("phone"),
        reservationUrl = source.reservationURL
    )

    /**
     * Converts the items in order and returns a list of the same length, so an empty input gives
     * an empty list.
     */
    fun fromNetworkList(list: List<NWReservation>): List<Reservation> = list.map { fromNetwork(it) }

}
