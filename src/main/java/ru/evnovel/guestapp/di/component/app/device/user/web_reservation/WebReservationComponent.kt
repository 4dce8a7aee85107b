/*
 * Declares the Dagger subcomponent that fills the injected members of a WebReservationPresenter,
 * with bindings from WebReservationModule and from the parent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.web_reservation

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter

/**
 * Booking a table on the web: built from the UserComponent.
 */
@Subcomponent(modules = [WebReservationModule::class])
interface WebReservationComponent {

    @Subcomponent.Builder
    interface Builder {

        fun webReservationModule(module: WebReservationModule): Builder

        fun build(): WebReservationComponent
    }

    /**
     * The presenter must exist first; this call sets its members only.
     */
    fun inject(presenter: WebReservationPresenter)
}
