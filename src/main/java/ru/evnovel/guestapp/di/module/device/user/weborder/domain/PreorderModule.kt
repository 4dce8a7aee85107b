/*
 * Adds the PREORDER entry to the web order use case map that WebOrderModule reads. Unlike the
 * ABONEMENT, DELIVERY and VITRINA entries, PreOrderUseCase also takes a DurationTracker, alongside
 * the goods URL use case, the payment API and analytics.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain

import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.data2.PaymentApi
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderKey
import ru.evnovel.guestapp.di.scope.device.user.WebOrderScope
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase
import ru.evnovel.guestapp.usecase.user.web_order.PreOrderUseCase
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase

@Module
class PreorderModule {

    @Provides
    @IntoMap
    @WebOrderKey(WebOrderType.PREORDER)
    @WebOrderScope
    fun provideWebOrderUseCase(
        goodsUrlsUseCase: GoodsUrlsUseCase,
        orderRepository: PaymentApi,
        eventDurationTracker: DurationTracker,
        analytics: AnalyticsTracker
    ): WebOrderUseCase {
        // Named arguments keep the wiring correct if the constructor order changes.
        return PreOrderUseCase(
            goodsUrlsUseCase = goodsUrlsUseCase,
            orderRepository = orderRepository,
            eventDurationTracker = eventDurationTracker,
            analytics = analytics
        )
    }
}
