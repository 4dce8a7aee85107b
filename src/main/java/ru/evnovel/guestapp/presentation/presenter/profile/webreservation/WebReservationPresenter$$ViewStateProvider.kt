/*
 * Gives Moxy the view-state object for WebReservationPresenter, and each getViewState call returns
 * a newly built WebReservationView$$State instance.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.webreservation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.profile.webreservation.`WebReservationView$$State`

open class `WebReservationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `WebReservationView$$State`()
}
