/*
 * Declares the two things a presenter can tell the check-in popup: show a step, or close.
 */
package popupview

import checkin6.CheckInState
import com.arellomobile.mvp.MvpView

/**
 * The check-in popup: one step of the check-in at a time, until it closes.
 */
interface PopupView : MvpView {

    fun showState(state: CheckInState)

    fun close()
}
