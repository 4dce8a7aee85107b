/*
 * Declares the onboarding screen's single view operation, which receives a list of dishes to
 * display.
 */
package ru.evnovel.guestapp.presentation.view.onboarding

import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.app.onboarding.DishView

/**
 * Вьюха для экранов онбординга
 */
interface OnboardingView : MvpView {
    fun showDishes(dishes: List<DishView>)
}
