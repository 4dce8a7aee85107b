package ru.evnovel.guestapp.presentation.presenter.checkin

import app.checkout3.RpkCheckInViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `CheckInRpkPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The view state is a RpkCheckInViewState, not a type derived from RpkCheckInView.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RpkCheckInViewState()
}
