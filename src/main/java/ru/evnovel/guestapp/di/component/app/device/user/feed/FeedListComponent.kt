/*
 * Declares the Dagger subcomponent that fills the injected members of a PersonalFeedPresenter,
 * with bindings from FeedListModule and from the parent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.feed

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.FeedListModule
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

/**
 * The personal feed tab: built from the UserComponent.
 */
@Subcomponent(modules = [FeedListModule::class])
interface FeedListComponent {

    @Subcomponent.Builder
    interface Builder {

        fun feedListModule(module: FeedListModule): Builder

        fun build(): FeedListComponent
    }

    /**
     * The presenter must already exist; only its members are set.
     */
    fun inject(presenter: PersonalFeedPresenter)
}
