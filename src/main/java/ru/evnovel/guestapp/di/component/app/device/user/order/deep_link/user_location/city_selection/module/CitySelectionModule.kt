/*
 * Binds the CitySelectionData passed at construction into the graph; with no scope, each request
 * still returns that same held instance.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module

import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData

@Module
class CitySelectionModule(
    private val citySelectionData: CitySelectionData
) {
    @Provides
    fun provideCitySelectionData() = citySelectionData
}
