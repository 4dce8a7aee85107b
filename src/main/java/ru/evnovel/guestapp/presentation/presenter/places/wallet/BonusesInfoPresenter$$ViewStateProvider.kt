/*
 * Moxy view-state provider for BonusesInfoPresenter: it returns a new BonusesInfoView$$State each
 * time getViewState is called.
 */
package ru.evnovel.guestapp.presentation.presenter.places.wallet

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.places.wallet.`BonusesInfoView$$State`

class `BonusesInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `BonusesInfoView$$State`()
}
