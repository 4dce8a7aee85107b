/*
 * View contract that shows a single reservation step as its result.
 */
package app.schedule.view

import app.reservation.ReservationStep
import com.arellomobile.mvp.MvpView

interface ResultView : MvpView {

    fun showResult(step: ReservationStep)
}
