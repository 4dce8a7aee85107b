/*
 * Runs the onboarding screens. On first attach it turns an integer array resource into DishView
 * items for the view. It counts page advances, and on skip or finish it logs an analytics event,
 * marks onboarding as passed and navigates on with the stored external action. Destroying the
 * presenter releases the onboarding-scoped component.
 */
package ru.evnovel.guestapp.presentation.presenter.onboarding

import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.app.onboarding.DishView

import mvp.BasePresenter

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.resources2.ResourceManager

import ru.platius.mobile.R
import ru.evnovel.guestapp.di.scope.device.OnboardingScope
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.presentation.view.onboarding.OnboardingView
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction

@OnboardingScope
class OnboardingPresenter(
    private val router: StartRouter,
    private val externalAction: ExternalAction?,
    private val useCase: OnboardingUseCase,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker
) : BasePresenter<OnboardingView>() {

    /**
     * One-based index of the current screen. Only onNextScreen raises it, and only a skip reports
     * it. For example, skipping after two advances logs screen 3.
     */
    private var onBoardingScreenNumber = 1

    private fun completeOnboarding() {
        // Both skip and finish end here, so onboarding is marked as passed either way. The
        // possibly null external action is handed to the router unchanged.
        useCase.setOnboardingPassed()
        router.navigate(StartNavigationAction.SwitchToPerformAction(externalAction))
    }

    private fun getDishes(): List<DishView> {
        // Each integer in the array resource becomes one DishView, in resource order.
        return resourceManager.getIntegerList(R.array.onboarding_dishes_res_ids)
            .map {
                DishView(it)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The onboarding-scoped component is no longer needed once the presenter is gone
        AppComponentProvider.get().releaseOnboardingComponent()
    }

    override fun onFirstViewAttach() {
        viewState.showDishes(getDishes())
    }

    fun onNextScreen() {
        onBoardingScreenNumber++
    }

    fun onOnboardingSkipped() {
        analytics.logEvent(Events.closeOnboardingClicked(onBoardingScreenNumber))
        completeOnboarding()
    }

    fun onOnboardingFinished() {
        analytics.logEvent(Events.ONBOARDING_PASSED_CLICKED)
        completeOnboarding()
    }
}
