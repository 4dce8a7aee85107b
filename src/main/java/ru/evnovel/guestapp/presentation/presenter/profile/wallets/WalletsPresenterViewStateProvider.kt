/*
 * Lets Moxy get WalletsPresenter's state object. getViewState builds a new WalletsView state on
 * every call and keeps no reference to it.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.wallets

import ru.evnovel.guestapp.presentation.view.profile.wallets.`WalletsView$$State`
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives [WalletsPresenter] its view state (the wallets list), under the name Moxy looks up.
 */
class `WalletsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `WalletsView$$State`()
}
