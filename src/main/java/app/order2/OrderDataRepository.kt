package app.order2

import account.UserSession
import app.analytics.AnalyticsTracker
import app.checkout.buildWalletPayments
import app.checkout.resolveLoyaltyResult
import app.data.BaseAuthRepository
import app.data2.PaymentApi
import app.resources2.ResourceManager
import app.rx2.singleIoToMain
import app.rx2.toSingle
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.plazius.model.app.OrderExtraInfo
import com.redmadrobot.plazius.model.app.OrderPaymentAndLoyaltyResult
import com.redmadrobot.plazius.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.OrderPaymentState
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentDataResponse
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.plazius.model.app.loyalty.LoyaltyResultPreview
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationVariant
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.evnovel.model.app_logic.order.AbonementOrder
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.TalvoVio
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.PreOrder
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.evnovel.model.app_logic.order.VitrinaOrder
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.evnovel.model.app_logic.order.toPaymentData
import com.redmadrobot.evnovel.model.converter.OrderExtraInfoConverter
import com.redmadrobot.evnovel.model.converter.OrderPaymentResultConverter
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.converter.PaymenResponseConverter
import com.redmadrobot.evnovel.model.converter.WalletPaymentConverter
import com.redmadrobot.evnovel.model.converter.loyalty.LoyaltyResultConverter
import com.redmadrobot.plazius.model.enum_to_splitt.OrderPaymentResultStatus
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.ActivateTalvoVioRequest
import com.redmadrobot.evnovel.network.request.PayForOrderRequest
import com.redmadrobot.evnovel.network.request.marketing_campaigns.LoyaltyResultPreviewRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import netresponse.unwrapResponse
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.max
import logging.Logger

/**
 * Repository behind the order screen: it loads payment data for a check-in, enriches it with order
 * extra info and organization info, attaches earnable bonuses or the final loyalty result and a
 * payment state, and runs payment followed by result polling; every public request goes through
 * the base class's makeAuthRequestSingle or makeAuthRequestCompletable, whose lambda argument is
 * passed on as the user identifier.
 */
