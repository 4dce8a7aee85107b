/*
 * Helpers for a checkout payment flow: they split an order sum between a selected bonus type and a
 * card or Google Pay method within server payment limits, build the wallet payment list, choose
 * the loyalty result after payment, and run the payment. computeSumToPay and buildWalletPayments
 * both take the bonus limit's full maxLimit off the order sum, so the wallet entries they produce
 * stay consistent. runPayment starts duration tracking, sends payOrder through PaymentApi and maps
 * each outcome to a CheckContext paired with PaymentEvent items. On failure, reportError sends the
 * error to both duration trackers.
 */
@file:JvmName("PaymentCheckUtils")

package app.checkout

import ru.platius.mobile.R
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.data2.PaymentApi
import app.resources2.ResourceManager
import app.rx2.ErrorClassifier
import app.rx2.handleWithErrors
import com.redmadrobot.evnovel.model.analytics.ChequeToPaymentResultDurationEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.plazius.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.plazius.model.app.WalletPayment
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.plazius.model.app.loyalty.LoyaltyResultPreview
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlType
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import logging.Logger
import io.reactivex.Single

/**
 * Преобразование ошибки в [PaymentEvent]
 */
fun toErrorItem(t: Throwable, res: ResourceManager): PaymentEvent = createErrorItem(t, res)

/**
 * Преобразование ошибки в список [PaymentEvent]
 */
fun errorToCheckItems(context: CheckContext, ex: XException, res: ResourceManager, analytics: AnalyticsTracker, reporter: CrashReporter): List<PaymentEvent> =
    buildErrorItems(context, ex, res, analytics, reporter)

/**
 * Отправка ошибки в трекер длительности
 */
fun trackError(tracker: DurationTracker, throwable: Throwable, orgId: String) =
    reportError(tracker, throwable, orgId)

/**
 * Найти лимит для указанного типа оплаты
 */
fun List<PaymentLimit>.findLimit(paymentTypeCode: PaymentTypeCode): PaymentLimit? =
    firstOrNull { it.paymentTypeCode == paymentTypeCode }

/**
 * Рассчитать сумму к списанию при оплате указанным методом оплаты
 */
@Suppress("ReturnCount")
fun computeSumToPay(
    orderState: OrderState,
    paymentData: PaymentData,
    paymentMethod: PaymentMethod
): Int? {
    // The sum starts at the order's remaining sum to pay and is reduced only by a selected bonus
    // type that has a matching limit.
    var sum = paymentData.order.orderSumToPay
    val selectedBonus = orderState.overallState.selectedPaymentBonusType?.paymentTypeCode
    // A bonus type that is selected but has no entry in limits gives null here, so nothing is
    // subtracted.
    val bonusLimit = selectedBonus?.let { code ->
        paymentData.limits.findLimit(code)
    }

    // отнимаем сумму бонусов (если были выбраны)
    if (bonusLimit != null) sum -= bonusLimit.maxLimit

    // Only BANK_CARD and GOOGLE_PAY map to a limit code, so any other method, or a method without
    // a limit entry, makes the whole result null.
    val methodLimit = when(paymentMethod) {
        PaymentMethod.BANK_CARD -> PaymentTypeCode.EVNOVEL_CARD
        PaymentMethod.GOOGLE_PAY -> PaymentTypeCode.EVNOVEL_GPAY
        else -> null
    }?.let { code ->
        paymentData.limits.findLimit(code)
    }

    // Example with minLimit 100 and maxLimit 1000: a sum of 1500 is capped to 1000, a sum of 500
    // is returned as is, and a sum of 50 gives null. The sum can drop below zero when the bonus
    // maxLimit exceeds the order sum, and it is then returned only if minLimit allows it.
    return when {
        methodLimit == null -> null
        // по максимуму
        sum > methodLimit.maxLimit -> methodLimit.maxLimit
        // используем всю сумму (если она попадает в лимиты)
        sum in methodLimit.minLimit..methodLimit.maxLimit -> sum
        else -> null
    }
}

