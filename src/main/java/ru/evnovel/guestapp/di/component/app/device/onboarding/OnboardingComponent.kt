/*
 * Declares a scoped subcomponent for OnboardingActivity. Anything bound with @OnboardingScope is
 * made once per built component, so each new flow gets fresh instances.
 */
package ru.evnovel.guestapp.di.component.app.device.onboarding

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.OnboardingModule
import ru.evnovel.guestapp.di.scope.device.OnboardingScope
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity

/**
 * The onboarding slides of one start flow: built from the DeepLinkComponent with the StartData of the launch.
 */
@OnboardingScope
@Subcomponent(modules = [OnboardingModule::class])
interface OnboardingComponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * If OnboardingModule needs constructor arguments, build fails unless a module is given
         * here.
         */
        fun onBoardingModule(module: OnboardingModule): Builder

        fun build(): OnboardingComponent
    }

    fun inject(activity: OnboardingActivity)
}
