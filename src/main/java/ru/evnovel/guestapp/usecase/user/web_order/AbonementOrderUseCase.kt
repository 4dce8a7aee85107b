/*
 * Abonement web order use case that reuses the whole base flow and only selects the ABONEMENT
 * section.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import app.analytics.AnalyticsTracker
import app.data2.PaymentApi

class AbonementOrderUseCase(
    goodsUrlsUseCase: GoodsUrlsUseCase,
    orderRepository: PaymentApi,
    analytics: AnalyticsTracker
) : BaseWebOrderUseCase(goodsUrlsUseCase, orderRepository, analytics) {

    override val webOrderSection = WebOrderSection.ABONEMENT
}
