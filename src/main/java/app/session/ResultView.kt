/*
 * Declares an MVP view that renders a check-in state and can close.
 */
package app.session

import checkin6.CheckInState
import com.arellomobile.mvp.MvpView

interface ResultView: MvpView {

    fun showResult(state: CheckInState)

    fun close()
}
