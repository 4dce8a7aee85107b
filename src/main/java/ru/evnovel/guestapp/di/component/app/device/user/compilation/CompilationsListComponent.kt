/*
 * Declares the Dagger subcomponent that fills the injected members of a CompilationsListPresenter,
 * drawing on CompilationsListModule and on the bindings its parent exposes.
 */
package ru.evnovel.guestapp.di.component.app.device.user.compilation

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter

/**
 * The list of compilations: built from the UserComponent.
 */
@Subcomponent(modules = [CompilationsListModule::class])
interface CompilationsListComponent {

    @Subcomponent.Builder
    interface Builder {

        fun compilationsListModule(module: CompilationsListModule): Builder

        fun build(): CompilationsListComponent
    }

    /**
     * Injection only sets members, so the presenter must already exist when this is called.
     */
    fun inject(presenter: CompilationsListPresenter)
}
