/*
 * Delivery web order use case that keeps the base init flow but overrides loadPaymentData, whose
 * base version throws for DELIVERY.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import app.analytics.AnalyticsTracker
import com.redmadrobot.plazius.model.app.CurrencyInfo
import app.data2.PaymentApi
import io.reactivex.Single

class DeliveryUseCase(
    goodsUrlsUseCase: GoodsUrlsUseCase,
    orderRepository: PaymentApi,
    analytics: AnalyticsTracker
) : BaseWebOrderUseCase(goodsUrlsUseCase, orderRepository, analytics) {

    override val webOrderSection = WebOrderSection.DELIVERY

    override fun loadPaymentData(
        orderId: String,
        organizationId: String,
        defaultCurrency: CurrencyInfo
    ): Single<FinishWebOrderState> {
        // Completes at once without fetching order elements; orderId and defaultCurrency go
        // unused.
        return Single.just(FinishWebOrderState.OrderSubmitted)
    }
}
