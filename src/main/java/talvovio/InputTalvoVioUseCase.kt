/*
 * Turns one activation request for a TalvoVio code into exactly one screen action. activate first
 * logs the activation event and starts duration timing, then builds the order-elements load, which
 * runs on the io scheduler and delivers on the main one. Its result goes through
 * mapSingleWithErrorReturn. Success becomes an open-check-in action, either split or regular. A
 * failure is logged as an analytics event and then mapped by exception type to an error action,
 * with messages resolved through ResourceManager. The class holds only injected vals and keeps no
 * mutable state between calls.
 */
package talvovio

import ru.platius.mobile.R
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.data2.PaymentApi
import app.order.params.Payment
import app.order.params.SplitOrderParams
import app.checkout2.CheckParams
import app.resources2.ResourceManager
import app.rx2.mapSingleWithErrorReturn
import app.rx2.singleIoToMain
import checkin5.TalvoVioParams
import com.redmadrobot.evnovel.model.analytics.TalvoVioDurationEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.toCheckInPlaceInfo
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.TalvoVio
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.isNetworkException
import logging.Logger

/**
 * The analytics and crash-reporting dependencies are used on both paths, so every outcome is
 * recorded somewhere.
 */
class InputTalvoVioUseCase(
    private val orderRepository: PaymentApi,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
    private val eventDurationTracker: DurationTracker,
    private val crashReporter: CrashReporter
) {

    companion object {
        /**
         * This tag is passed to every getErrorMessage call and Logger call in the class, so all
         * log lines and reports from it group under one name.
         */
        private const val LOG_NAME = "InputTalvoVioUseCase"
    }

    /**
     * The three lambda parameters default to the repository load and this class's own mappers, and
     * a caller can replace any of them. Passing talvoVio to loadPaymentData compiles only because
     * a TalvoVio is accepted where a CheckInData is expected.
     */
    fun activate(
        talvoVio: TalvoVio,
        errorSource: String? = null,
        loadPaymentData: (CheckInData) -> Single<OrderElements> = orderRepository::getOrderElements,
        getErrorActivateTalvoVioAction: (Throwable, TalvoVio, errorSource: String?) -> ActivateTalvoVioAction = ::getErrorActivateTalvoVioAction,
        getSuccessActivateTalvoVioAction: (OrderElements, TalvoVio) -> ActivateTalvoVioAction = ::getSuccessActivateTalvoVioAction
    ): Single<ActivateTalvoVioAction> {
        // This runs synchronously when activate is called, before the Single is subscribed. The
        // duration timer therefore starts even if the caller never subscribes.
        trackCheckIn(talvoVio)
        return loadPaymentData(talvoVio)
            .singleIoToMain()
            .mapSingleWithErrorReturn(
                onSuccess = { getSuccessActivateTalvoVioAction(it, talvoVio) },
                onError = {
                    logErrorEvent(it, talvoVio.screen)
                    getErrorActivateTalvoVioAction(it, talvoVio, errorSource)
                }
            )
    }

    /**
     * NoOrderException and InvalidOrderStateException are matched before the general XException
     * branch, so they get their own fixed messages instead of going through getExceptionAction.
     * Errors that are not XException are split by isNetworkException.
     */
    internal fun getErrorActivateTalvoVioAction(
        error: Throwable,
        talvoVio: TalvoVio,
        errorSource: String?
    ): ActivateTalvoVioAction {
        logError(error, errorSource)
        return when (error) {
            is XException.CustomException.NoOrderException -> {
                ShowErrorAction(resourceManager.getString(R.string.noOrderMessage))
            }

            is XException.OrderException.InvalidOrderStateException -> {
                getInvalidOrderStateAction(error)
            }

            is XException -> {
                getExceptionAction(error, talvoVio)
            }

            else -> {
                // A network failure keeps the original code by wrapping talvoVio in TalvoVioParams
                // on the timeout action. A general error gets only a message.
                if (error.isNetworkException()) {
                    ShowTimeoutError(
                        resourceManager.getString(R.string.networkErrorMessage),
                        TalvoVioParams(talvoVio)
                    )
                } else {
                    ShowErrorAction(
                        error.getErrorMessage(
                            resourceManager,
                            crashReporter,
                            LOG_NAME
                        )
                    )
                }
            }
        }
    }

    /**
     * The crash report wraps the resolved message in two nested IllegalStateExceptions. The user
     * sees only the generic invalidOrderStateMessage string, never the detailed text.
     */
    private fun getInvalidOrderStateAction(
        error: XException.OrderException.InvalidOrderStateException
    ): ActivateTalvoVioAction {
        crashReporter.recordException(
            IllegalStateException(
                IllegalStateException(
                    error.getErrorMessage(
                        resourceManager,
                        crashReporter,
                        LOG_NAME
                    )
                )
            )
        )
        return ShowErrorAction(resourceManager.getString(R.string.invalidOrderStateMessage))
    }

    /**
     * The success event is logged before the branch, so split and regular orders produce the same
     * analytics event. The parameter named checkInData is the original TalvoVio.
     */
    internal fun getSuccessActivateTalvoVioAction(
        orderElements: OrderElements,
        checkInData: TalvoVio
    ): ActivateTalvoVioAction {
        val organizationId: String = orderElements.paymentData.organization.id
        val organizationName: String = orderElements.paymentData.organization.name

        analytics.logEvent2(
            Events.TalvoVioScreenSuccessEvent(
                orderElements.paymentData.orderId,
                organizationId,
                organizationName,
                orderElements.paymentData.orderStatus
            )
        )
        // A split order builds SplitOrderParams from paymentData.order.orderId with table
        // check-in. The analytics event above uses paymentData.orderId instead.
        return if (orderElements.paymentData.isSplit) {
            OpenSplitCheckInAction(
                SplitOrderParams(
                    orderElements.paymentData.order.orderId,
                    null,
                    CheckInType.TABLE,
                    false,
                    Payment(
                        true, true, OrderType.REGULAR, CheckInType.TABLE,
                        orderElements = orderElements
                    ),
                    orderElements.paymentData.organization.toCheckInPlaceInfo()
                )
            )
        } else {
            // A non-split order uses CHEQUE_CODE check-in and passes the original code along as
            // checkInData.
            OpenCheckInAction(
                CheckParams(
                    isFromCheckIn = false,
                    shouldOpenMainAfter = false,
                    orderType = OrderType.REGULAR,
                    checkInType = CheckInType.CHEQUE_CODE,
                    organizationId = organizationId,
                    checkInData = checkInData,
                    orderElements = orderElements
                )
            )
        }
    }

    /**
     * TimeOutException keeps the code for the timeout action. The five binding and user-status
     * exceptions produce a user error that carries the exception's own message. A closed order
     * produces a user error with a fixed string. Any other XException becomes a plain error
     * action.
     */
    fun getExceptionAction(
        exception: XException,
        talvoVio: TalvoVio
    ): ActivateTalvoVioAction = when (exception) {
        is XException.TimeOutException -> {
            ShowTimeoutError(
                exception.getErrorMessage(resourceManager, crashReporter, LOG_NAME),
                TalvoVioParams(talvoVio)
            )
        }
        is XException.OrderException.OrderBindToAnotherUserException,
        is XException.OrderException.UserNotBindException,
        is XException.OrderException.UserUnBindException,
        is XException.OrderException.UserDeactivatedInBizException,
        is XException.OrderException.UserBannedByAntifrodException -> {
            ShowUserErrorAction(
                exception.getErrorMessage(resourceManager, crashReporter, LOG_NAME)
            )
        }
        is XException.OrderException.OrderIsClosedException -> {
            ShowUserErrorAction(
                resourceManager.getString(R.string.orderClosedMessage)
            )
        }
        else -> {
            ShowErrorAction(
                exception.getErrorMessage(resourceManager, crashReporter, LOG_NAME)
            )
        }
    }

    /**
     * manual is always true here, whichever screen the code came from.
     */
    private fun trackCheckIn(code: TalvoVio) {
        eventDurationTracker.startDuration(
            TalvoVioDurationEvent.TalvoVioCheckInEvent()
        )
        analytics.logEvent2(
            Events.talvoVioActivateEvent(
                code = code.talvoVio,
                manual = true,
                screen = code.screen
            )
        )
    }

    /**
     * The code field receives throwable.toString(), and the message field receives the resolved
     * user-facing text, so both the raw error and the shown message are recorded.
     */
    private fun logErrorEvent(
        throwable: Throwable,
        screenType: Events.TalvoVioScreenType
    ) {
        analytics.logEvent2(
            Events.talvoVioActivateErrorEvent(
                code = throwable.toString(),
                message = throwable.getErrorMessage(resourceManager, crashReporter, LOG_NAME),
                screen = screenType
            )
        )
    }

    /**
     * Runs for every error mapped by getErrorActivateTalvoVioAction, before the action is
     * chosen, so the duration tracker records the failure in all branches.
     */
    private fun logError(throwable: Throwable, errorSource: String?) {
        eventDurationTracker.talvoVioCheckInError(throwable, errorSource)
        Logger.tag(LOG_NAME).logException(throwable)
    }
}
