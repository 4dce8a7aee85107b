/*
 * Pages through the user's reservation history with a Paginator whose fetcher asks the repository
 * for one slice at a time, and exposes the paginator's state stream. Loading starts as soon as the
 * object is built, and the reservation-finished flag lives in the repository, not here.
 */
package ru.evnovel.guestapp.usecase.user.profile.reservation

import milalia.usecase.RxDisposableHolder
import app.pagination.PaginationState
import app.pagination.Paginator
import app.rx2.observableIoToMain
import io.reactivex.Completable
import io.reactivex.Observable
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.repository.ReservationsHistoryRepository

class ReservationsHistoryUseCase(
    internal val reservationsHistoryRepository: ReservationsHistoryRepository,
) : RxDisposableHolder() {

    private val paginator =
        Paginator.create<Reservation, Unit> {
            // The first argument is ignored, and the repository takes limit before offset, the
            // reverse of the fetcher's order.
            apiFetcher { _, offset, limit, withReload ->
                reservationsHistoryRepository.getReservedPlaces(limit, offset, withReload)
            }
        }

    init {
        // The first page is requested during construction, before any caller can subscribe.
        reload()
    }

    fun cancelReservation(reservationId: String): Completable =
        reservationsHistoryRepository.cancelReservation(reservationId)


    fun clear() {
        // Disposes the paginator, which this instance never recreates.
        paginator.dispose()
    }

    fun isReservationFinshed(): Boolean =
        reservationsHistoryRepository.isReservationFinished

    fun loadNext() {
        paginator.requestNext()
    }

    fun loadPrev() {
        paginator.requestPrev()
    }

    fun reload() {
        paginator.reload()
    }

    fun setReservationFinished(isFinished: Boolean) {
        reservationsHistoryRepository.isReservationFinished = isFinished
    }

    fun subscribeToHistoryObservable(): Observable<PaginationState<Reservation, Unit>> =
        paginator.stateSubject.observableIoToMain()

}
