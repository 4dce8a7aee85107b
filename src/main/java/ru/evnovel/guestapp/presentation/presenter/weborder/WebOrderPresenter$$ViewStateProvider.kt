/*
 * Holds no fields, so every view state it returns is independent of earlier ones and of other
 * presenters' states.
 */
package ru.evnovel.guestapp.presentation.presenter.weborder

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.weborder.`WebOrderView$$State`

/**
 * What moxy-compiler would generate for [WebOrderPresenter] (MoxyReflector finds it by this name):
 * a new WebOrderView state on every call.
 */
class `WebOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `WebOrderView$$State`()
}
