/*
 * View contract for choosing a period: a date picker, a range with a selected date, selectable day
 * numbers, and a start summary.
 */
package app.schedule.view

import app.reservation.ReservationStartData
import com.arellomobile.mvp.MvpView
import org.joda.time.DateTime

interface PeriodView : MvpView {

    fun showDatePicker()

    fun showPeriod(from: DateTime, to: DateTime, selectedDate: DateTime)

    fun showDays(selectedDay: Int, dayData: List<Int>)

    fun showSummary(summary: ReservationStartData)
}
