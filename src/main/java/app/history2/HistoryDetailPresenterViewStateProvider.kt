package app.history2

import lc.`PlaceActionsView$$State`
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives [HistoryDetailPresenter] its view state (the receipt), under the name Moxy looks up.
 */
class `HistoryDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PlaceActionsView$$State`()
}
