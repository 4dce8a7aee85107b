/*
 * Supplies the Moxy view state for TagGroupsPresenter, always creating a new TagsGroupsView$$State
 * instance for the presenter's view.
 */
package ru.evnovel.guestapp.presentation.presenter.search

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.main_search.`TagsGroupsView$$State`

open class `TagGroupsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TagsGroupsView$$State`()
}
