/*
 * Drives a table check-in from the waiting screen: it opens or refreshes a visit, resolves that
 * visit's order into a MilaLia, and turns the order's state into a navigation target or a typed
 * error. checkInWithParams creates the visit, then takes the order either from the creation
 * response or from the active-order and extra-info requests. refreshAndCheckIn skips creation and
 * loads the order together with its visit id. Both routes end in checkInMilaLia. Failures become
 * Either left values built by toCheckInError, and the shared eventDurationTracker is renamed,
 * started, failed or cancelled along the way.
 */
package checkin2

import milalia.usecase.RxDisposableHolder
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.checkin.CheckInErrorType
import app.checkin.toCheckInError
import app.checkout2.CheckParams
import app.data2.PaymentApi
import app.data2.VisitApi
import app.either.Either
import app.either.Eithers
import app.order.params.OrderUpdating
import app.order.params.SplitOrderParams
import app.resources2.ResourceManager
import app.rx2.flatMapWithError
import app.rx2.mapSingleWithErrorReturn
import app.rx2.singleIoToMain
import app.rx2.toSingleWithError
import checkin5.OrderUpdatingParams as OrderScreen
import checkin5.OrderWaitingParams
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.analytics.TableCheckInDurationEvent
import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.plazius.model.app.CreateVisitData
import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.evnovel.model.app.VisitOrder
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import io.reactivex.Single
import logging.Logger

/**
 * Holds no check-in state of its own between calls, apart from what the injected trackers keep.
 * Each public method builds a fresh Single, so nothing happens until a caller subscribes.
 */
