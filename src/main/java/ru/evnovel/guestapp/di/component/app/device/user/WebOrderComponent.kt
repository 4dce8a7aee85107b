/*
 * Declares the subcomponent that fills WebOrderPresenter's members from WebOrderModule and the
 * bindings of the component it is built from. It has no scope, so it holds no instances of its own
 * between inject calls.
 */
package ru.evnovel.guestapp.di.component.app.device.user

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter

/**
 * One web order screen, by its WebOrderType: built from the OrderComponent.
 */
@Subcomponent(modules = [WebOrderModule::class])
interface WebOrderComponent {

    @Subcomponent.Builder
    interface Builder {

        fun webOrderModule(module: WebOrderModule): Builder

        fun build(): WebOrderComponent
    }

    fun inject(presenter: WebOrderPresenter)
}
