/*
 * Declares the subcomponent that injects AbonementActivity. Its AbonementModule lives in this same
 * package, which is why it needs no import.
 */
package ru.evnovel.guestapp.di.component.app.device.user.abonement

import dagger.Subcomponent
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity

/**
 * One season ticket screen: built from the UserComponent with its AbonementScreenData.
 */
@Subcomponent(modules = [AbonementModule::class])
interface AbonementComponent {

    @Subcomponent.Builder
    interface Builder {

        fun abonementModule(module: AbonementModule): Builder

        fun build(): AbonementComponent
    }

    fun inject(activity: AbonementActivity)
}
