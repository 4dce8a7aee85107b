/*
 * Declares the @StartScope Dagger subcomponent that injects a StartActivity from StartModule.
 * Bindings marked @StartScope are built once per component instance, so each new StartComponent
 * begins with fresh ones.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity

import dagger.Subcomponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module.StartModule
import ru.evnovel.guestapp.di.scope.device.user.order.StartScope
import ru.evnovel.guestapp.ui.features.start.StartActivity

/**
 * One start flow of the launcher: built from the DeepLinkComponent with the StartData that came with
 * the launch intent, released by StartPresenter.onDestroy.
 */
@StartScope
@Subcomponent(modules = [StartModule::class])
interface StartComponent {

    /**
     * Dagger cannot construct StartModule itself, so startModule must be called before build.
     */
    @Subcomponent.Builder
    interface Builder {

        fun startModule(module: StartModule): Builder

        fun build(): StartComponent
    }

    /**
     * Injecting again through the same component reuses its scoped objects.
     */
    fun inject(activity: StartActivity)
}
