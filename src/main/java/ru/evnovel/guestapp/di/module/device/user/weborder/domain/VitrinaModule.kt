/*
 * Contributes the VITRINA entry to the web order use case map, built as a VitrinaOrderUseCase from
 * the goods URL use case, the payment API and analytics.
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
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase
import ru.evnovel.guestapp.usecase.user.web_order.VitrinaOrderUseCase
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase

@Module
class VitrinaModule {

    @Provides
    @IntoMap
    @WebOrderKey(WebOrderType.VITRINA)
    @WebOrderScope
    fun provideWebOrderUseCase(
        goodsUrlsUseCase: GoodsUrlsUseCase,
        orderRepository: PaymentApi,
        analytics: AnalyticsTracker
    ): WebOrderUseCase {
        // Like the other map entries, this is constructed only when WebOrderModule was created
        // with VITRINA and the entry's Provider is called.
        return VitrinaOrderUseCase(
            goodsUrlsUseCase = goodsUrlsUseCase,
            orderRepository = orderRepository,
            analytics = analytics
        )
    }
}
