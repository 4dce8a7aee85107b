package ru.evnovel.guestapp.presentation.view.user_activities

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

/**
 * Only one method exists, and it follows the same pattern as the other states: `beforeApply` first, then
 * delivery to the attached views, then `afterApply`.
 */
class `UserActivitiesView$$State` : MvpViewState<UserActivitiesView>(), UserActivitiesView {
    /**
     * With no view attached, the scroll value is only handed to `beforeApply` and is delivered later through
     * `apply`.
     */
    override fun applyScrollElevationOnTabLayout(scroll: Int) {
        val command = ApplyScrollElevationOnTabLayoutCommand(scroll)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.applyScrollElevationOnTabLayout(scroll)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command keeps the `scroll` value it was created with, so a replay applies that value.
     */
    inner class ApplyScrollElevationOnTabLayoutCommand(val scroll: Int) :
        ViewCommand<UserActivitiesView>(
            "applyScrollElevationOnTabLayout",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: UserActivitiesView) {
            view.applyScrollElevationOnTabLayout(scroll)
        }
    }
}
