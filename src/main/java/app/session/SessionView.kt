/*
 * Declares the two view calls a session screen accepts: show a SessionState, and close.
 */
package app.session

import com.arellomobile.mvp.MvpView
import state.SessionState

/**
 * A screen that shows the session's state and can close itself; [SessionViewState] replays both
 * calls to views that attach later.
 */
interface SessionView : MvpView {

    fun applyState(state: SessionState)

    fun close()
}
