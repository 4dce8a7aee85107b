/*
 * Maps reservation requests onto network API calls. Available times arrive as "HH:mm" strings and
 * are parsed into LocalTime values. Creating a reservation returns the API's Completable directly.
 */
package reservation2

import app.data2.ReservationApi
import com.redmadrobot.plazius.model.app.reservation.ReservationRequest
import com.redmadrobot.plazius.model.app.reservation.ReservationTimesRequest
import com.redmadrobot.evnovel.model.network.reservation.NWReservationRequest
import com.redmadrobot.evnovel.network.Api
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

class ApiReservationService(private val api: Api) : ReservationApi {
    private val timeFormatter = DateTimeFormat.forPattern("HH:mm")

    override fun getReservationTimes(request: ReservationTimesRequest): Single<List<LocalTime>> {
        // Missing data or a missing times list yields an empty list, not an error.
        return api.getReservationTimes(request.organizationId, request.userId, request.date, request.guestsCount).map { response ->
            val times = response.data?.times.orEmpty()

            // "18:30" becomes 18:30; a malformed entry throws, which fails the whole Single.
            times.map(timeFormatter::parseLocalTime)
        }
    }

    override fun createReservation(request: ReservationRequest): Completable {
        // Arguments are positional, so their order must match the NWReservationRequest
        // constructor.
        return api.reserve(NWReservationRequest(request.organizationId, request.userId, EvnovelDateTime(request.date.toDateTime()), request.guestsCount, request.comment))
    }
}
