/*
 * Builds GoodsUrlsUseCase from the web order repository and resources without a scope, so each
 * injection point receives a new instance.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain

import app.resources2.ResourceManager
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.repository.WebOrderRepository
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase

@Module
class GoodsUrlsModule {

    @Provides
    fun provideGoodsUrlsUseCase(
        webOrderRepository: WebOrderRepository,
        resourceManager: ResourceManager
    ): GoodsUrlsUseCase {
        return GoodsUrlsUseCase(webOrderRepository, resourceManager)
    }
}
