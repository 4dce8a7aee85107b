/*
 * Hands Moxy a new SelectTagView state holder for SelectTagPresenter each time the view state is
 * requested.
 */
package ru.evnovel.guestapp.presentation.presenter.tagselection

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.tagselection.`SelectTagView$$State`

open class `SelectTagPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SelectTagView$$State`()
    }
}
