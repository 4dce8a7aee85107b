/*
 * Supplies the Moxy view state for CheckInTablePresenter by returning a new
 * CheckInTableView$$State on every call.
 */
package ru.evnovel.guestapp.presentation.presenter.checkin

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.checkin.`CheckInTableView$$State`

open class `CheckInTablePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CheckInTableView$$State`()
}
