/*
 * Gives Moxy the view-state object for EnterPromocodePresenter, and each getViewState call returns
 * a new EnterPromocodeView$$State.
 */
package ru.evnovel.guestapp.presentation.presenter.promocode

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.promocode.`EnterPromocodeView$$State`

open class `EnterPromocodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `EnterPromocodeView$$State`()
}
