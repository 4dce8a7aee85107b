/*
 * Drives the table check-in order screen: it cancels the visit, loads currencies, order elements
 * and order info through the injected APIs, turns each order info into a list of screen states,
 * and creates the pre-cheque before reloading the order elements. Every network result is wrapped
 * in an Either, and its left side always comes from toErrorState, which also reports the failure
 * to the running duration measurements. Currencies must be loaded through loadCurrencies first, or
 * findCurrency can only return the organization's own currency. The caller passes "already shown"
 * callbacks that keep buildOrderStates from logging the same analytics event twice.
 */
package app.order3

import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import checkin5.OrderUpdatingParams as OrderScreen
import app.checkin.CheckInErrorType
import app.checkin.toCheckInError
import app.checkout2.CheckParams
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.plazius.model.app.OrderInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import app.either.Either
import app.either.left
import app.either.right
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import app.data2.FullOrganizationApi
import app.data2.SpasiboHintStore
import app.data2.OrderStatusApi
import app.data2.PaymentApi
import app.data2.UserProfileApi
import app.data2.VisitApi
import app.resources2.ResourceManager
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.repository.CurrencyRepository
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase
import app.rx2.mapSingleWithErrorReturn
import app.rx2.mapWithErrorReturn
import app.rx2.repeatWithDelay
import app.rx2.retryAfterDelay as retryWhenOrError
import app.rx2.singleIoToMain
import app.rx2.toSingleWithError
import app.order.params.OrderUpdating
import app.order.params.SplitOrderParams
import timber.log.Timber
import milalia.usecase.RxDisposableHolder

