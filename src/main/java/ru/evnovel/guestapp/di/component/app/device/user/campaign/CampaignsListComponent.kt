/*
 * Declares the subcomponent behind CampaignsListPresenter's injection: the builder takes the
 * CampaignsListModule, build returns the component, and inject fills the presenter's fields from
 * it.
 */
package ru.evnovel.guestapp.di.component.app.device.user.campaign

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter

/**
 * The campaigns feed tab: built from the UserComponent.
 */
@Subcomponent(modules = [CampaignsListModule::class])
interface CampaignsListComponent {

    @Subcomponent.Builder
    interface Builder {

        fun campaignsListModule(module: CampaignsListModule): Builder

        fun build(): CampaignsListComponent
    }

    fun inject(presenter: CampaignsListPresenter)
}
