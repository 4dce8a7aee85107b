/*
 * Declares paged reads of reservations split by isActual, cancelling one by its string id, and a
 * mutable isReservationFinished flag.
 */
package ru.evnovel.guestapp.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.reservation.Reservation

interface ReservationsHistoryRepository {

    fun getReservedPlaces(page: Int, size: Int, isActual: Boolean): Single<List<Reservation>>

    fun cancelReservation(id: String): Completable

    var isReservationFinished: Boolean

}
