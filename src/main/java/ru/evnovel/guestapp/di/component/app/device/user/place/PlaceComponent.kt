/*
 * Declares the Dagger subcomponent that injects a PlaceActivity, with bindings from the
 * PlaceModule given to its builder and from the parent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place

import dagger.Subcomponent
import ru.evnovel.guestapp.ui.features.place.PlaceActivity

/**
 * One place's page: built from the UserComponent with its PlaceScreenData.
 */
@Subcomponent(modules = [PlaceModule::class])
interface PlaceComponent {

    @Subcomponent.Builder
    interface Builder {

        fun placeModule(module: PlaceModule): Builder

        fun build(): PlaceComponent
    }

    fun inject(activity: PlaceActivity)
}
