package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.network.NWReservation
import ru.evnovel.guestapp.model.reservation.Reservation

/**
 * Every reservation field except reservationURL is required. The hasDeposit check reports under
 * the key "hesDeposit".
 */
object ReservationItemConverter {

    fun fromNetwork(source: NWReservation): Reservation = Reservation(
        id = source.id.getOrDie("id"),
        orgId = source.orgId.getOrDie("orgId").toLong(),
        name = source.name.getOrDie("name"),
        address = source.address.getOrDie("address"),
        cover = source.cover.getOrDie("cover"),
        time = source.time.getOrDie("time"),
        guests = source.guests.getOrDie("guests").toInt(),
        status = source.status.getOrDie("status"),
        hasDeposit = source.hasDeposit.getOrDie("hesDeposit"),
        phone = source.phone.getOrDie("phone"),
        reservationURL = source.reservationURL
    )

    /**
     * Fails on the first reservation that lacks a required field, so no partial list is returned.
     */
    fun fromNetworkList(list: List<NWReservation>): List<Reservation> = list.map { fromNetwork(it) }

}
