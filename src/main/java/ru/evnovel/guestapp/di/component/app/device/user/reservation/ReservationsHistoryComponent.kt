/*
 * Declares the Dagger subcomponent that fills the injected members of a
 * ReservationsHistoryListPresenter, with bindings from ReservationsHistoryModule and from the
 * parent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.reservation

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter

/**
 * The user's reservations: built from the UserComponent.
 */
@Subcomponent(modules = [ReservationsHistoryModule::class])
interface ReservationsHistoryComponent {

    @Subcomponent.Builder
    interface Builder {

        fun reservationsHistoryModule(module: ReservationsHistoryModule): Builder

        fun build(): ReservationsHistoryComponent
    }

    /**
     * The presenter must already exist; this call sets its members and returns nothing.
     */
    fun inject(reservationsHistoryListPresenter: ReservationsHistoryListPresenter)
}
