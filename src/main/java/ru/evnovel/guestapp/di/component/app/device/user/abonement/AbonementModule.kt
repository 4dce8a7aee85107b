/*
 * Dagger module that carries the AbonementScreenData given to its constructor into an
 * AbonementPresenter, combining it with ResourceManager and AbonementRouter resolved from the
 * graph. Because the provider is @AbonementScope, one presenter is reused per scoped component
 * instance.
 */
package ru.evnovel.guestapp.di.component.app.device.user.abonement

import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.AbonementScope
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter
import ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter
import ru.evnovel.guestapp.ui.features.abonement.AbonementScreenData
import app.resources2.ResourceManager

@Module
class AbonementModule(private val abonementScreenData: AbonementScreenData) {

    @Provides
    @AbonementScope
    fun provideAbonementPresenter(
        resourceManager: ResourceManager,
        router: AbonementRouter
    ): AbonementPresenter {
        return AbonementPresenter(abonementScreenData, resourceManager, router)
    }

}
