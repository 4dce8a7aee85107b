/*
 * Sits between the presenter and the onboarding view. Each showDishes call becomes a queued
 * command and is forwarded to every attached view.
 */
package ru.evnovel.guestapp.presentation.view.onboarding

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.plazius.model.app.onboarding.DishView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

/**
 * [MvpViewState] для [OnboardingView]
 */
class `OnboardingView$$State` : MvpViewState<OnboardingView>(), OnboardingView {
    override fun showDishes(dishes: List<DishView>) {
        val command = ShowDishesCommand(dishes)
        // The command is queued before the no-view check, so a view that attaches later still gets
        // the dishes when the queue is replayed.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) view.showDishes(dishes)
        mViewCommands.afterApply(command)
    }

    inner class ShowDishesCommand(val dishes: List<DishView>) : ViewCommand<OnboardingView>("showDishes", AddToEndStrategy::class.java) {
        override fun apply(view: OnboardingView) { view.showDishes(dishes) }
    }
}
