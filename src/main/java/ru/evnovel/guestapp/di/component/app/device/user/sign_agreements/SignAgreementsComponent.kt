/*
 * Declares the @SignAgreementsScope Dagger subcomponent that injects a SignAgreementsActivity from
 * SignAgreementsModule. Bindings carrying that scope are made once per component instance, so a
 * new component means new ones.
 */
package ru.evnovel.guestapp.di.component.app.device.user.sign_agreements

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule
import ru.evnovel.guestapp.di.scope.device.user.SignAgreementsScope
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity

/**
 * Accepting the user agreements in one start flow: built from the DeepLinkComponent with the StartData.
 */
@SignAgreementsScope
@Subcomponent(modules = [SignAgreementsModule::class])
interface SignAgreementsComponent {

    @Subcomponent.Builder
    interface Builder {

        fun signAgreementsModule(module: SignAgreementsModule): Builder

        fun build(): SignAgreementsComponent
    }

    /**
     * The activity is passed in already built; only its injected members are set.
     */
    fun inject(signAgreementsActivity: SignAgreementsActivity)
}