/**
 * The checks run in a fixed order: a Spasibo payment yields the default result, a closed order
 * keeps the previous result, and only after that is the preview consulted.
 */
fun resolveLoyaltyResult(
    orderState: OrderState,
    paymentResult: OrderPaymentResult,
    paymentData: PaymentData,
    loyaltyResultPreview: LoyaltyResultPreview?,
    oldLoyaltyResult: LoyaltyResult
): LoyaltyResult {

    // оплата через Спасибо, результат пустой
    if (paymentResult.paidWithSpasibo()) return LoyaltyResult.defaultHolder.defaultObject

    // заказ уже закрыт, возвращаем прежний результат
    if (paymentData.orderStatus == OrderStatus.CLOSED) return oldLoyaltyResult

    // Takes the first earnable-bonuses case whose calcType equals the current calculation type. A
    // null preview or no matching case falls through to the default result.
    val fromEbc = loyaltyResultPreview?.earnableBonusesCase
        ?.firstOrNull { case ->
            case.calcType == orderState.overallState.calculationType()
        }?.loyaltyResult

    if (fromEbc != null) return fromEbc

    return LoyaltyResult.defaultHolder.defaultObject
}

/**
 * Запуск оплаты заказа и преобразование результата в события экрана
 */
fun runPayment(
    checkContext: CheckContext,
    needTapToContinue: Boolean,
    orderRepository: PaymentApi,
    eventDurationTracker: DurationTracker,
    resourceManager: ResourceManager,
    analytics: AnalyticsTracker,
    crashReporter: CrashReporter
): Single<Pair<CheckContext, List<PaymentEvent>>> {
    // The order state is read from the incoming context, which every error callback below returns
    // unchanged.
    val orderState = checkContext.orderState

    // Durations start before the request is built, so the measured time includes the whole
    // request; on failure they are closed through trackError.
    trackPaymentResultDuration(orderState, eventDurationTracker, checkContext.paymentData.orderType)

    val orgId = checkContext.paymentData.organization.id

    val data = checkContext.paymentData
    // A preview is built only when the context carries earnable bonuses; otherwise payOrder gets
    // null.
    val loyaltyPreview = checkContext.earnableBonuses?.let(::LoyaltyResultPreview)

    // Both branches send the same payOrder request, as PaymentApi has one payOrder form; a
    // non-zero tip first logs the tips success event.
    val paymentRequest = if (data.order.isCompleted()
        && checkContext.orderState.tipsState.zeroTipsSelected()
    ) {
        orderRepository.payOrder(
            checkIn = data.checkInData,
            orderState = checkContext.orderState,
            paymentData = data,
            paymentMethod = checkContext.paymentMethod,
            loyaltyType = checkContext.loyaltyResult,
            loyaltyResultPreview = loyaltyPreview
        )
    } else {
        // This branch is also taken for an unfinished order with zero tips, and in that case no
        // tips event is logged.
        if (!checkContext.orderState.tipsState.zeroTipsSelected()) {
            // The event is logged when runPayment is called, before the request's outcome is
            // known.
            trackTipsPaymentSuccess(analytics, checkContext)
        }
        orderRepository.payOrder(
            checkIn = data.checkInData,
            orderState = checkContext.orderState,
            paymentData = data,
            paymentMethod = checkContext.paymentMethod,
            loyaltyType = checkContext.loyaltyResult,
            loyaltyResultPreview = loyaltyPreview
        )
    }

    // Only the success lambda copies the context, with the new loyalty and payment result.
    // earnedBonuses is reported as 0 unless needTapToContinue is set. Each error lambda pairs the
    // original context with its events: HTTP errors go through buildErrorItems, a lock gets the
    // locked-payment message, and anything else gets the common message.
    return paymentRequest.handleWithErrors(
        onSuccess = {
            Logger.tag("RunPaymentUtils").info("onPaySucceeded: $it")

            val payResult = it.orderPaymentResult
            val loyaltyResult = it.loyaltyResult
            val newContext = checkContext.copy(
                loyaltyResult = loyaltyResult,
                paymentResult = payResult
            )

            val paymentResultData = PaymentResultData(
                paymentData = checkContext.paymentData,
                earnedBonuses = if (needTapToContinue) it.loyaltyResult.bonuses else 0,
                marketingCampaignsResult = it.loyaltyResult.marketingCampaignsResult,
                paymentResult = it.orderPaymentResult
            )

            newContext to listOf<PaymentEvent>(PaymentEvent.SwitchToPaymentResultScreen(paymentResultData))
        },
        onHttpError = { ex ->
            checkContext to errorToCheckItems(checkContext, ex, resourceManager, analytics, crashReporter)
        },
        onLockException = {
            checkContext to listOf(
                PaymentEvent.ShowError(resourceManager.getString(R.string.paymentLockedError))
            )
        },
        onOtherException = { ex -> checkContext to listOf(
            toErrorItem(ex, resourceManager)
        ) },
        onFinishedWithException = { exception ->
            if (exception is XException.OrderException.UserNotBindException) {
                // A user-not-bound order error also gets its own analytics event before the
                // duration and log reporting that every failure gets.
                analytics.logEvent2(Events.orderErrorUserNotBound())
            }
            trackError(eventDurationTracker, exception, orgId)
            Logger.tag("RunPaymentUtils").error(exception)
        }
    )
}

