/*
 * Supplies the view state for this presenter, and every call to getViewState builds a new instance
 * of that view state class.
 */
package ru.evnovel.guestapp.presentation.presenter.feed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.feed.`CompilationsListView$$State`

open class `CompilationsListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `CompilationsListView$$State`()
}
