/*
 * Supplies the Moxy view state for ActiveSearchPresenter: every getViewState call returns a new
 * ActiveSearchView$$State instance, which the presenter uses as its viewState.
 */
package ru.evnovel.guestapp.presentation.presenter.active_search

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.active_search.`ActiveSearchView$$State`

class `ActiveSearchPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `ActiveSearchView$$State`()
}
