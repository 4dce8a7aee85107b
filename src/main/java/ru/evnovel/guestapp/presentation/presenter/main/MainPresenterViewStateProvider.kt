/*
 * Supplies the MVP library with the view state for MainView, building a new MainView$$State on
 * every getViewState call.
 */
package ru.evnovel.guestapp.presentation.presenter.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.main.`MainView$$State`

open class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MainView$$State`()
}
