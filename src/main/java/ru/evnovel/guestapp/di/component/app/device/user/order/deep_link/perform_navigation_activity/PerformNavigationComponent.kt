/*
 * Declares the Dagger subcomponent that injects a PerformNavigationActivity, with bindings from
 * the PerformNavigationModule passed to its builder plus those of the parent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity

import dagger.Subcomponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module.PerformNavigationModule
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity

/**
 * The deep-link entry activity: built from the DeepLinkComponent with the StartData of the link.
 */
@Subcomponent(modules = [PerformNavigationModule::class])
interface PerformNavigationComponent {

    @Subcomponent.Builder
    interface Builder {

        fun performNavigationModule(module: PerformNavigationModule): Builder

        fun build(): PerformNavigationComponent
    }

    /**
     * The activity must already exist; only its injected members are set here.
     */
    fun inject(activity: PerformNavigationActivity)
}
