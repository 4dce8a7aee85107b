/*
 * Decides where the main screen goes when a view first attaches, based on the user's active
 * visits. It loads the visits through activeVisitsUseCase and splits the Either result into
 * failures and successes. Failures become messages, a retry prompt or a move to login. Successes
 * open check-in or split-order screens, or start loading order elements that end on the check
 * screen. Retry repeats the same load, and the tab-click methods only send analytics events.
 */
package app.main

import milalia.usecase.ActiveVisitsUseCase
import milalia.usecase.ErrorWithRetry
import milalia.usecase.GenericError
import milalia.usecase.Idle
import milalia.usecase.NotAuthorized
import milalia.usecase.RunPayment as PaymentRequired
import milalia.usecase.ErrorWithMessage as ShowError
import milalia.usecase.SwitchToCheckInScreen
import milalia.usecase.SwitchToSplitOrderScreen
import milalia.usecase.VisitError
import milalia.usecase.VisitResult
import app.analytics.AnalyticsTracker
import app.either.Either
import app.checkout2.CheckParams
import app.checkout.OrderElementsLoader
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import app.di.AppComponentProvider
import extensions.isConnectionError
import app.rx2.singleIoToMain
import javax.inject.Inject
import location2.PermissionProvider
import logging.Logger
import mvp.BasePresenter
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError
import app.checkin.view2.CheckInView

class MainPresenter2 : BasePresenter<CheckInView>() {
    companion object

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var activeVisitsUseCase: ActiveVisitsUseCase

    @Inject
    internal lateinit var orderPaymentUseCase: OrderElementsLoader

    @Inject
    internal lateinit var permissionsManager: PermissionProvider

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var crashReporter: CrashReporter

    init {
        // Every lateinit dependency is filled here during construction, so all later methods can
        // use them without an uninitialized-property failure.
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    /**
     * Only location permission is checked; the answer is used just for the feed tab analytics
     * event.
     */
    private fun hasPermissions(): Boolean {
        return this.permissionsManager.hasLocationPermission()
    }

    /**
     * Each call starts a fresh load with no de-duplication, so attaching and then tapping retry
     * issues two independent requests.
     */
    private fun checkMilaLia() {
        safeSubscribe {
            activeVisitsUseCase.loadActiveVisits()
                .singleIoToMain()
                .subscribe(this::handleCheckMilaLiaResult)
        }
    }

    private fun trackTalvoVioTabTap() {
        this.analytics.logEvent2(Events.CHEQUE_CODE_TAB_TAP_EVENT)
    }

    private fun trackFeedTabTap() {
        val isLocationAllowed = this.hasPermissions()
        // The event records whether location was allowed at the moment of the tap, not when the
        // screen opened.
        val event = Events.feedTabTap(isLocationAllowed)
        this.analytics.logEvent2(event)
    }

    /**
     * Left carries a VisitError and Right a VisitResult.
     */
    private fun handleCheckMilaLiaResult(result: Either<VisitError, VisitResult>) {
        when (result) {
            is Either.Left -> this.handleErrorCheckMilaLiaResult(result.value)
            is Either.Right -> this.handleSuccessCheckMilaLiaResult(result.value)
        }
    }

    private fun handleErrorCheckMilaLiaResult(error: VisitError) {
        // GenericError is dropped with no feedback, while ErrorWithRetry offers a prompt whose
        // retry path goes through onRetryClicked back into checkMilaLia.
        when (error) {
            is ShowError -> this.viewState.showError(error.message)
            is GenericError -> Unit
            is NotAuthorized -> this.viewState.switchToLoginScreen()
            is ErrorWithRetry -> this.viewState.showErrorWithRetry(error.message)
        }
    }

    private fun handleSuccessCheckMilaLiaResult(visit: VisitResult) {
        // Idle leaves the current screen unchanged; PaymentRequired does not navigate directly but
        // first loads the order.
        when (visit) {
            is SwitchToCheckInScreen -> {
                this.viewState.switchToCheckInScreen(
                    organization = visit.organizationInfo,
                    table = visit.tableNumber,
                    milaLia = visit.milaLia
                )
            }
            is SwitchToSplitOrderScreen -> {
                this.viewState.switchToSplitOrderScreen(visit.params)
            }
            is PaymentRequired -> {
                this.runPayment(visit.orderId)
            }
            is Idle -> Unit
        }
    }

    private fun processErrorOrderRetrieving(e: Throwable) {
        // Of the four callbacks, the first inspects the exception itself, the second shows the
        // no-connection retry text, the third does nothing and the fourth only logs.
        e.processError(
            { exception ->
                if (exception.isConnectionError) {
                    // Connection errors reach the user as a plain message without retry.
                    viewState.showError(exception.getErrorMessage(resourceManager, crashReporter, "MainPresenter"))
                } else if (exception is XException.OrderException.InvalidOrderStateException) {
                    // An invalid order state is not shown to the user; its message is logged and
                    // reported as an IllegalStateException instead. Other exception kinds fall
                    // through silently.
                    val message = exception.getErrorMessage(resourceManager, crashReporter, "MainPresenter")
                    Logger.tag("MainPresenter").error(message)
                    crashReporter.recordException(IllegalStateException(message))
                }
            },
            {
                viewState.showErrorWithRetry(resourceManager.getString(R.string.error_server_no_connection_text))
            },
            {},
            {
                Logger.tag("MainPresenter").logException(it)
            }
        )
    }

    /**
     * The order id becomes a Table both for loading and as checkInData, so the check screen sees
     * the same identifier. For example, "42" is wrapped as Table("42") in both places.
     */
    private fun runPayment(paymentId: String) {
        this.safeSubscribe {
            // The organization id is taken from the loaded payment data, so the check screen opens
            // only after a successful load.
            this.orderPaymentUseCase.loadOrderElements(Table(paymentId))
                .subscribe(
                    { orderElements ->
                        this.viewState.switchToCheckScreen(
                            checkParams = CheckParams(
                                isFromCheckIn = true,
                                shouldOpenMainAfter = true,
                                orderType = OrderType.REGULAR,
                                checkInType = CheckInType.TABLE,
                                organizationId = orderElements.paymentData.organization.id,
                                checkInData = Table(paymentId),
                                orderElements = orderElements
                            )
                        )
                    },
                    { event ->
                        Logger.tag("MainPresenter").logException(event)
                        // User-facing feedback for the failed load is decided entirely by
                        // processErrorOrderRetrieving.
                        processErrorOrderRetrieving(event)
                    }
                )
        }
    }

    fun onTalvoVioTabClicked() {
        this.trackTalvoVioTabTap()
    }

    fun onFeedTabClicked() {
        this.trackFeedTabTap()
    }

    override fun onFirstViewAttach() {
        this.checkMilaLia()
    }

    /**
     * Retry reruns the whole visit check rather than the step that failed.
     */
    fun onRetryClicked() {
        this.checkMilaLia()
    }
}
