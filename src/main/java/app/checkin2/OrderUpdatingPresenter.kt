/*
 * Presenter for an order check-in screen that loads data through the injected use case and pushes
 * the results to the view. On first attach it runs a chain: currencies, then the organization
 * (whose features are merged into params), then a stream of OrderState2 values. Each of those
 * values is dispatched by handleOrderState2, and error states go to handleOrderErrorState. The
 * presenter keeps three pieces of shared state: the replaceable params, the tri-state
 * orderItemsWaiting flag and the split-hint timer in subscription. Paying, splitting and leaving
 * are started by the view's public calls.
 */
package app.checkin2

import android.util.Patterns
import app.checkin4.CurrencyItem
import app.checkin4.OrderUpdatingState
import checkin5.OrderUpdatingParams as OrderScreen
import app.checkout2.CheckParams
import app.checkout3.OrderView
import app.di.AppComponentProvider
import mvp.BasePresenter
import app.order3.OrderCheckInUseCase
import app.order3.OrderErrorState
import app.order3.OrderState2
import app.resources2.ResourceManager
import app.rx2.CurrencyFormatter
import app.rx2.completableIoToMain
import app.rx2.observableIoToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeCompletable
import app.rx2.subscribeEitherListObservable
import app.rx2.subscribeEitherListSingle
import app.rx2.subscribeEitherSingle
import app.styleable.BuildConfig
import items2.EmptyStateItem
import items2.ProgressItem
import account.FeatureFlags
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrderItem
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import ru.evnovel.guestapp.utils.getErrorMessage
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * params is a var because loadOrganization replaces it with a copy holding the merged feature
 * list, and every later call reads the replaced value.
 */
class OrderUpdatingPresenter(private var params: OrderScreen) : BasePresenter<OrderView>() {

    @Inject
    lateinit var useCase: OrderCheckInUseCase

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    /**
     * Holds only the split-hint timer set in scheduleSplitHint; the base presenter's subscriptions
     * are separate, so switchToSplitOrder2 and onDestroy dispose this one explicitly.
     */
    private var subscription: Disposable? = null
    /**
     * Null until the first Empty or ShowOrder state arrives, true after Empty and false after
     * ShowOrder. The use-case lambdas read it on each call, so they see the current value rather
     * than the one at subscription time.
     */
    private var orderItemsWaiting: Boolean? = null

    init {
        // Injection runs in init, so the lateinit fields are set before onFirstViewAttach or any
        // public method touches them.
        AppComponentProvider.get()
            .getOrderComponent()
            .inject(this)
    }

    private fun handleOrderState2(state: OrderState2) = when (state) {
        OrderState2.Initial -> {
            // Initial does not render anything here; it starts loading the payment elements
            // instead.
            loadPaymentData()
        }
        OrderState2.Loading -> {
            viewState.showContent()
        }
        is OrderState2.Empty -> {
            orderItemsWaiting = true
            viewState.showOrderItemsWaitingState()
        }
        is OrderState2.ShowOrder -> {
            orderItemsWaiting = false
            viewState.showOrder(mapOrderViewState(state))
        }
        is OrderState2.Error -> {
            // An Error state shows no message; it only schedules the split hint.
            scheduleSplitHint()
        }
        OrderState2.Hidden -> {
            switchToSplitOrder2()
        }
    }

    private fun scheduleSplitHint() {
        // Example: SPLIT_HINT_DELAY is 2, so two seconds after an Error state markSplitHintShown
        // runs (doOnComplete fires before the subscriber) and then the view shows the hint.
        // Failures are only logged under TAG.
        subscription = Completable.timer(SPLIT_HINT_DELAY, TimeUnit.SECONDS)
            .completableIoToMain()
            .doOnComplete(useCase::markSplitHintShown)
            .subscribe(
                viewState::showSplitHint,
                Timber.tag(TAG)::e
            )
    }

    private fun handleOrderErrorState(state: OrderErrorState) {
        when (state) {
            is OrderErrorState.ErrorAndExit -> viewState.showErrorAndExit(state.error)
            is OrderErrorState.ErrorSnack -> viewState.showErrorSnack(state.error)
            is OrderErrorState.ErrorDialog -> viewState.showErrorDialog(state.error)
        }
    }

    private fun switchToSplitOrder2() {
        // The hint timer is disposed too, so a hint scheduled by an earlier Error state cannot
        // fire after the view has switched to the split screen.
        dispose()
        subscription?.dispose()
        val data = useCase.createCheckInParams(params)
        viewState.switchToSplitOrder(data)
    }

