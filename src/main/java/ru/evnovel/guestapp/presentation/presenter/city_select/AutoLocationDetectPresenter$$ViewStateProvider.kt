/*
 * Gives the auto-detect presenter its view state: each getViewState call returns a new
 * AutoLocationDetectView$$State, which records view commands and replays them to attached views.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.city_select.`AutoLocationDetectView$$State`

class `AutoLocationDetectPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AutoLocationDetectView$$State`()
    }
}
