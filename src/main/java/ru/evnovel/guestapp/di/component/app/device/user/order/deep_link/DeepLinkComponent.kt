/*
 * Declares a Dagger subcomponent bound to DeepLinkScope whose bindings come from DeepLinkModule,
 * so each scoped binding lives as long as one built component instance. Callers get it through
 * Builder, pass the module, then call build. The built component then injects three activities and
 * hands out builders for child subcomponents, which can use its bindings.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link

import com.redmadrobot.plazius.ui.activity.auth.AuthorizationCheckSmsActivity
import dagger.Subcomponent
import di.component.AppComponent2
import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component.EnterPhoneComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.PerformNavigationComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.StartComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.UserLocationComponent
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule
import ru.evnovel.guestapp.di.scope.device.user.order.DeepLinkScope
import ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity
import ru.evnovel.guestapp.ui.activity.auth.EnterNameActivity

@DeepLinkScope
@Subcomponent(
    modules = [
        DeepLinkModule::class,
    ]
)
interface DeepLinkComponent {

    /**
     * Dagger generates this builder; the DeepLinkModule given to startModule is the instance whose
     * provider methods back this component.
     */
    @Subcomponent.Builder
    interface Builder {

        fun startModule(module: DeepLinkModule): Builder

        fun build(): DeepLinkComponent
    }

    fun inject(authCheckSmsActivity: AuthorizationCheckSmsActivity)

    fun inject(enterNameActivity: EnterNameActivity)

    fun inject(enterCodeActivity: EnterCodeActivity)

    /**
     * Each accessor below creates a child subcomponent that sees this component's bindings plus
     * its own, and each call returns a new builder.
     */
    fun enterPhoneComponentBuilder(): EnterPhoneComponent.Builder

    fun startComponentBuilder(): StartComponent.Builder

    fun onboardingComponentBuilder(): OnboardingComponent.Builder

    fun signAgreementsComponentBuilder(): SignAgreementsComponent.Builder

    fun authBuilder(): AppComponent2.Builder

    fun userLocationComponentBuilder(): UserLocationComponent.Builder

    fun performNavigationComponentBuilder(): PerformNavigationComponent.Builder
}
