/*
 * Registers DeliveryUseCase under the DELIVERY key of the web order use case map. WebOrderModule
 * returns it only when built with that type.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain

import app.analytics.AnalyticsTracker
import app.data2.PaymentApi
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderKey
import ru.evnovel.guestapp.di.scope.device.user.WebOrderScope
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.usecase.user.web_order.DeliveryUseCase
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase

@Module
class DeliveryModule {

    @Provides
    @IntoMap
    @WebOrderKey(WebOrderType.DELIVERY)
    @WebOrderScope
    fun provideWebOrderUseCase(
        goodsUrlsUseCase: GoodsUrlsUseCase,
        orderRepository: PaymentApi,
        analytics: AnalyticsTracker
    ): WebOrderUseCase {
        // Scoped to @WebOrderScope, so repeated gets of this entry's Provider within one component
        // return the same instance.
        return DeliveryUseCase(goodsUrlsUseCase, orderRepository, analytics)
    }
}
