/*
 * Drives the reservation start screen: it injects its dependencies at construction, then on first
 * view attach subscribes to the reservation state stream, caches the latest state and button type,
 * and shows a summary. Guest count, date and time choices go straight to the use case, whose new
 * state comes back through the same subscription. The pickers and the next button read the cached
 * values, so they do nothing until the first state has arrived.
 */
package app.reservation2

import app.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.reservation.ReservationState
import app.di.AppComponentProvider
import mvp.BasePresenter
import org.joda.time.DateTime
import org.joda.time.LocalTime
import reservation.ReservationViewModel
import app.reservation.ReservationStartData
import app.reservation.ReservationStartTimeItem
import app.rx2.observableIoToMain
import timber.log.Timber
import app.schedule.view.PeriodView
import javax.inject.Inject

class ReservationStartPresenter(private val organization: OrganizationInfo): BasePresenter<PeriodView>() {

    /**
     * Injection runs in init, so the lateinit fields are set before any other method can read
     * them.
     */
    init {
        AppComponentProvider.get().getReservationComponent().inject(this)
    }

    @Inject lateinit var reservationUseCase: ReservationViewModel
    @Inject internal lateinit var analytics: AnalyticsTracker

    /**
     * Holds the latest emitted state and stays null until the first emission.
     */
    private var reservationState: ReservationState? = null
    private var step: ReservationStartData.ButtonType? = null

    fun showGuestPicker() {
        reservationState?.let {
            val options = (1..20)
            // A guest count of 3 gives index 2; a count outside 1..20 makes indexOf return -1.
            val init = options.indexOf(it.guestCount)
            val values = options.toList()
            viewState.showDays(init, values)
        }
    }

    fun setGuestCount(count: Int) {
        reservationUseCase.setGuestCount(count)
    }

    fun onNextClicked() {
        // Repeat asks for available times again, Continue logs the tap, resets the reservation and
        // opens the date picker, and a null step does nothing.
        when (step) {
            ReservationStartData.ButtonType.Repeat -> reservationUseCase.requestAvailableTimes()
            ReservationStartData.ButtonType.Continue -> {
                analytics.logEvent(Events.reservationStartTapToNext(organization.id, organization.name))
                reservationUseCase.resetReservation()
                viewState.showDatePicker()
            }
            null -> Unit
        }
    }

    fun showDatePicker() {
        reservationState?.let {
            val time = LocalTime.now()
            // Keeps the stored date but uses the current time of day, and the allowed range runs
            // from now to 30 days ahead.
            val selectedDate: DateTime = it.date.toDateTime(time)
            val minDate = DateTime.now()
            val maxDate = minDate.plusDays(DATE_MAX_DAYS)
            viewState.showPeriod(selectedDate, minDate, maxDate)
        }
    }

    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        reservationState?.let {
            // Replaces year, month and day on the stored date; Joda months run from 1 to 12.
            val date = it.date.withYearOfEra(year).withMonthOfYear(month).withDayOfMonth(dayOfMonth)
            reservationUseCase.setDate(date)
        }
    }

    fun onTimeSelected(selectedTimeItem: ReservationStartTimeItem) {
        reservationUseCase.setTime(selectedTimeItem.time)
    }

    override fun onFirstViewAttach() {
        safeSubscribe {
            // The state is cached before mapping, so the pickers use the same state as the shown
            // summary, and the screen event is logged on every emission.
            reservationUseCase.state
                    .doOnNext { reservationState = it }
                    .map { ReservationStartData.fromState(it) }
                    .observableIoToMain()
                    .subscribe({
                        analytics.logEvent(Events.reservationStartScreen(organization.id, organization.name))
                        step = it.buttonType
                        viewState.showSummary(it)
                    }, Timber.tag(TAG)::e)
        }
    }

    companion object {
        private const val TAG = "ReservationStartPresenter"
        private const val DATE_MAX_DAYS = 30
    }
}
