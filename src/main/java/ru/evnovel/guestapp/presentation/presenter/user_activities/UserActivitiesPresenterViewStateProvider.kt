/*
 * Gives Moxy a new UserActivitiesView state holder for UserActivitiesPresenter, so
 * scroll-elevation commands are kept and replayed to views that reattach.
 */
package ru.evnovel.guestapp.presentation.presenter.user_activities

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.user_activities.`UserActivitiesView$$State`

/**
 * ViewStateProvider для объекта [UserActivitiesPresenter]
 */
open class `UserActivitiesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UserActivitiesView$$State`()
    }
}