class OrderWaitingUseCase(
    private val visitRepository: VisitApi,
    private val orderRepository: PaymentApi,
    private val analytics: AnalyticsTracker,
    private val resourceManager: ResourceManager,
    private val eventDurationTracker: DurationTracker,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    /**
     * When the created visit already carries an order, the order is wrapped without a network call
     * and the running duration event is renamed to the with-order variant. Otherwise it records a
     * table check-in, starts the empty-order-to-order timer and fetches the active order, which is
     * then enriched by loadMilaLiaForOrder.
     */
    private fun getMilaLiaFromData(
        data: CreateVisitData,
        organizationId: String
    ): Single<MilaLia> = if (data.order != null) {
        eventDurationTracker.correctName(TableCheckInDurationEvent.TableCheckInWithOrderEvent())
        Single.just(MilaLia(id = data.visitId, order = data.order!!))
    } else {
        eventDurationTracker.tableCheckIn(organizationId)
        eventDurationTracker.startDuration(DurationEvent.EmptyOrderToOrderEvent())
        // The visit id comes from the creation response, not from the fetched order, so the
        // resulting MilaLia pairs the new visit with whatever order is currently active.
        visitRepository.getActiveOrder2()
            .flatMap { order -> loadMilaLiaForOrder(order, visitId = data.visitId) }
    }

    /**
     * Makes one extra request per order. The id and organizationId are copied from Order, while
     * status, isSplit and isSubOrder come only from the extra info, so a failure here fails the
     * whole MilaLia lookup.
     */
    private fun loadMilaLiaForOrder(
        order: Order,
        visitId: String
    ): Single<MilaLia> = orderRepository.getOrderExtraInfo(orderId = order.orderId).map { orderExtraInfo ->
        MilaLia(
            id = visitId,
            order = VisitOrder(
                id = order.orderId,
                organizationId = order.organizationId,
                status = orderExtraInfo.orderStatus,
                isSplit = orderExtraInfo.isSplit,
                isSubOrder = orderExtraInfo.isSubOrder
            )
        )
    }

    /**
     * Sends the organization id and name, whether split orders are supported, and the lowercased
     * name of the table-number source.
     */
    private fun reportCheckInSuccessEvent(params: OrderWaitingParams) {
        analytics.logEvent2(
            Events.checkInTableSuccessEvent(
                id = params.organizationCheckInInfo.id,
                name = params.organizationCheckInInfo.name,
                tableCheckinEnabled = params.organizationCheckInInfo.isSplitOrderSupported(),
                tableNumberSource = params.tableNumber.tableNumberSource.name.toLowerCase()
            )
        )
    }

    /**
     * The branch order decides the route. A split parent order goes to the split screen whatever
     * its status. A non-parent order in ORDERING status goes to the order screen. Everything else
     * loads the order elements for checkout. For example, isSplit=true, isSubOrder=true and status
     * ORDERING skips the first branch and lands on the order screen.
     */
    fun checkInMilaLia(
        milaLia: MilaLia,
        params: OrderWaitingParams
    ): Single<Either<OrderWaitingError, OrderWaitingNavigation>> {
        return when {
            milaLia.order.isSplit && !milaLia.order.isSubOrder -> {
                val checkInType = CheckInType.TABLE
                // Both the outer params and the nested OrderUpdating carry the same order id,
                // check-in type and organization info. Any change to one should be matched in the
                // other.
                val splitParams = SplitOrderParams(
                    orderId = milaLia.order.id,
                    visitId = milaLia.id,
                    checkInType = checkInType,
                    isSplitActivationNeeded = false,
                    splitReturnParams = OrderUpdating(
                        checkInType = checkInType,
                        isFromSplash = params.isFromSplash,
                        orderId = milaLia.order.id,
                        organizationCheckInInfo = params.organizationCheckInInfo
                    ),
                    organizationCheckInInfo = params.organizationCheckInInfo
                )
                Single.just(Eithers.right(OrderWaitingNavigation.SplitOrder(splitParams)))
            }
            milaLia.order.status == OrderStatus.ORDERING -> {
                val orderScreenParams = OrderScreen(
                    orderId = milaLia.order.id,
                    visitId = milaLia.id,
                    isFromSplash = params.isFromSplash,
                    isSubOrder = milaLia.order.isSubOrder,
                    organizationCheckInInfo = params.organizationCheckInInfo
                )
                Single.just(Eithers.right(OrderWaitingNavigation.OrderScreen(orderScreenParams)))
            }
            else -> {
                // Only this route renames the duration event to the in-payment variant and makes a
                // network request. The first two branches return immediately without touching the
                // tracker.
                eventDurationTracker.correctName(
                    TableCheckInDurationEvent.TableCheckInWithOrderInPaymentEvent()
                )
                val table = Table(orderId = milaLia.order.id)
                // A failure while loading elements becomes a left value through toCheckInError
                // with tracking on. The Single therefore reports the error as a result instead of
                // failing.
                orderRepository.getOrderElements(table)
                    .singleIoToMain()
                    .mapSingleWithErrorReturn(
                        { elements ->
                            Eithers.right(
                                OrderWaitingNavigation.CheckIn(
                                    CheckParams(
                                        true,
                                        params.isFromSplash,
                                        OrderType.REGULAR,
                                        CheckInType.TABLE,
                                        params.organizationCheckInInfo.id,
                                        table,
                                        elements
                                    )
                                )
                            )
                        },
                        { error ->
                            Eithers.left(
                                toCheckInError(
                                    throwable = error,
                                    organizationId = params.organizationCheckInInfo.id
                                )
                            )
                        }
                    )
            }
        }
    }

    /**
     * Visit creation and order resolution feed one onError handler that records tracker errors
     * against the organization. A left result from checkInMilaLia passes straight through
     * onSuccess.
     */
    fun checkInWithParams(params: OrderWaitingParams): Single<Either<OrderWaitingError, OrderWaitingNavigation>> = visitRepository
        .createVisit2(
            organizationId = params.organizationCheckInInfo.id,
            tableNumber = params.tableNumber
        )
        .flatMap { data -> getMilaLiaFromData(data, organizationId = params.organizationCheckInInfo.id) }
        .flatMapWithError(
            onSuccess = { milaLia -> checkInMilaLia(milaLia, params) },
            onError = { t ->
                Single.just(
                    Eithers.left(toCheckInError(t, organizationId = params.organizationCheckInInfo.id))
                )
            }
        )
        .doOnSuccess { reportCheckInSuccessEvent(params) }

    /**
     * Logs the throwable, converts it with the resource manager and crash reporter, and maps the
     * three CheckInErrorType cases one-to-one onto OrderWaitingError. Because the when is an
     * expression without else, adding a new CheckInErrorType requires a new branch here. When
     * skipTracking is false, both the table check-in error and the empty-order-to-order error are
     * reported.
     */
    fun toCheckInError(
        throwable: Throwable,
        skipTracking: Boolean = false,
        organizationId: String? = null
    ): OrderWaitingError {
        Logger.tag("OrderWaitingUseCase").log(throwable)
        val checkInError = throwable.toCheckInError(resourceManager, crashReporter)
        if (!skipTracking) {
            eventDurationTracker.tableCheckInError(throwable, organizationId = organizationId)
            eventDurationTracker.emptyOrderToOrderError(throwable, organizationId = organizationId)
        }
        return when (checkInError.errorType) {
            CheckInErrorType.Common -> OrderWaitingError.Common(checkInError.message)
            CheckInErrorType.Dialog -> OrderWaitingError.Dialog(checkInError.message)
            CheckInErrorType.TableDialog -> OrderWaitingError.TableDialog(checkInError.message)
        }
    }

    /**
     * Disposing the subscription cancels the empty-order-to-order timer. A cancel failure becomes
     * a left value that is tracked without an organization id, since none is passed.
     */
    fun awaitVisitCancel(): Single<Either<OrderWaitingError, Unit>> = visitRepository
        .cancelVisit()
        .doOnDispose { eventDurationTracker.cancelEmptyOrderToOrder() }
        .toSingleWithError(
            onSuccess = { Eithers.right(Unit) },
            onError = { throwable -> Eithers.left(toCheckInError(throwable)) }
        )

    /**
     * Logs the exit event with no order id and isHavingItem false, keyed by the whole organization
     * object.
     */
    fun trackTapToSubmitExit(organization: OrganizationCheckInInfo) {
        analytics.logEvent2(
            Events.checkInTapToSubmitExitEvent(
                organization = organization,
                orderId = null,
                isHavingItem = false
            )
        )
    }

    /**
     * Logs only the organization id.
     */
    fun trackWaitingScreenClose(
        organizationCheckInInfo: OrganizationCheckInInfo
    ) {
        analytics.logEvent2(
            Events.checkInWaitingScreenClose(orgId = organizationCheckInInfo.id)
        )
    }

    /**
     * Reads the current order and its visit id as a pair, with first being the order and second
     * the visit id, then follows the same routing as checkInWithParams. It never creates a visit
     * and never starts or renames the with-order duration events.
     */
    fun refreshAndCheckIn(
        params: OrderWaitingParams
    ): Single<Either<OrderWaitingError, OrderWaitingNavigation>> = visitRepository.getOrderWithError()
        .flatMap { orderWithVisitId ->
            loadMilaLiaForOrder(
                order = orderWithVisitId.first,
                visitId = orderWithVisitId.second
            )
        }
        .flatMapWithError(
            onSuccess = { milaLia -> checkInMilaLia(milaLia, params) },
            onError = { t ->
                // refresh errors are not reported to the duration tracker
                Single.just(
                    Eithers.left(
                        toCheckInError(
                            throwable = t,
                            skipTracking = true,
                            organizationId = params.organizationCheckInInfo.id
                        )
                    )
                )
            }
        )
}