fun buildWalletPayments(
    orderState: OrderState,
    paymentData: PaymentData,
    paymentMethod: PaymentMethod,
    googlePayData: GooglePayData?
): List<WalletPayment> {
    // A completed order needs no wallet payments, so the list is empty.
    if (paymentData.order.isCompleted()) return emptyList()

    val methods = mutableListOf<WalletPayment>()

    val bonusCode = orderState.overallState.selectedPaymentBonusType?.paymentTypeCode
    // The bonus entry, when a selected bonus type has a limit, always uses that limit's full
    // maxLimit.
    val bonusLimit = bonusCode?.let { paymentData.limits.findLimit(it) }

    // добавляем бонусную оплату
    if (bonusLimit != null) {
        methods.add(
            WalletPayment(
                code = bonusLimit.paymentTypeCode,
                sum = bonusLimit.maxLimit
            )
        )
    }

    // добавляем основную оплату
    val payWithSum = computeSumToPay(orderState, paymentData, paymentMethod)

    // The main entry is added only when computeSumToPay returns a sum. The list therefore holds
    // zero, one or two entries, with the bonus entry first.
    payWithSum?.let { sumToPay ->
        when (paymentMethod) {
            // Example: order sum 1200, bonus maxLimit 200 and card limits 100..1000 give entries
            // of 200 bonus and 1000 card.
            PaymentMethod.BANK_CARD -> {
                methods.add(
                    WalletPayment(
                        code = PaymentTypeCode.EVNOVEL_CARD,
                        sum = sumToPay
                    )
                )
            }

            PaymentMethod.GOOGLE_PAY -> {
                // A Google Pay entry needs a token: missing googlePayData or a null token throws
                // IllegalStateException from error().
                methods.add(
                    WalletPayment(
                        code = PaymentTypeCode.EVNOVEL_GPAY,
                        sum = sumToPay,
                        gPayToken = googlePayData?.orderPaymentToken
                            ?: error("Отсутствует токен оплаты GPay")
                    )
                )
            }

            else -> { /* ничего не добавляем */ }
        }
    }

    return methods
}

private fun createErrorItem(t: Throwable, res: ResourceManager): PaymentEvent {
    // The throwable is not read, so every error passed here maps to the same common payment
    // message.
    return PaymentEvent.ShowError(res.getString(R.string.paymentCommonError))
}

