/*
 * Dagger subcomponent created through DeviceComponent.splitInviteBuilder() that injects
 * SplitInvitePresenter, using SplitInviteModule plus the bindings inherited from its parent.
 */
package ru.evnovel.guestapp.di.component.app.device.split

import dagger.Subcomponent
import app.organization.presenters.SplitInvitePresenter
import app.di4.SplitInviteModule

@Subcomponent(
    modules = [
        SplitInviteModule::class,
    ]
)
interface SplitInviteComponent {

    fun inject(presenter: SplitInvitePresenter)

    @Subcomponent.Builder
    interface Builder {

        fun build(): SplitInviteComponent

        fun splitInviteModule(module: SplitInviteModule): Builder

    }

}
