/*
 * Declares the Dagger subcomponent that injects a CitySelectionFragment. Its bindings come from
 * the CitySelectionModule given to its builder and from its parent, UserLocationComponent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection

import dagger.Subcomponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module.CitySelectionModule
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment

/**
 * The city list of one country: built from the UserLocationComponent with its CitySelectionData.
 */
@Subcomponent(modules = [CitySelectionModule::class])
interface CitySelectionComponent {

    @Subcomponent.Builder
    interface Builder {

        fun citySelectionModule(module: CitySelectionModule): Builder

        fun build(): CitySelectionComponent
    }

    /**
     * Only the fragment's injected members are set; the fragment itself must already exist.
     */
    fun inject(fragment: CitySelectionFragment)
}
