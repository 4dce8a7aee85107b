/*
 * Pays an order or its tips through Google Pay and turns the repository's OrderPaymentResult into
 * an OrderPaymentAndLoyaltyResult. Each entry point logs analytics from the CheckContext and then
 * sends the Google Pay data through the repository. getPaymentResultDependingOnState keeps asking
 * the repository again while the status is PAYMENT_IN_PROGRESS, and only then resolves the loyalty
 * result. Both entry points return a Single, so the repository work runs on subscription, but the
 * analytics events are logged as soon as the method is called.
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import app.analytics.AnalyticsTracker
import milalia.usecase.RxDisposableHolder
import app.checkout.CheckContext
import app.checkout.resolveLoyaltyResult
import app.checkout.trackTipsPaymentSuccess
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.plazius.model.app.OrderPaymentAndLoyaltyResult
import com.redmadrobot.plazius.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.plazius.model.app.loyalty.LoyaltyResultPreview
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.plazius.model.enum_to_splitt.OrderPaymentResultStatus
import io.reactivex.Single
import app.resources2.ResourceManager
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository
import app.rx2.toSingle
import ru.platius.mobile.R

class GooglePayOrderPaymentUseCase(
    private val googlePayOrderPayRepository: GooglePayOrderPaymentRepository,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker
) : RxDisposableHolder() {

    companion object {
        private const val TAG = "GooglePayOrderPaymentUseCase"
    }

    fun processOrderPayment(
        checkContext: CheckContext,
        googlePayData: GooglePayData
    ): Single<OrderPaymentAndLoyaltyResult> {
        // With no bonus calculation variants, the method returns an
        // IncorrectPaymentParamsException with a localized message. In that case it logs no
        // analytics event and makes no repository call.
        if (checkContext.paymentData.bonusesCalculationVariants.isEmpty()) {
            return Single.error(
                XException.PaymentException.IncorrectPaymentParamsException(
                    resourceManager.getString(R.string.incorrectPaymentParamsError),
                )
            )
        }
        val orderState = checkContext.orderState
        val loyaltyResult = checkContext.loyaltyResult
        val paymentData = checkContext.paymentData
        // The event is logged before the returned Single is subscribed, so it is recorded even if
        // the payment later fails or the Single is never subscribed.
        analytics.logEvent(
            Events.checkButtonClicked(
                paymentData.organization.name,
                paymentData.organization.id,
                orderState.overallState.useBonuses(),
                !orderState.paymentState.isCashChosen(),
                orderState.tipsState.percentage,
                orderState.tipsState.manual,
                paymentData.paymentCard != null,
                paymentData.orderId
            )
        )
        // When earnableBonuses is present, it is wrapped as a LoyaltyResultPreview for the loyalty
        // resolution. A null value stays null.
        return googlePayOrderPayRepository.payForOrderByGPay(
            orderState,
            checkContext.paymentData,
            checkContext.paymentMethod,
            googlePayData
        )
            .flatMap { paymentResult ->
                getPaymentResultDependingOnState(
                    paymentResult,
                    orderState,
                    paymentData,
                    loyaltyResult,
                    checkContext.earnableBonuses?.let(::LoyaltyResultPreview)
                )
            }
    }

    fun processTipsPayment(
        checkContext: CheckContext,
        googlePayData: GooglePayData
    ): Single<OrderPaymentAndLoyaltyResult> {
        // Runs at call time, before the tips payment Single is subscribed. Unlike the order path,
        // there is no check of bonus variants.
        trackTipsPaymentSuccess(
            analytics,
            checkContext
        )
        val orderState = checkContext.orderState
        val paymentData = checkContext.paymentData
        // If the context already holds a paymentResult, that stored result is emitted with the
        // context's loyalty result, and the repository's tips result is ignored. Otherwise the
        // tips result goes through the same polling and loyalty resolution as an order.
        return googlePayOrderPayRepository.payForTipsByGPay(
            orderState,
            paymentData,
            googlePayData
        ).flatMap { paymentResult ->
            checkContext.paymentResult?.let { result ->
                OrderPaymentAndLoyaltyResult(
                    orderPaymentResult = result,
                    loyaltyResult = checkContext.loyaltyResult
                ).toSingle()
            } ?: getPaymentResultDependingOnState(
                paymentResult,
                orderState,
                paymentData,
                checkContext.loyaltyResult,
                checkContext.earnableBonuses?.let(::LoyaltyResultPreview)
            )
        }
    }

    /**
     * Recursive: each PAYMENT_IN_PROGRESS result triggers another getPaymentResult call, and the
     * new result is checked again. The recursion ends only when the repository returns another
     * status or an error. For example, an in-progress result with nextRetryMs 2000 followed by any
     * other status gives one extra repository call with 2000L. Loyalty is then resolved from the
     * second result.
     */
    private fun getPaymentResultDependingOnState(
        paymentResult: OrderPaymentResult,
        orderState: OrderState,
        paymentData: PaymentData,
        loyalty: LoyaltyResult,
        loyaltyPreview: LoyaltyResultPreview?
    ): Single<OrderPaymentAndLoyaltyResult> {
        // Keep polling the payment result while the payment is still in progress
        return if (paymentResult.state == OrderPaymentResultStatus.PAYMENT_IN_PROGRESS) {
            googlePayOrderPayRepository.getPaymentResult(
                paymentResult.nextRetryMs.toLong(),
                orderState,
                paymentData
            ).flatMap { newPaymentResult ->
                getPaymentResultDependingOnState(
                    newPaymentResult,
                    orderState,
                    paymentData,
                    loyalty,
                    loyaltyPreview
                )
            }
        } else {
            // Loyalty is resolved only from a result that is no longer in progress. It combines
            // that result with the order state, the payment data, the optional preview and the
            // loyalty result from the context.
            val finalLoyaltyResult =
                resolveLoyaltyResult(orderState, paymentResult, paymentData, loyaltyPreview, loyalty)
            OrderPaymentAndLoyaltyResult(
                orderPaymentResult = paymentResult,
                loyaltyResult = finalLoyaltyResult
            ).toSingle()
        }
    }
}
