/*
 * Derives the start-step view data from a ReservationState: the time list with the chosen slot
 * flagged, plus button and list states taken from how the times request ended.
 */
package app.reservation

import app.rx2.LocalizedDates
import com.redmadrobot.plazius.model.app.reservation.ReservationState

data class ReservationStartData(
    val guestsCount: Int,
    val reservationDate: String,
    val isButtonEnabled: Boolean,
    val buttonType: ButtonType,
    val reservationTimesState: TimesState,
    val reservationTimes: List<ReservationStartTimeItem>
) {

    companion object ReservationStartFactory {

        fun fromState(state: ReservationState): ReservationStartData {
            // A null result, for example while loading or after an error, gives an empty list; an
            // item is marked selected only if it equals state.time.
            val times = state.times.result
                ?.map { ReservationStartTimeItem(it, it == state.time) }
                .orEmpty()

            // Without an error, the button needs loaded times and a chosen time: three times
            // loaded but no time chosen leaves it disabled.
            return ReservationStartData(
                guestsCount = state.guestCount,
                reservationDate = LocalizedDates.formatDate(state.date),
                isButtonEnabled = when {
                    // on error the button stays enabled so loading can be repeated
                    state.times.error != null -> true
                    else -> state.times.result?.isNotEmpty() == true && state.time != null
                },
                buttonType = when {
                    // An error switches the button to Repeat.
                    state.times.error != null -> ButtonType.Repeat
                    else -> ButtonType.Continue
                },
                reservationTimesState = when {
                    // Order matters: an error outranks processing, and Empty applies only when
                    // neither is set, so processing with no result yet shows Loading.
                    state.times.error != null -> TimesState.Error
                    state.times.isProcessing -> TimesState.Loading
                    times.isEmpty() -> TimesState.Empty
                    else -> TimesState.Content
                },
                reservationTimes = times
            )
        }
    }

    enum class TimesState {
        Loading, Content, Error, Empty
    }

    enum class ButtonType {
        Continue, Repeat
    }
}
