/*
 * Gives the MVP library a new AbonementView$$State as the view state behind AbonementPresenter.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `AbonementPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AbonementView$$State`()
    }
}
