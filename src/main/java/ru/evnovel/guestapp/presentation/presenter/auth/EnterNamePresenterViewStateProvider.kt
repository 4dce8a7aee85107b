/*
 * Supplies a new EnterNameView$$State each time the framework asks, giving EnterNamePresenter its
 * own command queue for attached views.
 */
package ru.evnovel.guestapp.presentation.presenter.auth

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.auth.`EnterNameView$$State`

class `EnterNamePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EnterNameView$$State`()
    }
}
