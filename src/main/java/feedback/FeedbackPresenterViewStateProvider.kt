/*
 * Each getViewState call builds a fresh FeedbackViewState, so no two callers share the commands it
 * records.
 */
package feedback

import app.feedback2.FeedbackViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives [FeedbackPresenter] its view state (the feedback form), under the name Moxy looks up.
 */
class `FeedbackPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FeedbackViewState()
}
