package ru.evnovel.guestapp.presentation.presenter.user_activities

import com.arellomobile.mvp.InjectViewState
import mvp.BasePresenter
import ru.evnovel.guestapp.presentation.view.user_activities.UserActivitiesView

/**
 * Presenter для модуля [UserActivitiesView]
 */
@InjectViewState
class UserActivitiesPresenter  : BasePresenter<UserActivitiesView>() {

    /**
     * Обработчик скролла вкладок.
     *
     * @param lastPosition - последняя позиция прокрутки
     */
    fun onTabScroll(lastPosition: Int) {
        // The position is passed to the view unchanged; the view decides the elevation.
        viewState.applyScrollElevationOnTabLayout(lastPosition)
    }
}
