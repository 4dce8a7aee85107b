/*
 * Declares an unscoped subcomponent whose one injection target is ActiveSearchPresenter. Calling
 * inject fills the presenter's @Inject members from ActiveSearchModule and the parent graph.
 */
package ru.evnovel.guestapp.di.component.app.device.user.active_search

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter

/**
 * The active place search: built from the UserComponent.
 */
@Subcomponent(modules = [ActiveSearchModule::class])
interface ActiveSearchComponent {

    @Subcomponent.Builder
    interface Builder {

        fun activeSearchModule(module: ActiveSearchModule): Builder

        fun build(): ActiveSearchComponent
    }

    fun inject(activeSearchPresenter: ActiveSearchPresenter)
}
