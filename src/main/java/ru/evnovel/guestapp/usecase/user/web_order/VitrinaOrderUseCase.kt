/*
 * Plugs the shared web-order flow into the vitrina section; it overrides nothing else, so every
 * hook keeps its base-class behaviour.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import app.analytics.AnalyticsTracker
import app.data2.PaymentApi

class VitrinaOrderUseCase(
    goodsUrlsUseCase: GoodsUrlsUseCase,
    orderRepository: PaymentApi,
    analytics: AnalyticsTracker,
) : BaseWebOrderUseCase(goodsUrlsUseCase, orderRepository, analytics) {

    override val webOrderSection = WebOrderSection.VITRINA

}