class OrderDataRepository(
    api: ApiHolder<Api>,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), PaymentApi {

    private val api: ApiHolder<Api> = api

    /**
     * Data path: the check-in becomes a PaymentDataResponse, which is combined with extra info and
     * organization info into PaymentData, which in turn yields OrderElements carrying a payment
     * state; a failure at any stage fails the returned Single.
     */
    override fun getOrderElements(checkInData: CheckInData): Single<OrderElements> {
        // The same value supplied here is used both to resolve the check-in and for the
        // extra-info, organization and payment-state requests below.
        return makeAuthRequestSingle { userId ->
            getPaymentDataForCheckIn(userId, checkInData)
                .flatMap { paymentResponseData ->
                    val orderExtraImage: Single<OrderExtraInfo> = api.provide()
                        .getOrderExtraInfo(paymentResponseData.order.orderId, userId)
                        .unwrapResponse()
                        .map(OrderExtraInfoConverter::fromNetwork)

                    // This and the extra-info request above both key off the order returned in the
                    // payment response, so they can only start after that response arrives.
                    val organizationInfo: Single<OrganizationInfo> = api.provide()
                        .getOrganizationInfo(paymentResponseData.order.organizationId, userId)
                        .map(OrganizationInfoConverter::fromNetwork)

                    // Single.just wraps the already received response so that all three values
                    // reach Function3 together; if either network call fails, zip fails and
                    // toPaymentData is never called.
                    Single.zip(
                        Single.just(paymentResponseData),
                        orderExtraImage,
                        organizationInfo,
                        Function3 { paymentResponse, orderExtraInfo, organizationInfo ->
                            paymentResponse.toPaymentData(
                                data = checkInData,
                                extraInfo = orderExtraInfo,
                                organizationInfo = organizationInfo
                            )
                        }
                    )
                }
                .flatMap { paymentData -> getOrderElementsWithPaymentState(paymentData, userId) }
                .doOnError { Logger
                        .tag("OrderDataRepository")
                        .e(it, "Payment data failed to load") }
        }
    }

    private fun getOrderElementsWithPaymentState(
        paymentData: PaymentData,
        userId: String
    ): Single<OrderElements> {
        // Elements and payment state are fetched independently and merged by copying the state
        // into the elements, so the final orderPaymentState always comes from
        // getPaymentStateForStatus, whatever getElementsForPayment puts there; an error in either
        // source fails the result.
        return Single.zip(
            getElementsForPayment(paymentData),
            getPaymentStateForStatus(paymentData.orderId, paymentData.orderStatus, userId),
            BiFunction(::withPaymentState)
        )
    }

    /**
     * Returns a copy rather than mutating, so the OrderElements produced by getElementsForPayment
     * is left unchanged.
     */
    private fun withPaymentState(
        orderElements: OrderElements,
        paymentState: OrderPaymentState
    ) = orderElements.copy(orderPaymentState = paymentState)

    /**
     * Вычисляем статус оплаты заказа по его статусу и, для оплаченного заказа, по результату оплаты
     */
    private fun getPaymentStateForStatus(
        orderId: String,
        status: OrderStatus,
        userId: String
    ): Single<OrderPaymentState> {
        // The when covers every OrderStatus without an else, so any new status value must get a
        // branch here before this compiles.
        return when (status) {
            // Orders that have not reached PAID are reported as unpaid without any network call.
            OrderStatus.ORDERING, OrderStatus.PAYMENT -> Single.just(OrderPaymentState.NOT_PAID)
            // For PAID orders the actual payment result decides the state, e.g.
            // requiredCashPaymentSum 0 gives PAID; a non-zero sum with at least one payment result
            // gives PARTIALLY_PAID; a non-zero sum with no results gives NOT_PAID.
            OrderStatus.PAID -> api.provide()
                .getPaymentResult(orderId, userId)
                .map(OrderPaymentResultConverter::fromNetwork)
                .map {
                    when {
                        it.requiredCashPaymentSum == 0 -> OrderPaymentState.PAID
                        it.paymentResults.isNotEmpty() -> OrderPaymentState.PARTIALLY_PAID
                        else -> OrderPaymentState.NOT_PAID
                    }
                }
                .onErrorReturn {
                    // A failed payment-result request does not fail the screen: the order is
                    // treated as fully paid, since its status is already PAID.
                    OrderPaymentState.PAID
                }
            // A closed order counts as paid without checking the payment result.
            OrderStatus.CLOSED -> Single.just(OrderPaymentState.PAID)
        }.singleIoToMain()
    }

    /**
     * если это закрытый заказ - получаем бонусы, которые пользователь получил за заказ
     */
    private fun getElementsForClosedOrder(
        paymentData: PaymentData
    ): Single<OrderElements> {

        // Goes through makeAuthRequestSingle again inside getLoyaltyResult, so this request
        // obtains its own user value rather than reusing the caller's.
        val loyaltyResult = getLoyaltyResult(paymentData)

        return loyaltyResult
            .map { loyaltyResult ->
                OrderElements(
                    paymentData = paymentData,
                    loyaltyResult = loyaltyResult
                )
            }
            .doOnError { Logger
                    .tag("OrderDataRepository")
                    .e(it, "complete order failed") }
    }

    /**
     * Public, so it can also be called on its own; it returns the loyalty result the server
     * records for the order, as opposed to the preview computed in getEarnableBonuses.
     */
    fun getLoyaltyResult(
        paymentData: PaymentData
    ) = makeAuthRequestSingle { userId ->
            api.provide()
                .loyaltyResult(paymentData.orderId, userId)
                .map(LoyaltyResultConverter::fromNetwork)
                .singleIoToMain()
        }

    /**
     * Split orders get OrderElements holding only paymentData, with no bonus or loyalty requests;
     * other orders branch on status.
     */
    private fun getElementsForPayment(paymentData: PaymentData): Single<OrderElements> {
        return when {
            paymentData.isSplit -> OrderElements(paymentData).toSingle()

            else -> when (paymentData.orderStatus) {
                // Orders that are still open or being paid show bonuses the user could earn; only
                // a CLOSED order shows the loyalty result actually granted.
                OrderStatus.PAYMENT, OrderStatus.PAID, OrderStatus.ORDERING ->
                    getElementsForPaidOrder(paymentData = paymentData)
                OrderStatus.CLOSED ->
                    getElementsForClosedOrder(paymentData = paymentData)
            }
        }
    }

    /**
     * Расчет бонусов, которые можно получить за заказ, по каждому варианту расчета
     */
    private fun getElementsForPaidOrder(
        paymentData: PaymentData
    ): Single<OrderElements> {
        // The error is logged and then still propagated, so getOrderElementsWithPaymentState fails
        // as well.
        return getBonusesForPayment(paymentData)
            .map { calculateBonuses ->
                OrderElements(
                    paymentData = paymentData,
                    earnableBonuses = calculateBonuses
                )
            }
            .doOnError {
                Logger
                    .tag("OrderDataRepository")
                    .e(it, "calculate bonuses failed")
            }
    }

    /**
     * Runs one preview request per calculation variant and collects the results into a list; no
     * variants gives an empty list, and a single failed preview fails the whole list.
     */
    fun getBonusesForPayment(paymentData: PaymentData): Single<List<EarnableBonusesCase>> {
        // flatMapSingle may keep several previews in flight at once, so the list follows
        // completion order, which need not match the order of bonusesCalculationVariants; each
        // case therefore carries its calcType.
        return Observable.fromIterable(paymentData.bonusesCalculationVariants)
            .flatMapSingle { variant -> getEarnableBonuses(paymentData.orderId, variant) }
            .toList()
            .singleIoToMain()
    }

    /**
     * Предварительный расчет лояльности для одного варианта расчета бонусов
     */
    private fun getEarnableBonuses(
        orderId: String,
        variant: BonusesCalculationVariant
    ): Single<EarnableBonusesCase> = makeAuthRequestSingle { userId ->
        val request = LoyaltyResultPreviewRequest(
            userId,
            variant.walletPayments.map(WalletPaymentConverter::toNetwork)
        )
        // The preview is computed from the variant's own wallet payments, so each variant returns
        // the loyalty the user would get if paying that way, tagged with the variant's calcType.
        api.provide()
            .loyaltyResultPreview(orderId, request)
            .map(LoyaltyResultConverter::fromNetwork)
            .map { loyalty -> EarnableBonusesCase(variant.calcType, loyalty) }
    }

    /**
     * A TalvoVio check-in activates a code and always yields a REGULAR order; the other known
     * subtypes fetch by orderId and fix the OrderType passed to the converter; any other
     * CheckInData subtype throws UnsupportedOperationException instead of returning an error
     * Single.
     */
    private fun getPaymentDataForCheckIn(userId: String, checkInData: CheckInData): Single<PaymentDataResponse> {
        return when (checkInData) {
            is TalvoVio -> activateTalvoVio2(userId, checkInData.talvoVio)
            is Table ->  getPaymentDataByOrderType(userId, checkInData.orderId, OrderType.REGULAR)
            is PreOrder -> getPaymentDataByOrderType(userId, checkInData.orderId, OrderType.PREORDER)
            is AbonementOrder -> getPaymentDataByOrderType(userId, checkInData.orderId, OrderType.ABONEMENT)
            is VitrinaOrder -> getPaymentDataByOrderType(userId, checkInData.orderId, OrderType.VITRINA)
            else -> throw UnsupportedOperationException("Данный тип заказа не поддерживается")
        }
    }

    /**
     * активация чек-кода
     */
    private fun activateTalvoVio2(userId: String, talvoVio: String): Single<PaymentDataResponse> {
        // The code itself goes into the request path, and only the user identifier goes into the
        // body.
        val request = ActivateTalvoVioRequest(userId)
        return api.provide()
            .activateTalvoVio(talvoVio, request)
            .unwrapResponse()
            .map { response -> PaymenResponseConverter.fromNetwork(response, OrderType.REGULAR) }
    }

    /**
     * получение данных оплаты по orderId
     */
    private fun getPaymentDataByOrderType(
            userId: String,
            orderId: String,
            orderType: OrderType
    ): Single<PaymentDataResponse> {
        // The converter receives the type chosen from the check-in subtype, because the response
        // alone does not provide it to this code.
        return api.provide()
                .getPaymentDataByOrderId(orderId, userId)
                .unwrapResponse()
                .map { response -> PaymenResponseConverter.fromNetwork(response, orderType) }
    }

    /**
     * Standalone variant of the extra-info request made inside getOrderElements; unlike that one,
     * it obtains its own value from makeAuthRequestSingle.
     */
    override fun getOrderExtraInfo(orderId: String): Single<OrderExtraInfo> =
        makeAuthRequestSingle { authToken ->
            api.provide().getOrderExtraInfo(orderId, authToken).unwrapResponse()
                .map(OrderExtraInfoConverter::fromNetwork)
        }

    /**
     * Через несколько секунд пробуем заново получить результат оплаты
     */
    override fun getPaymentResult(
            nextRetryMs: Long,
            orderState: OrderState,
            paymentData: PaymentData,
            loyaltyResultPreview: LoyaltyResultPreview?,
            loyaltyResult: LoyaltyResult
    ): Single<OrderPaymentAndLoyaltyResult> {

        // The whole polling chain, including later repeats, reuses the single value obtained here.
        return makeAuthRequestSingle { userId ->
            getPaymentResultWithRetry(userId, nextRetryMs, orderState, paymentData, loyaltyResultPreview, loyaltyResult)
        }
    }

    /**
     * Запрашиваем результат оплаты с задержкой не меньше 2 секунд
     */
    private fun getPaymentResultWithRetry(
            userId: String,
            nextRetryMs: Long,
            orderState: OrderState,
            paymentData: PaymentData,
            loyaltyResultPreview: LoyaltyResultPreview?,
            loyaltyResult: LoyaltyResult
    ): Single<OrderPaymentAndLoyaltyResult> {
        // delay holds back the emission of the received result for max(2000, nextRetryMs) ms, e.g.
        // nextRetryMs 500 waits 2000 ms and nextRetryMs 5000 waits 5000 ms; a failed request is
        // not retried here.
        return api.provide()
                .getPaymentResult(paymentData.orderId, userId)
            .delay(max(2_000L, nextRetryMs), TimeUnit.MILLISECONDS)
                .map(OrderPaymentResultConverter::fromNetwork)
                .flatMap { paymentResult ->
                    resolvePaymentResult(paymentResult, userId, orderState, paymentData, loyaltyResult, loyaltyResultPreview)
                }
                .singleIoToMain()
    }

    /**
     * Если оплата еще в процессе - повторяем запрос,
     * иначе вычисляем итоговый результат лояльности
     */
    private fun resolvePaymentResult(
        paymentResult: OrderPaymentResult,
        userId: String,
        orderState: OrderState,
        paymentData: PaymentData,
        loyaltyResult: LoyaltyResult,
        loyaltyResultPreview: LoyaltyResultPreview?
    ): Single<OrderPaymentAndLoyaltyResult> {
        // Parameter order differs from getPaymentResultWithRetry (loyaltyResult before
        // loyaltyResultPreview), so both repeat calls below pass them in swapped positions on
        // purpose.
        return when (paymentResult.state) {
            //if payment still in processing - запрашиваем статус оплаты еще раз
            OrderPaymentResultStatus.PAYMENT_IN_PROGRESS ->
                getPaymentResultWithRetry(userId, paymentResult.nextRetryMs.toLong(), orderState, paymentData, loyaltyResultPreview, loyaltyResult)
            else -> {
                // Any state other than in-progress is final: the loyalty result is recomputed from
                // the payment outcome, and the earlier loyaltyResult is passed in as the old
                // value.
                val newLoyaltyResult = resolveLoyaltyResult(
                    orderState = orderState,
                    paymentResult = paymentResult,
                    paymentData = paymentData,
                    loyaltyResultPreview = loyaltyResultPreview,
                    oldLoyaltyResult = loyaltyResult)
                // Wraps a ready value, so no further network call happens once the payment has
                // left the in-progress state.
                OrderPaymentAndLoyaltyResult(paymentResult, newLoyaltyResult).toSingle()
            }
        }
    }

    // сумма первого платежа чаевых с положительной суммой
    override fun getTipsSum(orderState: OrderState): Int? =
        orderState.tipsState.walletPaymentList.filter { it.sum > 0 }.map { it.sum }.firstOrNull()

    /**
     * отправляем на бэкенд платежи по кошелькам и чаевые по заказу
     */
    private fun payForOrder(
            userId: String,
            orderState: OrderState,
            paymentData: PaymentData,
            paymentMethod: PaymentMethod,
            loyaltyResult: LoyaltyResult,
            loyaltyResultPreview: LoyaltyResultPreview?): Single<OrderPaymentAndLoyaltyResult> {
        // Only tip payments with a positive sum are sent, e.g. sums [0, 150, -10] leave one
        // payment of 150.
        val walletPayments = orderState.tipsState.walletPaymentList.filterNot { it.sum <= 0 }
        val walletPaymentsNetwork = walletPayments
                .map(WalletPaymentConverter::toNetwork)

        // Tips are sent as a separate list from the order's wallet payments, which
        // buildWalletPayments derives from the order state and payment method; googlePayData is
        // always null on this path.
        val request = PayForOrderRequest(
            userId = userId,
            orderId = paymentData.orderId,
            walletPayments = buildWalletPayments(
                    orderState = orderState,
                    paymentData = paymentData,
                    paymentMethod = paymentMethod,
                    googlePayData = null
            ).map(WalletPaymentConverter::toNetwork),
            tipsWalletPayments = walletPaymentsNetwork,
            transactionId = UUID.randomUUID().toString()
        )

        // The event is logged when payForOrder runs, whatever the later outcome of the request;
        // card is true unless cash is chosen, and card_enabled reflects only whether paymentCard
        // is set.
        analytics.logEvent2(
            Events.checkButtonClicked(
                name = paymentData.organization.name,
                id = paymentData.organization.id,
                bonuses = orderState.overallState.useBonuses(),
                card = !orderState.paymentState.isCashChosen(),
                tips = orderState.tipsState.percentage,
                manual_tips = orderState.tipsState.manual,
                card_enabled = paymentData.paymentCard != null,
                orderId = paymentData.orderId
            )
        )

        // The immediate payment response goes through resolvePaymentResult, so an in-progress
        // answer switches into the same delayed polling used by getPaymentResult.
        return api.provide().payForOrder(request)
            .map(OrderPaymentResultConverter::fromNetwork)
            .singleIoToMain()
            .flatMap { resolvePaymentResult(it, userId, orderState, paymentData, loyaltyResult, loyaltyResultPreview) }
    }

    /**
     * Completes or fails with the unbind request; nothing is emitted.
     */
    override fun unbindUser(
            orderId: String
    ): Completable =
        makeAuthRequestCompletable { authToken ->
            api.provide().unbindOrder(orderId, authToken)
        }

    /**
     * Оплата заказа от имени авторизованного пользователя
     */
    override fun payOrder(
            checkInData: CheckInData,
            orderState: OrderState,
            paymentData: PaymentData,
            paymentMethod: PaymentMethod,
            loyaltyResult: LoyaltyResult,
            loyaltyResultPreview: LoyaltyResultPreview?
    ): Single<OrderPaymentAndLoyaltyResult> {
        // The value from makeAuthRequestSingle is passed as payForOrder's userId parameter.
        return makeAuthRequestSingle { authToken ->
            payForOrder(authToken, orderState, paymentData, paymentMethod, loyaltyResult, loyaltyResultPreview)
        }
    }

    companion object;
}
