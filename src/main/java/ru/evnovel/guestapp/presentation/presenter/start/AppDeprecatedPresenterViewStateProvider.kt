/*
 * Gives Moxy the AppDeprecatedView state holder for AppDeprecatedPresenter, so commands it sends
 * are kept and replayed to later views.
 */
package ru.evnovel.guestapp.presentation.presenter.start

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.start.`AppDeprecatedView$$State`

/**
 * ViewStateProvider объекта [AppDeprecatedPresenter]
 */
open class `AppDeprecatedPresenter$$ViewStateProvider`: ViewStateProvider() {
    /**
     * Each call builds a new state instance rather than sharing one.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AppDeprecatedView$$State`()
    }
}
