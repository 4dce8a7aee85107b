/*
 * Lets Moxy get a fresh WebViewViewState for InformationPresenter on each getViewState call; this
 * provider caches nothing.
 */
package ru.evnovel.guestapp.presentation.presenter.information

import app.screen.WebViewViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives [InformationPresenter] its view state (the information page), under the name Moxy looks up.
 */
class `InformationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WebViewViewState()
}
