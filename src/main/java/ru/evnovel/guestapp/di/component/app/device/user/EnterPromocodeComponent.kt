/*
 * Declares an unscoped subcomponent that injects two presenters, each through its own inject
 * overload chosen by argument type. Both draw on EnterPromocodeModule and the parent's bindings.
 */
package ru.evnovel.guestapp.di.component.app.device.user

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter

/**
 * Entering a promo code and the campaigns it opens: built from the UserComponent.
 */
@Subcomponent(modules = [EnterPromocodeModule::class])
interface EnterPromocodeComponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * Dagger's build throws if a module that cannot be made without arguments was not passed
         * here.
         */
        fun enterPromocodeModule(module: EnterPromocodeModule): Builder

        fun build(): EnterPromocodeComponent
    }

    fun inject(presenter: EnterPromocodePresenter)

    fun inject(promocodeCampaignsPresenter: PromocodeCampaignsPresenter)
}
