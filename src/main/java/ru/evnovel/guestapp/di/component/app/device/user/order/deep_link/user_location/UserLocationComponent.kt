/*
 * Declares the Dagger subcomponent that injects the auto-detect and choose-location activities
 * from UserLocationModule. It also hands out builders for the city and country selection
 * subcomponents. Those children see this component's bindings, including what UserLocationModule
 * provides, so they can only be built from an existing UserLocationComponent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location

import dagger.Subcomponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.CitySelectionComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection.CountrySelectionComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationModule
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity

/**
 * Choosing the user's city (auto-detect, country then city): built from the DeepLinkComponent with its UserLocationData; parent of the country and city selection components.
 */
@Subcomponent(modules = [UserLocationModule::class])
interface UserLocationComponent {

    @Subcomponent.Builder
    interface Builder {

        fun userLocationModule(module: UserLocationModule): Builder

        fun build(): UserLocationComponent
    }

    fun inject(activity: AutoLocationDetectActivity)

    fun inject(activity: ChooseUserLocationActivity)

    /**
     * Each call returns a builder, and build must be called on it to get the child component.
     */
    fun citySelectionComponentBuilder(): CitySelectionComponent.Builder

    fun countrySelectionComponentBuilder(): CountrySelectionComponent.Builder
}
