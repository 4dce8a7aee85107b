/*
 * Backs the reservation history: it cancels a reservation and loads a page of reservations, each
 * through the inherited authenticated request helpers. Network results become Reservation models
 * before reaching callers. A reservation-finished flag is kept in persistent storage.
 */
package ru.evnovel.guestapp.business_logic.reservation

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.ReservationItemConverter
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.repository.ReservationsHistoryRepository

class ReservationsHistoryDataRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession,
    private val persistentStorage: PersistentStorage
) : BaseAuthRepository(authHolder), ReservationsHistoryRepository {

    override fun cancelReservation(reservationId: String): Completable =
        makeAuthRequestCompletable { api.provide().cancelReservation(reservationId) }

    override fun getReservedPlaces(
        limit: Int,
        offset: Int,
        mustFetch: Boolean
    ): Single<List<Reservation>> =
        makeAuthRequestSingle {
            // limit and offset go straight to the API for paging; for example, limit 20 with
            // offset 40 asks for the third page of twenty. Only the response's data field is
            // converted.
            api.provide()
                .getReservations(limit, offset)
                .map { ReservationItemConverter.fromNetworkList(it.data) }
        }

    /**
     * There is no backing field: each read and write goes through storage(), so the value is
     * whatever that storage currently holds.
     */
    override var isReservationFinished: Boolean get() = persistentStorage.storage().isReservationFinished()

        set(finished) {
        persistentStorage.storage().setReservationFinished(finished)
    }
}
