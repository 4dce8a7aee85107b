/*
 * Drives a Google Pay checkout that may charge an order sum, a tips sum or both, returning each
 * next step as a GooglePayPaymentAction in a Single. initGooglePayPayment must run first, because
 * it stores the googlePayData and checkContext that the handlers read and that later steps update
 * with tokens and payment results. processGooglePayment is the central router: it asks for the
 * order payment first, then offers tips, then returns the stored result. The response, cancel,
 * invalid-response and error handlers feed each Google Pay outcome back into that router, while
 * getErrorAction turns failures into a closing error action and stops monitoring.
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import ru.platius.mobile.R
import milalia.usecase.RxDisposableHolder
import app.analytics.AnalyticsTracker
import app.checkout.CheckContext
import app.resources2.ResourceManager
import app.rx2.CurrencyFormatter
import app.rx2.ExceptionFactory
import app.rx2.RxUtils
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.PaymentData
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.GooglePayData
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.isNetworkException
import logging.Logger

/**
 * Юзкейс для работы с Google Pay
 *
 * @property gPayUseCase юзкейс для GPay
 * @property resourceManager менеджер ресурсов
 * @property crashReporter интерфейс записи исключений
 */
class GooglePayPaymentUseCase(
    private val gPayUseCase: GooglePayUseCase,
    private val gPayOrderPaymentUseCase: GooglePayOrderPaymentUseCase,
    private val gPayMonitoringUseCase: GooglePayMonitoringUseCase,
    private val resourceManager: ResourceManager,
    val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    /**
     * Shared state set by initGooglePayPayment; the handlers write tokens into it and read the
     * sums from it, so calling any of them before init throws because the property is
     * uninitialized.
     */
    private lateinit var googlePayData: GooglePayData
    /**
     * Replaced with a copy once the order payment succeeds, so later routing can return
     * paymentResult and loyaltyResult.
     */
    private lateinit var checkContext: CheckContext

    /**
     * Инициализирует GPay. Проверяет доступность, создает задачу для формы оплаты заказа
     *
     */
    fun initGooglePayPayment(
        googlePayData: GooglePayData,
        checkContext: CheckContext
    ): Single<GooglePayPaymentAction> {
        this.googlePayData = googlePayData
        this.checkContext = checkContext
        // An unavailable Google Pay, or any failure in processGooglePayment, is wrapped under the
        // googlePayError message and turned into a closing error action, so this Single emits an
        // action instead of failing.
        return gPayUseCase
            .getGooglePayState()
            .flatMap { isAvailable ->
                if (!isAvailable) {
                    // Throwing inside flatMap makes the stream fail, which sends it to the
                    // onErrorReturn below.
                    throw ExceptionFactory
                        .create(resourceManager.getString(R.string.googlePayUnavailable))
                }
                processGooglePayment()
            }.onErrorReturn { throwable ->
                getErrorAction(
                    ExceptionFactory.create(
                        resourceManager.getString(R.string.googlePayError),
                        throwable
                    )
                )
            }
    }

    /**
     * When tipsSumToPay is set, this builds a tips payment task and starts the tips metric;
     * otherwise it routes in tips mode, which skips the tips dialog and ends with the order result
     * or an error.
     */
    fun processGooglePayTips(): Single<GooglePayPaymentAction> {
        return googlePayData.tipsSumToPay
            ?.let { tips ->
                val totalPrice = tips.toInt()
                val currencyInfo = googlePayData.currencyInfo
                gPayMonitoringUseCase.startTipsPaymentMetric()
                // asGPayMoney treats the Int as minor units: with centsCount 100, 12345 becomes
                // "123.45" and 5 becomes "0.05".
                val tipsPaymentTask = gPayUseCase.getTipsPaymentTask(
                    totalPrice.asGPayMoney(currencyInfo),
                    currencyInfo.currencyName
                )
                RxUtils.toSingle(GooglePayPaymentAction.StartTipsPayment(tipsPaymentTask))
            } ?: processGooglePayment(isTipsPayment = true)
    }

    /**
     * Метод обработки результата выполнения GooglePay
     * @param isOrderPayment true если результат получен для оплаты заказа, false для чаевых
     * @param paymentData результат выполнения GPay
     */
    fun processGooglePayResponse(
        isOrderPayment: Boolean,
        paymentData: PaymentData?
    ): Single<GooglePayPaymentAction> {
        // A null paymentData leaves this null, and the fallback below then handles the case.
        val paymentInformation = paymentData?.toJson()

        // Errors from getTokenFromResponseData are not covered by the onErrorReturn inside flatMap
        // and reach the subscriber unchanged.
        val processedResult = paymentInformation?.let { information ->
            gPayUseCase
                .getTokenFromResponseData(information)
                .flatMap { token ->
                    if (isOrderPayment) {
                        // The token is stored in the shared googlePayData so the payment call
                        // receives it and later routing can see it through isOrderTokenReceived.
                        googlePayData.orderPaymentToken = token
                        processOrderPayment()
                    } else {
                        googlePayData.tipsPaymentToken = token
                        // Tips failures are mostly absorbed by onTipsError inside
                        // processTipsPayment, so the onErrorReturn below mainly catches
                        // order-payment errors.
                        processTipsPayment()
                    }.onErrorReturn {
                        // A user-not-bound failure is additionally reported to analytics before it
                        // becomes the usual error action.
                        if (it is XException.OrderException.UserNotBindException) {
                            analytics.logEvent2(Events.orderErrorUserNotBound())
                        }
                        getErrorAction(it)
                    }
                }
        }

        // Without response data, an order payment ends with an empty-response error, while a tips
        // payment is abandoned and routing continues in tips mode.
        return processedResult ?: if (isOrderPayment) {
            RxUtils.toSingle(
                getErrorAction(
                    ExceptionFactory.create(resourceManager.getString(R.string.googlePayEmptyResponse))
                )
            )
        } else {
            processGooglePayment(isTipsPayment = true)
        }
    }

    /**
     * Метод обработки отмены оплаты
     * @param isOrderPayment true если результат получен для оплаты заказа, false для чаевых
     */
    fun onPaymentCancel(isOrderPayment: Boolean): Single<GooglePayPaymentAction> {
        Logger
            .tag(TAG)
            .e("Отмена оплаты GPay")

        // Tracking stops for both payment kinds, since either one can be cancelled.
        gPayMonitoringUseCase.cancelOrderOrTipsPaymentTracking()

        // If the order was already paid and only the tips sheet was cancelled, the flow still
        // finishes with the order result instead of a plain cancel.
        return if (googlePayData.isOrderTokenReceived() && !isOrderPayment) {
            processGooglePayment(isTipsPayment = true)
        } else {
            RxUtils.toSingle(GooglePayPaymentAction.CloseWithCancel)
        }
    }

    /**
     * Метод обработки невалидного ответа от GooglePay
     * @param isOrderPayment true если результат получен для оплаты заказа, false для чаевых
     */
    fun onInvalidResponse(isOrderPayment: Boolean): Single<GooglePayPaymentAction> =
        if (isOrderPayment) {
            RxUtils.toSingle(
                getErrorAction(
                    ExceptionFactory.create(resourceManager.getString(R.string.googlePayError))
                )
            )
        } else {
            // For tips, onTipsError decides whether an already paid order result can still be
            // returned.
            onTipsError(ExceptionFactory.create(resourceManager.getString(R.string.googlePayError)))
        }

    /**
     * Метод обработки ошибки запуска оплаты GPay
     * @param isOrderPayment true если результат получен для оплаты заказа, false для чаевых
     * @param status статус ошибки
     */
    fun onErrorResponse(
        isOrderPayment: Boolean,
        status: Status?
    ): Single<GooglePayPaymentAction> {
        val statusMessage = status?.let {
            it.statusMessage
            resourceManager.formatString(R.string.googlePayStatusError, status)
        } ?: resourceManager.getString(R.string.googlePayUnknownError)
        // The order or tips message template wraps the status text, and the routing then matches
        // onInvalidResponse.
        return if (isOrderPayment) {
            RxUtils.toSingle(
                getErrorAction(
                    ExceptionFactory.create(resourceManager.formatString(R.string.orderPaymentError, statusMessage))
                )
            )
        } else {
            onTipsError(
                ExceptionFactory.create(resourceManager.formatString(R.string.tipsPaymentError, statusMessage))
            )
        }
    }

    /**
     * Pauses monitoring metrics; onGooglePayFlowFinished resumes them, so the two calls are
     * expected in pairs.
     */
    fun onGooglePayFlowStarted() {
        gPayMonitoringUseCase.pauseMetrics()
    }

    fun onGooglePayFlowFinished() {
        gPayMonitoringUseCase.resumeMetrics()
    }

    /**
     * Метод создания события ошибки
     * @param error исключение
     */
    private fun getErrorAction(error: Throwable): GooglePayPaymentAction {
        // Network failures get the generic network message, with the original exception kept as
        // the cause.
        val processedError = if (error.isNetworkException()) {
            ExceptionFactory.create(resourceManager.getString(R.string.networkError), error)
        } else {
            error
        }
        val errorMessage = processedError.getErrorMessage(resourceManager, crashReporter, TAG)
        // Reads checkContext, so this also relies on initGooglePayPayment having run.
        gPayMonitoringUseCase.stopPaymentTrackingWithError(
            errorMessage = errorMessage,
            organizationId = checkContext.paymentData.organization.id
        )
        Logger
            .tag(TAG)
            .e(errorMessage)

        // The processed error is recorded, so for network failures the wrapper is recorded rather
        // than the bare exception.
        crashReporter.recordException(processedError)

        // Always a terminal action; callers use it both as a Single value and as an onErrorReturn
        // result.
        return GooglePayPaymentAction.ShowPaymentErrorAndClose(errorMessage)
    }

    private fun onTipsError(error: Throwable): Single<GooglePayPaymentAction> {
        // Once the order is paid, a tips failure only stops tracking with the error and routes in
        // tips mode, so the paid order result is still returned instead of an error.
        return if (googlePayData.isOrderTokenReceived()) {
            val errorMessage = error.getErrorMessage(resourceManager, crashReporter, TAG)
            gPayMonitoringUseCase.stopPaymentTrackingWithError(
                errorMessage = errorMessage,
                organizationId = checkContext.paymentData.organization.id
            )
            processGooglePayment(isTipsPayment = true)
        } else {
            RxUtils.toSingle(getErrorAction(error))
        }
    }

    /**
     * Метод оплаты заказа
     */
    private fun processOrderPayment(): Single<GooglePayPaymentAction> =
        gPayOrderPaymentUseCase.processOrderPayment(checkContext, googlePayData)
            .flatMap { orderResult ->
                checkContext = checkContext.copy(
                    loyaltyResult = orderResult.loyaltyResult,
                    paymentResult = orderResult.orderPaymentResult
                )
                // With the order token stored, routing normally moves on to the tips dialog or the
                // final result.
                processGooglePayment()
            }

    /**
     * Метод оплаты чаевых
     */
    private fun processTipsPayment(): Single<GooglePayPaymentAction> =
        gPayOrderPaymentUseCase.processTipsPayment(checkContext, googlePayData)
            .map<GooglePayPaymentAction> { tipsResult ->
                GooglePayPaymentAction.ReturnPaymentResult(
                    checkContext.paymentData,
                    tipsResult.orderPaymentResult,
                    tipsResult.loyaltyResult
                )
            }
            .onErrorResumeNext { onTipsError(it) }

    /**
     * Метод запуска оплаты GPay. В зависимости от ошибки и наличия оплаты заказа и чаевых
     * вызывает метод продолжения оплаты
     */
    private fun processGooglePayment(isTipsPayment: Boolean = false): Single<GooglePayPaymentAction> {
        return when {
            // First step: request the order payment if there is an order sum and no order token
            // yet; the null check here is what backs the !! below.
            googlePayData.orderSumToPay != null && !googlePayData.isOrderTokenReceived() -> {
                // The order metric starts here and is completed in the tips branch below.
                gPayMonitoringUseCase.startOrderPaymentMetric(checkContext.paymentData.orderType)
                val orderConfig = googlePayData.orderSumToPay!!
                    .asGPayMoney(googlePayData.currencyInfo)
                val orderPaymentTask = gPayUseCase.getOrderPaymentTask(
                    orderConfig,
                    googlePayData.currencyInfo.currencyName
                )
                RxUtils.toSingle(GooglePayPaymentAction.StartOrderPayment(orderPaymentTask))
            }
            // Second step: offer tips once, unless routing runs in tips mode, which is set after
            // tips were attempted, cancelled or came back empty.
            !isTipsPayment && googlePayData.tipsSumToPay != null
                    && !googlePayData.isTipsTokenReceived() -> {
                // Also reached when there is no order sum at all, because the first branch is
                // skipped whenever orderSumToPay is null.
                gPayMonitoringUseCase.completeOrderPaymentMetric(checkContext.paymentData.organization.id)
                // The tips sum is formatted for display in the confirmation dialog, not for Google
                // Pay.
                val totalTips = CurrencyFormatter.format(
                    googlePayData.tipsSumToPay!!.toInt(),
                    googlePayData.currencyInfo,
                    resourceManager
                )
                RxUtils.toSingle(
                    GooglePayPaymentAction.ShowTipsPaymentConfirmationDialog(totalTips)
                )
            }
            else -> {
                // Final step: return the order result saved by processOrderPayment; without one,
                // for example when only tips were due and were skipped, this ends with a
                // paymentResultMissing error.
                val action = checkContext.paymentResult
                    ?.let { orderPaymentResult ->
                        GooglePayPaymentAction.ReturnPaymentResult(
                            checkContext.paymentData,
                            orderPaymentResult,
                            checkContext.loyaltyResult
                        )
                    } ?: getErrorAction(
                    ExceptionFactory.create(resourceManager.getString(R.string.paymentResultMissing))
                )
                RxUtils.toSingle(action)
            }
        }
    }

    companion object {
        /** Тег для логирования */
        private const val TAG = "GooglePayPaymentUseCase"
    }
}
