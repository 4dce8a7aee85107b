/*
 * Provides one PlaceAboutPresenter per PlaceAboutScope component. It is built from the
 * PlaceAboutScreenData passed to the module, plus EvvaLinUseCase and ResourceManager resolved from
 * the graph.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place_about

import dagger.Module
import dagger.Provides
import app.resources2.ResourceManager
import ru.evnovel.guestapp.di.scope.device.user.PlaceAboutScope
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutScreenData
import ru.evnovel.guestapp.usecase.place.EvvaLinUseCase

@Module
class PlaceAboutModule(
    private val placeAboutScreenData: PlaceAboutScreenData
) {
    /**
     * Because this binding is scoped, every injection within one component receives the same
     * presenter.
     */
    @PlaceAboutScope
    @Provides
    fun providePlaceAboutPresenter(
        evvaLinUseCase: EvvaLinUseCase,
        resourceManager: ResourceManager
    ): PlaceAboutPresenter = PlaceAboutPresenter(placeAboutScreenData, evvaLinUseCase, resourceManager)
}
