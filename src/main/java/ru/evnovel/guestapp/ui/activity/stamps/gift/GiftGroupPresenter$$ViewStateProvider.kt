/*
 * Hands Moxy a new GiftGroupView$$State on each call, the view state through which
 * GiftGroupPresenter's view commands pass.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `GiftGroupPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `GiftGroupView$$State`()
}