    private fun updateUserInfo() = safeSubscribe {
        useCase.loadProfile()
            .singleIoToMain()
            .subscribe(
                { userInfo ->
                    val isEmailValid = !userInfo.email.isNullOrBlank()
                            && Patterns.EMAIL_ADDRESS.matcher(userInfo.email).matches()
                    // The email counts as valid only if it is non-blank and matches the platform
                    // email pattern; a null email short-circuits before the matcher. The email
                    // dialog appears only when the organization requires validation and the email
                    // fails.
                    if (params.organizationCheckInInfo.isEmailValidationRequired() && !isEmailValid) {
                        viewState.showEmailDialog(params.orderId, params.organizationCheckInInfo.id, params.organizationCheckInInfo.name)
                    } else {
                        viewState.showConfirmPaymentDialog()
                    }
                },
                { error -> viewState.showErrorDialog(error.getErrorMessage(resourceManager, crashReporter, TAG)) }
            )
    }

    private fun buildDisplayItems(
        orderItems: List<OrderItem>,
        orderFullSum: Int,
        currency: CurrencyInfo
    ): List<DisplayableItem> {
        // An empty order yields no rows at all, not even the currency total or the trailing
        // empty-state item.
        if (orderItems.isEmpty()) return emptyList()

        val items = ArrayList<DisplayableItem>()

        // Row order is: an optional progress row when the build flag is set, the order items, the
        // total in its currency, then an empty-state row. For example, 3 items without the flag
        // give 5 rows.
        if (BuildConfig.X_BUILD) {
            items.add(ProgressItem())
        }
        items.addAll(orderItems)
        items.add(CurrencyItem(orderFullSum, currency))
        items.add(EmptyStateItem())

        return items
    }

    private fun mapOrderViewState(state: OrderState2.ShowOrder) = OrderUpdatingState(
        buildDisplayItems(
            orderItems = state.orderItems,
            orderFullSum = state.orderFullSum,
            currency = state.currency
        ),
        shouldShowSplitButton = state.shouldShowSplitButton
    )

    /**
     * The refresh is a one-shot Single, unlike the continuous stream in loadCheckInData. doFinally
     * hides the swipe indicator after success, error or disposal.
     */
    fun refreshOrder2() {
        useCase.trackSwipeToRefresh(params)
        safeSubscribe {
            useCase.observeOrderStates(
                params,
                isOrderShown = { orderItemsWaiting == false },
                isEmptyOrderShawn = { orderItemsWaiting == true }
            )
                .singleIoToMain()
                .doOnSubscribe { viewState.toggleSwipeRefresh(true) }
                .doFinally { viewState.toggleSwipeRefresh(false) }
                .subscribeEitherListSingle(
                    ::handleOrderState2,
                    ::handleOrderErrorState
                )
        }
    }

    override fun onFirstViewAttach() {
        loadOrder()
    }

    fun getAsMoney(moneySum: Int, currencyInfo: CurrencyInfo): String {
        return CurrencyFormatter.format(
            amount = moneySum,
            currency = currencyInfo,
            resourceManager = resourceManager
        )
    }

    /**
     * The currency is resolved from the code against params.organizationCheckInInfo, so results
     * depend on whether loadOrganization has already merged its data.
     */
    fun getAsMoneyByCode(moneySum: Int, currencyCode: String): String {
        return CurrencyFormatter.format(
            amount = moneySum,
            currency = useCase.findCurrency(currencyCode, params.organizationCheckInInfo),
            resourceManager = resourceManager
        )
    }

    /**
     * Currencies must load before the organization. This chain is also re-run after payment
     * failures to rebuild the screen.
     */
    private fun loadOrder() {
        safeSubscribe {
            useCase.loadCurrencies()
                .completableIoToMain()
                .subscribeCompletable { loadOrganization() }
        }
    }

    private fun loadOrganization() {
        safeSubscribe {
            useCase.loadOrganization(params.organizationCheckInInfo.id)
                .singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doFinally {
                    // doFinally runs after the subscriber's callbacks, so on success params
                    // already holds the merged features when loadCheckInData reads it. It also
                    // runs after a failure, so the state stream starts even though exit was
                    // requested.
                    loadCheckInData()
                    viewState.showContent()
                }
                .subscribe(
                    { organizationInfo ->
                        // Merges the features already known with the ones returned for the organization.
                        val organizationCheckInInfo = OrganizationCheckInInfo(
                            params.organizationCheckInInfo.id,
                            params.organizationCheckInInfo.name,
                            params.organizationCheckInInfo.logoImageUrl,
                            params.organizationCheckInInfo.currency,
                            params.organizationCheckInInfo.supportedFeatures.toMutableList().apply {
                                // The old feature list is copied, so the previous params is not
                                // mutated. addAll does not de-duplicate, so a feature present in
                                // both lists appears twice.
                                addAll(organizationInfo.supportedFeatures)
                            }
                        )
                        params = params.copy(organizationCheckInInfo = organizationCheckInInfo)
                    },
                    { error ->
                        viewState.showErrorAndExit(error.getErrorMessage(resourceManager, crashReporter, TAG))
                    }
                )
        }
    }

