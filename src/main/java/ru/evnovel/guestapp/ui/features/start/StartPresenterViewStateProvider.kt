package ru.evnovel.guestapp.ui.features.start

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `StartPresenter$$ViewStateProvider`: ViewStateProvider() {
    /**
     * A new StartView$$State is returned on every call, so no view state is shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `StartView$$State`()
    }
}
