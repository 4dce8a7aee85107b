/*
 * Turns a ReservationState into display values for the success step: organization name and
 * address, the date formatted through LocalizedDates, and the guest count.
 */
package app.reservation

import app.rx2.LocalizedDates
import com.redmadrobot.plazius.model.app.reservation.ReservationState

data class ReservationSuccessData(
    val organizationName: String,
    val organizationAddress: String,
    val reservationDate: String,
    val reservationTime: String?,
    val guestsCount: Int
) {

    companion object ReservationSuccessFactory {

        fun fromState(state: ReservationState): ReservationSuccessData {
            // reservationTime is null when the state has no time, otherwise HH:mm, for example
            // 18:00.
            return ReservationSuccessData(
                organizationName = state.organization.name,
                organizationAddress = state.organization.address,
                reservationDate = LocalizedDates.formatDate(state.date),
                reservationTime = state.time?.toString("HH:mm"),
                guestsCount = state.guestCount
            )
        }
    }
}