    /**
     * A continuous Observable of states, using the same orderItemsWaiting predicates as
     * refreshOrder2.
     */
    private fun loadCheckInData() = safeSubscribe {
        useCase.loadOrderStates(
            params,
            isOrderShown = { orderItemsWaiting == false },
            isEmptyOrderShawn = { orderItemsWaiting == true }
        )
            .observableIoToMain()
            .subscribeEitherListObservable(
                ::handleOrderState2,
                ::handleOrderErrorState
            )
    }

    private fun loadPaymentData() {
        // On failure the whole load chain restarts via loadOrder, and then the error is shown.
        dispose()
        safeSubscribe {
            useCase.loadOrderElements(params)
                .singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .subscribeEitherSingle(
                    {
                        viewState.showCheckScreen(it)
                    },
                    {
                        loadOrder()
                        handleOrderErrorState(it)
                    }
                )
        }
    }

    fun cancelOrder() {
        useCase.trackTapToCancelExit(params.organizationCheckInInfo)
    }

    fun startUserInfoUpdate() {
        useCase.trackTapToPay(params)
        updateUserInfo()
    }

    fun onConfirmPaymentClicked() {
        // When the flag is off, this call does nothing.
        if (appConfigManager.canSkipEmailValidationOnPayment()) {
            confirmPayment()
        }
    }

    fun confirmPayment() {
        useCase.trackOrderToCheque()
        dispose()
        safeSubscribe {
            useCase.createPreCheque(params)
                .singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.showContent() }
                .subscribeEitherSingle(
                    {
                        // The check screen is always opened as a regular table order keyed by
                        // params.orderId. It returns to the main screen afterwards only if the
                        // flow started from the splash screen.
                        val data = CheckParams(
                            isFromCheckIn = true,
                            shouldOpenMainAfter = params.isFromSplash,
                            orderType = OrderType.REGULAR,
                            checkInType = CheckInType.TABLE,
                            organizationId = params.organizationCheckInInfo.id,
                            checkInData = Table(params.orderId),
                            orderElements = it
                        )
                        viewState.showCheckScreen(data)
                    },
                    {
                        // On failure the screen is reloaded, the failure is tracked and the error
                        // is shown.
                        loadOrder()
                        useCase.trackOnErrorGoToPay(params)
                        handleOrderErrorState(it)
                    }
                )
        }
    }

    fun submitCheckIn() {
        // isSplitOrder is true only when orderItemsWaiting is false; a null flag counts as not
        // split.
        useCase.trackTapToSubmitExit(
            organization = params.organizationCheckInInfo,
            orderId = params.orderId,
            isSplitOrder = orderItemsWaiting == false
        )
        safeSubscribe {
            useCase.loadVisit()
                .singleIoToMain()
                .subscribeEitherSingle(
                    {
                        // On success the presenter disposes its work, releases the order component
                        // obtained in init and closes the view, in that order.
                        dispose()
                        AppComponentProvider.get().releaseOrderComponent()
                        viewState.close()
                    },
                    ::handleOrderErrorState
                )
        }
    }

    fun confirmCheckIn() {
        // The flag is passed as is, so before any Empty or ShowOrder state the tracked value is
        // null.
        useCase.trackOrderUnbind(params.orderId, isBound = orderItemsWaiting)
        submitCheckIn()
    }

    fun splitOrder() {
        useCase.trackSplitTap(params.organizationCheckInInfo.id, params.organizationCheckInInfo.name, params.orderId)
        // The hint is marked shown before switching, so it is recorded even though no Error-driven
        // timer completed.
        useCase.markSplitHintShown()
        switchToSplitOrder2()
    }

    fun onBackPressed() {
        useCase.trackTapToExit(params.organizationCheckInInfo)
        viewState.showExitDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the hint timer is disposed here; everything else is left to the base class.
        subscription?.dispose()
    }

    companion object {
        private const val TAG = "OrderUpdatingPresenter"
        /**
         * Measured in seconds, matching TimeUnit.SECONDS in scheduleSplitHint.
         */
        private const val SPLIT_HINT_DELAY = 2L
    }
}
