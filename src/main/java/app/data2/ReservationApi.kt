/*
 * Fetches reservation times as Joda LocalTime values for a times request, and creates a
 * reservation from a reservation request, which only completes or fails.
 */
package app.data2

import com.redmadrobot.plazius.model.app.reservation.ReservationRequest
import com.redmadrobot.plazius.model.app.reservation.ReservationTimesRequest
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.LocalTime

interface ReservationApi {
    fun getReservationTimes(reservationTimesRequest: ReservationTimesRequest): Single<List<LocalTime>>
    fun createReservation(reservationRequest: ReservationRequest): Completable
}
