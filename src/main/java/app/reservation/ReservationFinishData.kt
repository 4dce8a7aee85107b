/*
 * Turns a ReservationState into display values for the finish step, formatting the date through
 * LocalizedDates.
 */
package app.reservation

import app.rx2.LocalizedDates
import com.redmadrobot.plazius.model.app.reservation.ReservationState

data class ReservationFinishData(
    val reservationDate: String,
    val reservationTime: String?,
    val guestsCount: Int,
    val name: String,
    val formattedPhone: String,
    val reservationComment: String
) {

    companion object ReservationFinishFactory {

        fun fromState(state: ReservationState): ReservationFinishData {
            // reservationTime stays null when the state has no time, otherwise it is like 19:05;
            // the phone is passed through unchanged.
            return ReservationFinishData(
                reservationDate = LocalizedDates.formatDate(state.date),
                reservationTime = state.time?.toString("HH:mm"),
                guestsCount = state.guestCount,
                name = state.name,
                formattedPhone = state.phone,
                reservationComment = state.comment
            )
        }
    }
}
