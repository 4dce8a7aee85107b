/*
 * Hands Moxy a new GiftInfoView state holder for GiftInfoPresenter, which records view commands
 * and replays them to views that attach later.
 */
package ru.evnovel.guestapp.presentation.presenter.stamps

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.stamps.`GiftInfoView$$State`

/**
 * ViewStateProvider объекта [GiftInfoPresenter]
 */
open class `GiftInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `GiftInfoView$$State`()
}
