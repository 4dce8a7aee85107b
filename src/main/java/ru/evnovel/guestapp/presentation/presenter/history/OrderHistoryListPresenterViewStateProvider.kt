/*
 * Lets Moxy build OrderHistoryListPresenter's state object, a HistoryListView state. getViewState
 * returns a new instance on every call, so presenters share none.
 */
package ru.evnovel.guestapp.presentation.presenter.history

import ru.evnovel.guestapp.presentation.view.history.`HistoryListView$$State`
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives [OrderHistoryListPresenter] its view state (the order history list), under the name Moxy looks up.
 */
class `OrderHistoryListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `HistoryListView$$State`()
}