class OrderCheckInUseCase(
    private val visitRepository: VisitApi,
    private val orderUpdatingRepository: OrderStatusApi,
    private val orderRepository: PaymentApi,
    private val orderHintsRepository: SpasiboHintStore,
    private val profileRepository: UserProfileApi,
    private val organizationRepository: FullOrganizationApi,
    private val preChequeUseCase: PreChequeUseCase,
    private val currencyRepository: CurrencyRepository,
    private val analytics: AnalyticsTracker,
    private val eventDurationTracker: DurationTracker,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    /**
     * Cache read by findCurrency; it stays empty until loadCurrencies emits a list.
     */
    private var currencies: List<CurrencyInfo> = emptyList()

    fun markSplitHintShown() = orderHintsRepository.setSplitHintWasShown()

    /**
     * Starts the OrderToCheque measurement, which toErrorState ends with orderToChequeError when a
     * later call fails.
     */
    fun trackOrderToCheque() = eventDurationTracker.startDuration(DurationEvent.OrderToChequeEvent())

    /**
     * Matches by currency name against the cached list, and returns organization.currency when no
     * cached entry has that name.
     */
    fun findCurrency(currencyName: String?, organization: OrganizationCheckInInfo): CurrencyInfo {
        return currencies.find { it.currencyName == currencyName } ?: organization.currency
    }

    /**
     * Repository errors never reach the caller: onErrorReturn turns them into an empty list, which
     * doOnSuccess still stores, so a failed reload wipes out any list cached earlier.
     */
    fun loadCurrencies(): Completable =
        currencyRepository.getCurrenciesList()
            .onErrorReturn { emptyList() }
            .doOnSuccess { currencies = it }
            .ignoreElement()

    /**
     * Cancels the visit and stops the empty-order-to-order measurement only on completion;
     * completion becomes right(Unit) and any error becomes a left state with a null second
     * argument to toErrorState.
     */
    fun loadVisit(): Single<Either<OrderErrorState, Unit>> =
        visitRepository.cancelVisit()
            .doOnComplete {
                eventDurationTracker.cancelEmptyOrderToOrder()
            }.toSingleWithError({
                right(Unit)
            }, {
                left(toErrorState(it, null))
            })

    fun loadOrganization(organizationId: String): Single<OrganizationInfo> =
        organizationRepository.getOrganizationInfo(organizationId)

    fun trackOnErrorGoToPay(params: OrderScreen) {
        analytics.logEvent2(
            Events.checkInOnErrorGoToPayEvent(
                params.organizationCheckInInfo.id,
                params.organizationCheckInInfo.name,
                params.orderId
            )
        )
    }

    fun loadProfile(): Single<UserInfo> =
        profileRepository.getUserInfo2()

    /**
     * Loads the elements of the table whose id is the order id, with the threads switched by
     * singleIoToMain, and wraps a success in CheckParams with the REGULAR order type and TABLE
     * check-in type.
     */
    fun loadOrderElements(params: OrderScreen): Single<Either<OrderErrorState, CheckParams>> =
        orderRepository.getOrderElements(Table(params.orderId)).singleIoToMain()
            .mapSingleWithErrorReturn(
                {
                    right(CheckParams(
                        true,
                        params.isFromSplash,
                        OrderType.REGULAR,
                        CheckInType.TABLE,
                        params.organizationCheckInInfo.id,
                        Table(orderId = params.orderId),
                        it
                    ))
                }, { left(toErrorState(it, params.organizationCheckInInfo.id)) })

    fun buildOrderStates(
        orderInfo: OrderInfo,
        params: OrderScreen,
        isOrderShown: () -> Boolean,
        isEmptyOrderShown: () -> Boolean
    ): List<OrderState2> {

        // Split is offered only when all three hold: the order has items, the organization
        // supports split, and the screen was not opened from the splash; an order with 2 items
        // opened from the splash gives false.
        val isSplitOrderAvailable = orderInfo.order.orderItems.isNotEmpty() &&
                params.organizationCheckInInfo.isSplitOrderSupported() && !params.isFromSplash
        // Only the ORDERING status builds order content or touches the duration tracker; any other
        // status gives Initial.
        val orderState = when (orderInfo.order.status) {
            OrderStatus.ORDERING -> {
                val orgId = params.organizationCheckInInfo.id
                // Runs on every ORDERING build, so each emission of the polling in loadOrderStates
                // reaches it.
                eventDurationTracker.tableCheckIn(orgId)
                when {
                    // A split order is hidden whatever its items, but the also block below still
                    // runs on whether items are empty.
                    orderInfo.isSplit -> OrderState2.Hidden
                    orderInfo.order.orderItems.isEmpty() -> {
                        trackCheckInOrderShown(params, isEmptyOrderShown)
                        OrderState2.Empty
                    }
                    else -> {
                        trackApprovedState(params, isOrderShown)
                        orderInfo.order.toOrderState(params.organizationCheckInInfo, isSplitOrderAvailable)
                    }
                }.also {
                    // An empty order starts the EmptyOrderToOrder measurement only when the empty
                    // screen is not yet shown and no such measurement is running; an order with
                    // items ends it through emptyOrderToOrder.
                    if (orderInfo.order.orderItems.isEmpty()) {
                        val dur = DurationEvent.EmptyOrderToOrderEvent()
                        if (!isEmptyOrderShown() && !eventDurationTracker.isRunning(dur)) {
                            eventDurationTracker.startDuration(dur)
                        }
                    } else {
                        eventDurationTracker.emptyOrderToOrder(orgId)
                    }
                }
            }
            else -> {
                OrderState2.Initial
            }
        }

        // When split is available and the hint store says the hint is due, OrderState2.Error is
        // appended as the last state; otherwise listOfNotNull drops the null.
        val showSplitOrderHint = if (isSplitOrderAvailable && orderHintsRepository.shouldShowSplitHint()) {
            OrderState2.Error
        } else {
            null
        }

        // Loading always comes first: ORDERING with items and the hint due gives [Loading,
        // ShowOrder, Error], and a non-ORDERING order with no split gives [Loading, Initial].
        return listOfNotNull(OrderState2.Loading, orderState, showSplitOrderHint)
    }

    /**
     * One fetch with no repeat or retry, mapped through the same buildOrderStates and toErrorState
     * as loadOrderStates.
     */
    fun observeOrderStates(
        params: OrderScreen, isOrderShown: () -> Boolean, isEmptyOrderShawn: () -> Boolean
    ): Single<Either<OrderErrorState, List<OrderState2>>> =
        orderUpdatingRepository.getOrderInfo2(params.orderId)
            .mapSingleWithErrorReturn({
                right(buildOrderStates(it, params, isOrderShown, isEmptyOrderShawn))
            }, {
                left(toErrorState(it, params.organizationCheckInInfo.id))
            })

    /**
     * Polls the order info: each time the single completes, it is subscribed again after 3
     * seconds. Errors first pass through retryWhenOrError, which is retryAfterDelay imported under
     * another name, so only errors it passes on reach the left branch.
     */
    fun loadOrderStates(
        params: OrderScreen, isOrderShown: () -> Boolean, isEmptyOrderShawn: () -> Boolean,
    ): Observable<Either<OrderErrorState, List<OrderState2>>> =
        orderUpdatingRepository.getOrderInfo2(params.orderId)
            .toObservable()
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { it.retryWhenOrError() }
            .mapWithErrorReturn({
                right(buildOrderStates(it, params, isOrderShown, isEmptyOrderShawn))
            }, {
                left(toErrorState(it, params.organizationCheckInInfo.id))
            })

    /**
     * The order of steps matters: the pre-cheque is created first, then the order is polled until
     * its status leaves ORDERING, and only then are the order elements loaded, all mapped into one
     * Either.
     */
    fun createPreCheque(params: OrderScreen): Single<Either<OrderErrorState, OrderElements>> {
        val createPreCheque = preChequeUseCase.createPreCheque(params.orderId)
        // Polls the order until it leaves the ORDERING status
        val pollFromOrderingToNext = orderUpdatingRepository.getOrderInfo2(params.orderId).repeatWithDelay(15, 1)
            .filter { it.order.status != OrderStatus.ORDERING }.firstOrError()
        // If the polling ends with no status other than ORDERING, firstOrError emits
        // NoSuchElementException, and toErrorState turns that into PaymentErrorException.
        return createPreCheque.andThen(pollFromOrderingToNext)
            .flatMap { orderRepository.getOrderElements(Table(params.orderId)) }.singleIoToMain()
            .mapSingleWithErrorReturn(
                { right(it) },
                { left(toErrorState(it, params.organizationCheckInInfo.id)) }
            )
    }

    /**
     * Builds the split-order navigation parameters with no I/O; the TABLE check-in type is used
     * both at the top level and in the nested OrderUpdating.
     */
    fun createCheckInParams(params: OrderScreen): SplitOrderParams {
        val checkInType = CheckInType.TABLE
        return SplitOrderParams(
            params.orderId,
            params.visitId,
            checkInType,
            true,
            OrderUpdating(checkInType, false, params.orderId, params.organizationCheckInInfo),
            params.organizationCheckInInfo
        )
    }

    /**
     * The currency is resolved through getCurrency with findCurrency, so it depends on what
     * loadCurrencies cached.
     */
    private fun Order.toOrderState(
        organization: OrganizationCheckInInfo,
        isSplitOrderAvailable: Boolean
    ): OrderState2 =
        OrderState2.ShowOrder(
            orderItems,
            orderFullSum,
            getCurrency { findCurrency(it, organization) },
            isSplitOrderAvailable
        )

    /**
     * Logs only when the callback reports that the empty screen is not yet shown;
     * trackApprovedState below does the same for the order screen.
     */
    private fun trackCheckInOrderShown(params: OrderScreen, isShown: () -> Boolean) {
        if (!isShown()) {
            analytics.logEvent2(
                Events.checkInOrderShown(
                    id = params.organizationCheckInInfo.id,
                    name = params.organizationCheckInInfo.name,
                    orderId = params.orderId,
                    tableCheckinEnabled = true
                )
            )
        }
    }

    private fun trackApprovedState(params: OrderScreen, isShown: () -> Boolean) {
        if (!isShown()) {
            analytics.logEvent2(
                Events.checkInApprovedStateEvent(
                    id = params.organizationCheckInInfo.id,
                    name = params.organizationCheckInInfo.name,
                    tableCheckinEnabled = true,
                    orderId = params.orderId
                )
            )
        }
    }

    fun trackTapToSubmitExit(organization: OrganizationCheckInInfo, orderId: String, isSplitOrder: Boolean) {
        analytics.logEvent2(Events.checkInTapToSubmitExitEvent(organization, orderId, isSplitOrder))
    }

    fun trackTapToExit(organization: OrganizationCheckInInfo) =
        analytics.logEvent2(Events.checkInTapToExitEvent(organization))

    fun trackTapToCancelExit(organization: OrganizationCheckInInfo) =
        analytics.logEvent2(Events.checkInTapToCancelExitEvent(organization))

    fun trackSwipeToRefresh(params: OrderScreen) = analytics.logEvent2(
        Events.checkInSwipeToRefreshEvent(
            id = params.organizationCheckInInfo.id,
            name = params.organizationCheckInInfo.name,
            orderId = params.orderId
        )
    )

    fun trackSplitTap(organizationId: String, organizationName: String, orderId: String) = analytics.logEvent2(
        Events.checkInSplitTapEvent(organizationId, organizationName, orderId, isOrderScreen = false)
    )

    fun trackTapToPay(params: OrderScreen) = analytics.logEvent2(
        Events.checkInTapToPayBtnEvent(
            id = params.organizationCheckInInfo.id,
            name = params.organizationCheckInInfo.name,
            orderId = params.orderId,
            tableCheckinEnabled = true
        )
    )

    fun trackOrderUnbind(orderId: String, isBound: Boolean?) =
        analytics.logEvent2(Events.orderUnbind(orderId, isBound))

    /**
     * Called only from toErrorState, for a UserNotBindException that maps to a dialog.
     */
    private fun trackUserNotBound() = analytics.logEvent2(Events.orderErrorUserNotBound())

    /**
     * NoSuchElementException is replaced by PaymentErrorException before the error is logged,
     * mapped through toCheckInError and passed to the three duration trackers. Callers pass the
     * organization id as the second argument, and loadVisit passes null.
     */
    fun toErrorState(exception: Throwable, orderId: String?): OrderErrorState {
        val error = if (exception is NoSuchElementException) {
            XException.CustomException.PaymentErrorException()
        } else {
            exception
        }
        Timber.tag("OrderUpdatingUseCase").e(error)
        val mappedError = error.toCheckInError(resourceManager, crashReporter)
        eventDurationTracker.tableCheckInError(error, orderId)
        eventDurationTracker.orderToChequeError(error, orderId)
        eventDurationTracker.emptyOrderToOrderError(error, orderId)
        // A Common error becomes a snackbar state; Dialog and TableDialog both become a dialog
        // state with the mapped message.
        return when (mappedError.errorType) {
            CheckInErrorType.Common -> OrderErrorState.ErrorSnack(mappedError.message)
            CheckInErrorType.Dialog, CheckInErrorType.TableDialog -> {
                // Checks the exception as received; since only NoSuchElementException gets
                // replaced, a UserNotBindException is the same object here as the mapped one.
                if (exception is XException.OrderException.UserNotBindException) {
                    trackUserNotBound()
                }
                OrderErrorState.ErrorDialog(mappedError.message)
            }
        }
    }

    companion object
}
