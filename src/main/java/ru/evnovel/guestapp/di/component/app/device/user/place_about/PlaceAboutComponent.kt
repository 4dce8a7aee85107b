/*
 * Declares the Dagger subcomponent that injects a PlaceAboutActivity, with bindings from the
 * PlaceAboutModule passed to its builder and from the parent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place_about

import dagger.Subcomponent
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity

/**
 * The "about" page of a place: built from the UserComponent with its PlaceAboutScreenData.
 */
@Subcomponent(modules = [PlaceAboutModule::class])
interface PlaceAboutComponent {

    @Subcomponent.Builder
    interface Builder {

        fun placeAboutModule(module: PlaceAboutModule): Builder

        fun build(): PlaceAboutComponent
    }

    fun inject(activity: PlaceAboutActivity)
}
