/*
 * Declares a Dagger subcomponent without modules that fills a CountrySelectionFragment's injected
 * members from the bindings of UserLocationComponent, whose builder method creates it.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection

import dagger.Subcomponent
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment

/**
 * The country list: built from the UserLocationComponent.
 */
@Subcomponent
interface CountrySelectionComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): CountrySelectionComponent
    }

    fun inject(fragment: CountrySelectionFragment)
}
