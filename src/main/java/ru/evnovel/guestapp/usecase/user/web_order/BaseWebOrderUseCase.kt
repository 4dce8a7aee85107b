/*
 * Shared flow for ordering through a web page: initWebOrder has GoodsUrlsUseCase start an order
 * for the subclass's section, then loadPaymentData turns the returned order number into check-in
 * data, fetches its elements from PaymentApi and wraps them in CheckParams for checkout.
 * Subclasses supply only webOrderSection, which both private mappers switch on.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import app.analytics.AnalyticsTracker
import app.checkout2.CheckParams
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.evnovel.model.app_logic.order.AbonementOrder
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PreOrder
import com.redmadrobot.evnovel.model.app_logic.order.VitrinaOrder
import app.data2.PaymentApi
import io.reactivex.Single
import app.rx2.mapSingleWithErrorReturn
import milalia.usecase.RxDisposableHolder

abstract class BaseWebOrderUseCase(
    private val goodsUrlsUseCase: GoodsUrlsUseCase,
    private val orderRepository: PaymentApi,
    private val analytics: AnalyticsTracker
) : WebOrderUseCase, RxDisposableHolder() {

    override fun initWebOrder(organizationId: String): Single<InitWebOrderState> {
        // Passes the enum's section string, which GoodsUrlsUseCase forwards to the repository
        // together with the organization id.
        return goodsUrlsUseCase.initWebOrder(organizationId, webOrderSection.section)
    }

    /**
     * DELIVERY has no check-in data and throws; DeliveryUseCase overrides loadPaymentData, the
     * only caller, so this branch is not reached from it.
     */
    private fun getCheckInData(webOrderNumber: String) = when (webOrderSection) {
        WebOrderSection.ABONEMENT -> AbonementOrder(webOrderNumber)
        WebOrderSection.PREORDER -> PreOrder(webOrderNumber)
        WebOrderSection.VITRINA -> VitrinaOrder(webOrderNumber)
        WebOrderSection.DELIVERY -> throw IllegalStateException("Incorrect data setup")
    }

    private fun getOrderType(section: WebOrderSection) = when (section) {
        WebOrderSection.ABONEMENT -> OrderType.ABONEMENT
        WebOrderSection.DELIVERY -> throw IllegalStateException("Incorrect data setup")
        WebOrderSection.PREORDER -> OrderType.PREORDER
        WebOrderSection.VITRINA -> OrderType.VITRINA
    }

    /**
     * The same checkInData used for the fetch is passed on, so checkout targets the order whose
     * elements were loaded; both flags are fixed to false for every web order.
     */
    private fun mapToCheckParams(
        orderElements: OrderElements,
        checkInData: CheckInData,
        orgId: String
    ): CheckParams {
        return CheckParams(
            isFromCheckIn = false,
            shouldOpenMainAfter = false,
            orderType = getOrderType(webOrderSection),
            organizationId = orgId,
            checkInData = checkInData,
            orderElements = orderElements
        )
    }

    override fun loadPaymentData(
        orderId: String,
        organizationId: String,
        defaultCurrency: CurrencyInfo
    ): Single<FinishWebOrderState> {
        // Built once and captured by the success lambda, so the fetch and the CheckParams share
        // one object; for a DELIVERY section this throws synchronously, before any request starts.
        val checkInData = this.getCheckInData(orderId)
        // doOnError runs the onLoadPaymentDataError hook as a side effect, then the error lambda
        // turns the failure into an OrderError state; defaultCurrency is not used here.
        return this.orderRepository.getOrderElements(checkInData)
            .doOnError { this.onLoadPaymentDataError(organizationId, it) }
            .mapSingleWithErrorReturn(
                {
                    FinishWebOrderState.OrderCreated(
                        mapToCheckParams(
                            orderElements = it,
                            checkInData = checkInData,
                            orgId = organizationId
                        )
                    )
                },
                { FinishWebOrderState.OrderError(it) }
            )
    }

    override fun sendWebAnalyticsEvent(analyticEvent: AnalyticEvent) {
        analytics.logEvent2(analyticEvent)
    }

    override fun startPaymentTracker(organizationId: String) {
    }

    override fun finishOpenMenuTracker(organizationId: String) {
    }

    override fun stopWithErrorOpenMenuTracker(organizationId: String, actionError: Throwable) {
    }

    override fun stopWithErrorPaymentTracker(organizationId: String, actionError: Throwable) {
    }

    override fun logExitWebOrderScreen(orgId: String) {
    }

    override fun logFinalError(error: Throwable, organizationId: String) {
    }

    override fun onLoadPaymentDataError(organizationId: String, it: Throwable) {
    }


}