private fun buildErrorItems(
    context: CheckContext,
    e: XException,
    res: ResourceManager,
    analytics: AnalyticsTracker,
    reporter: CrashReporter
): List<PaymentEvent> {

    val organization = context.paymentData.organization
    // The message is resolved once and used both in the analytics event and in the shown error.
    val error = e.getErrorMessage(res, reporter, "RunPaymentUtils")
    val event = Events.checkPaymentError(
        code = e.httpCode,
        message = error,
        organizationInfo = organization,
        orderId = context.paymentData.orderId
    )
    // The analytics event is logged for every HTTP error, before the display form is chosen.
    analytics.logEvent2(event)

    return when {
        // Dialog errors are checked first, so they win even over the exception types handled
        // below.
        ErrorClassifier.isDialogError(e) -> {
            // ошибка для диалога, показываем её в диалоге
            listOf(PaymentEvent.ShowErrorDialog(error))
        }
        (e is XException.PaymentException.IncorrectTipsSumException)
                || (e is XException.PaymentException.IncorrectBonusSumException)
                || (e is XException.PaymentException.IncorrectPaymentSumException)
                || (e is XException.PaymentException.PaymentCardProblemException) -> {
            // For these four payment exceptions, the message is followed by DismissEvent, in that
            // order.
            listOf(
                // показываем сообщение и закрываем экран
                PaymentEvent.ShowError(error),
                PaymentEvent.DismissEvent
            )
        }
        else -> {
            listOf(PaymentEvent.ShowError(error))
        }
    }
}

fun trackTipsPaymentSuccess(
    analytics: AnalyticsTracker,
    checkContext: CheckContext
) {
    // Only the first tips wallet payment decides the type label: card codes map to "card", Google
    // Pay codes to "googlepay", and anything else to "other".
    val type = checkContext.orderState.tipsState.walletPaymentList.firstOrNull()?.code?.let {
        when (it) {
            PaymentTypeCode.EVNOVEL_CARD -> "card"
            PaymentTypeCode.EVNOVEL_GPAY -> "googlepay"
            else -> "other"
        }
    }
    // An empty tips payment list gives a null type, and then no event is sent.
    if (type != null) {
        analytics.logEvents(
            Events.checkTipsPaymentSuccess(
                orderId = checkContext.paymentData.orderId,
                paymentType = type,
                placeId = checkContext.paymentData.organization.id,
                name = checkContext.paymentData.organization.name
            )
        )
    }
}

private fun trackPaymentResultDuration(
    state: OrderState,
    durationTracker: DurationTracker,
    orderType: OrderType
) {
    // если оплата картой или GPay и заказ ещё не завершён
    val paymentType = state.paymentState.controlState.type
    // Cheque-to-result timing applies only to card or Google Pay control types on an order that is
    // not yet completed.
    val includeOrderPayment = paymentType == PaymentControlType.CARD || paymentType == PaymentControlType.GOOGLE_PAY
    if (includeOrderPayment && !state.commonState.isOrderCompleted) {
        // REGULAR and PREORDER orders start different duration events, and other order types start
        // none.
        when(orderType) {
            OrderType.REGULAR -> durationTracker.startDuration(ChequeToPaymentResultDurationEvent.RegularChequeToPaymentResultEvent())
            OrderType.PREORDER -> durationTracker.startDuration(ChequeToPaymentResultDurationEvent.PreorderByCardChequeToPaymentResultEvent())
            else -> { }
        }
    }
    // The tips check is independent of the order check above, so both durations can be started for
    // one payment. A tip counts when any tips payment has a positive sum.
    val paymentTip = state.tipsState.walletPaymentList.firstOrNull { it.sum > 0 } != null
    // если есть оплата чаевых
    if (paymentTip) {
        durationTracker.startDuration(DurationEvent.TipsByCardToPaymentResultEvent())
    }
}

/**
 * This runs on every payment failure through trackError, even when trackPaymentResultDuration
 * started neither duration.
 */
private fun reportError(
    durationTracker: DurationTracker,
    payErrorThrowable: Throwable,
    orgId: String
) {
    // Both durations receive the same error and orgId: one ends the tips-by-card duration, the
    // other the cheque-to-result duration.
    durationTracker.tipsByCardError(payErrorThrowable, orgId)
    durationTracker.chequeToPaymentResultError(payErrorThrowable, orgId)
}
