/*
 * Contributes the ABONEMENT entry to the web order use case map, which WebOrderModule reads using
 * the WebOrderType it was given. The entry is an AbonementOrderUseCase built from the goods URL
 * use case, the payment API and analytics.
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
import ru.evnovel.guestapp.usecase.user.web_order.AbonementOrderUseCase
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase

@Module
class AbonementModule {

    @Provides
    @IntoMap
    @WebOrderKey(WebOrderType.ABONEMENT)
    @WebOrderScope
    fun provideWebOrderUseCase(
        goodsUrlsUseCase: GoodsUrlsUseCase,
        orderRepository: PaymentApi,
        analytics: AnalyticsTracker
    ): WebOrderUseCase {
        // PaymentApi is passed positionally as the order repository, so the argument order must
        // match the constructor.
        return AbonementOrderUseCase(
            goodsUrlsUseCase,
            orderRepository,
            analytics
        )
    }
}
