/*
 * Gives the Moxy framework a new ReservationsHistoryView$$State, which records view commands and
 * replays them to an attached view.
 */
package ru.evnovel.guestapp.presentation.presenter.history

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.profile.reservation.`ReservationsHistoryView$$State`

class `ReservationsHistoryListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ReservationsHistoryView$$State`()
}
