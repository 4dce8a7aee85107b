/*
 * Supplies the MVP view state for this screen, with each call building a new AuthViewState.
 */
package ru.evnovel.guestapp.presentation.presenter.auth

import app.auth2.AuthViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class EnterPhonePresenterViewStateProvider : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AuthViewState()
    }
}
