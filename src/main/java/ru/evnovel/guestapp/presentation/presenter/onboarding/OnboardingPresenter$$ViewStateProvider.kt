/*
 * Supplies a new OnboardingView$$State on each getViewState call, so Moxy routes the onboarding
 * presenter's view commands through that state object.
 */
package ru.evnovel.guestapp.presentation.presenter.onboarding

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.onboarding.`OnboardingView$$State`

open class `OnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OnboardingView$$State`()
}
