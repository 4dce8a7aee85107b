/*
 * Pays for one sub-order of a split order and turns each outcome into a ViewEffect. payForSubOrder
 * is the entry point. When the sub-order id is unknown, it first polls the split-order status
 * until an id appears. It then polls that sub-order until it reaches PAYMENT and loads its order
 * elements. Success becomes a switch to the payment screen, and every failure passes through
 * buildErrorState into an error dialog effect.
 */
package app.invite

import milalia.usecase.RxDisposableHolder
import app.analytics.DurationTracker
import app.checkout2.CheckParams
import app.data2.PaymentApi
import app.data2.SplitOrderApi
import logging.Logger
import checkin5.OrderUpdatingParams as OrderScreen
import app.order.params.SplitOrderParams
import app.order.params.SubOrderParams
import app.resources2.ResourceManager
import app.rx2.flatMapWithError
import app.rx2.ioToMain
import app.rx2.mapSingleWithErrorReturn as mapWithErrorReturn
import ru.platius.mobile.R
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

class SplitOrderUseCase(
    private val repository: SplitOrderApi,
    private val paymentRepository: PaymentApi,
    private val resourceManager: ResourceManager,
    private val eventDurationTracker: DurationTracker,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    /**
     * Picks the path by params.subOrderId, and a present id skips the id polling. Both step
     * functions default to this class's own methods, so a caller can pass in replacements.
     */
    fun payForSubOrder(
        params: SubOrderParams,
        prepareSubOrderToPay: (String, SubOrderParams) -> Single<ViewEffect> = ::prepareSubOrderToPay,
        getSubOrderIdAndPrepareToPay: (SubOrderParams) -> Single<ViewEffect> = ::getSubOrderIdAndPrepareToPay
    ): Single<ViewEffect> =
        params.subOrderId?.let { prepareSubOrderToPay.invoke(it, params) }
            ?: getSubOrderIdAndPrepareToPay.invoke(params)

    private fun getSubOrderIdAndPrepareToPay(params: SubOrderParams): Single<ViewEffect> {
        // A failure here comes before any sub-order id is known, so the error dialog gets a null
        // subOrderId.
        return pollSubOrderId(params.orderId)
            .flatMapWithError(
                onSuccess = { prepareSubOrderToPay(it, params) },
                onError = { Single.just(buildErrorState(it, params.organizationCheckInInfo.id)) }
            )
    }


    private fun loadPaymentData(subOrderId: String): Single<OrderElements> =
        paymentRepository.getOrderElements(Table(subOrderId)).ioToMain()

    internal fun buildPaymentRequest(subOrderId: String?, params: SubOrderParams): PaymentNavigation {
        // A known sub-order id opens the order screen for that id. Without one, the flow returns
        // to the split-order screen for the parent order, keeping the check-in type, return params
        // and organization info.
        return if (subOrderId != null) {
            val openOrderParams = OrderScreen(
                subOrderId,
                null,
                false,
                true,
                params.organizationCheckInInfo
            )
            PaymentNavigation.ToOrderScreen(openOrderParams)
        } else {
            val openSplitOrderParams = SplitOrderParams(
                params.orderId,
                null,
                params.checkInType,
                false,
                params.splitReturnParams,
                params.organizationCheckInInfo
            )
            PaymentNavigation.ToSplitOrder(openSplitOrderParams)
        }
    }

    internal fun pollSubOrderId(orderId: String): Single<String> {
        // Requests the status again one second after each response and stops after 15 responses,
        // emitting the first non-null subOrderId. If none of the 15 carries an id, firstOrError
        // fails with NoSuchElementException, which buildErrorState reports as a payment error. A
        // request error ends the poll at once, because repeatWhen only reacts to completion.
        return repository.getSplitOrderStatus(orderId).toObservable()
            .repeatWhen { it.delay(1, TimeUnit.SECONDS) }
            .take(15)
            .filter { it.subOrderId != null }
            .firstOrError()
            .map { it.subOrderId!! }
    }

    internal fun checkSubOrderUpdated(subOrderId: String): Single<OrderElements> =
        pollOrderUntilPayment(subOrderId)

    /**
     * Проверяем когда заказ будет открыт
     */
    internal fun pollOrderUntilPayment(
        subOrderId: String,
        loadPaymentData: (String) -> Single<OrderElements> = ::loadPaymentData
    ): Single<OrderElements> {
        // Uses the same pattern with a two-second gap: up to 15 status checks, about 28 seconds of
        // delays in all. Only an OrderStatus.PAYMENT response triggers loading the order elements.
        return paymentRepository.getOrderExtraInfo(subOrderId).toObservable()
            .repeatWhen { it.delay(2, TimeUnit.SECONDS) }
            .take(15)
            .filter { it.orderStatus == OrderStatus.PAYMENT }
            .firstOrError()
            .flatMap { loadPaymentData.invoke(subOrderId) }
    }

    internal fun prepareSubOrderToPay(subOrderId: String, params: SubOrderParams): Single<ViewEffect> {
        return checkSubOrderUpdatedResult(subOrderId, params)
    }

    /**
     * On success it builds CheckParams for a REGULAR order coming from check-in that does not
     * reopen the main screen. An error dialog from this step keeps the subOrderId, because the
     * sub-order already exists at this point.
     */
    internal fun checkSubOrderUpdatedResult(
        subOrderId: String,
        params: SubOrderParams,
        checkSubOrderUpdated: (String) -> Single<OrderElements> = ::checkSubOrderUpdated
    ): Single<ViewEffect> =
        checkSubOrderUpdated.invoke(subOrderId).mapWithErrorReturn(
            onSuccess = {
                val checkParams = CheckParams(
                    isFromCheckIn = true,
                    shouldOpenMainAfter = false,
                    orderType = OrderType.REGULAR,
                    checkInType = params.checkInType,
                    organizationId = params.organizationCheckInInfo.id,
                    checkInData = Table(subOrderId),
                    orderElements = it
                )
                ViewEffect.SwitchToPaymentScreen(checkParams)
            },
            onError = { buildErrorState(it, params.organizationCheckInInfo.id, subOrderId) }
        )

    internal fun buildErrorState(exception: Throwable, placeId: String, subOrderId: String? = null): ViewEffect.ShowErrorDialog {
        // Polling that ends without a matching result is reported as a payment error
        val error = if (exception is NoSuchElementException) {
            XException.CustomException.PaymentErrorException()
        } else {
            exception
        }
        // Logging and tracking run on the mapped error, so a timed-out poll is recorded as a
        // payment error rather than as NoSuchElementException.
        Logger.tag("SplitOrderUseCase").d(error)
        eventDurationTracker.subOrderToChequeError(error, placeId)
        return ViewEffect.ShowErrorDialog(
            message = error.getErrorMessage(
                resourceManager,
                crashReporter,
                "SplitOrderUseCase",
                R.string.splitOrderErrorText
            ),
            subOrderId = subOrderId
        )
    }

    companion object
}
