/*
 * A single screen call that passes a scroll value for the tab layout's elevation.
 */
package ru.evnovel.guestapp.presentation.view.user_activities

import com.arellomobile.mvp.MvpView

interface UserActivitiesView : MvpView {

    fun applyScrollElevationOnTabLayout(scroll: Int)

}
