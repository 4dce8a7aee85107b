/*
 * Checks how ReservationStartData, ReservationFinishData and ReservationSuccessData turn a
 * ReservationState into screen values. Each test builds a state from one fixed default and reads
 * the fields the screens bind.
 */
package app.reservation

import com.redmadrobot.evnovel.model.common.ProcessingState
import com.redmadrobot.plazius.model.app.reservation.ReservationState
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * What the booking screens show for a reservation state: the times list and button of the first
 * step, and the dates of the last ones.
 */
class ReservationDataTest {

    private val nine = LocalTime(9, 0)
    private val ten = LocalTime(10, 30)
    /**
     * Every case shares this fixed day, so the formatted date below is always the same string.
     */
    private val state = ReservationState.default.copy(date = LocalDate(2024, 3, 5))

    /**
     * Only the times request and the chosen time vary between cases; time defaults to null,
     * meaning nothing is chosen.
     */
    private fun start(times: ProcessingState<List<LocalTime>>, time: LocalTime? = null) =
        ReservationStartData.fromState(state.copy(times = times, time = time))

    @Test
    fun startStepShowsTimesAndOffersRetryOnError() {
        val content = start(ProcessingState(result = listOf(nine, ten)), time = ten)
        assertEquals(ReservationStartData.TimesState.Content, content.reservationTimesState)
        // A time is marked selected only when it equals the chosen time: with ten chosen from nine
        // and ten, the flags are false then true.
        assertEquals(listOf(false, true), content.reservationTimes.map { it.isSelected })
        assertEquals(true to ReservationStartData.ButtonType.Continue, content.isButtonEnabled to content.buttonType)
        assertEquals("5 марта", content.reservationDate)
        // no time chosen yet: the button waits
        assertEquals(false, start(ProcessingState(result = listOf(nine))).isButtonEnabled)

        // an error outranks loading and keeps the button on, to load again
        val error = start(ProcessingState(isProcessing = true, error = RuntimeException()))
        assertEquals(ReservationStartData.TimesState.Error, error.reservationTimesState)
        assertEquals(true to ReservationStartData.ButtonType.Repeat, error.isButtonEnabled to error.buttonType)

        // Processing without an error shows the loading state.
        assertEquals(ReservationStartData.TimesState.Loading, start(ProcessingState(isProcessing = true)).reservationTimesState)
        val empty = start(ProcessingState(result = emptyList()))
        // An empty result gives the Empty state and a disabled button, even though loading has
        // finished.
        assertEquals(ReservationStartData.TimesState.Empty to false, empty.reservationTimesState to empty.isButtonEnabled)
    }

    @Test
    fun finishAndSuccessStepsWriteTheDateAndTime() {
        val chosen = state.copy(time = LocalTime(9, 5))
        // The chosen time 9:05 is written with a two-digit hour, as "09:05".
        assertEquals("5 марта" to "09:05", ReservationFinishData.fromState(chosen).let { it.reservationDate to it.reservationTime })
        // With no time in the state, the success step has no time text at all.
        assertEquals(null, ReservationSuccessData.fromState(state).reservationTime)
    }
}
