/*
 * Selects one web order use case by the WebOrderType the module is built with, looking it up in
 * the Dagger map of per-type providers.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder

import dagger.Module
import dagger.Provides
import javax.inject.Provider
import ru.evnovel.guestapp.di.scope.device.user.WebOrderScope
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase

@Module
class WebOrderModule(private val webOrderType: WebOrderType) {

    // методы помеченные @WebOrderKey используюся для мапы type to provider
    @Provides
    @WebOrderScope
    fun provideWebOrderUseCase(webOrderUseCases: Map<WebOrderType, @JvmSuppressWildcards Provider<WebOrderUseCase>>): WebOrderUseCase {
        // Because the map values are Providers, only the chosen entry is built. A type with no
        // entry throws IllegalArgumentException.
        return webOrderUseCases[webOrderType]?.get()
            ?: throw IllegalArgumentException("unknown WebOrderType $webOrderType")
    }
}
