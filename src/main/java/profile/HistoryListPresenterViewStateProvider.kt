/*
 * Hands Moxy the view state for HistoryListPresenter.
 */
package profile

import app.screen.OrderHistoryViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives [HistoryListPresenter] its view state (the old history list), under the name Moxy looks up.
 */
class `HistoryListPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Makes a new OrderHistoryViewState on each call; nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> = OrderHistoryViewState()
}
