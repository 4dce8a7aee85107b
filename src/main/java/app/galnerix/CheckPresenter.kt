/*
 * Runs the check payment screen: on first attach it asks the use case whether mobile payment can
 * start, builds a CheckContext from the launch params, renders the first blocks and then listens
 * to a retrying stream of check actions. checkContext is the shared mutable state: most user
 * actions pass it to CheckUseCase, get back an updated context plus a list of CheckAction values,
 * store the context and render each action through applyOrderInfo. Before navigating away or
 * starting a new request, the code calls the base presenter's dispose(). reloadOrder fetches the
 * order again, compares the old and new order states and subscribes to the action stream again
 * when it ends. Results from launched activities come back through onActivityResult and are routed
 * by request code.
 */
package app.galnerix

import account.FeatureFlags
import app.analytics.DurationTracker
import app.checkout.CheckAction
import app.checkout.CheckContext
import app.checkout.CheckExitAction
import app.checkout.CheckLoadState
import app.checkout.CheckUseCase
import app.checkout.CloseButtonState
import app.checkout.CheckButtonState as OrderAction
import app.checkout.PaymentAction
import app.checkout.PaymentResultData
import app.checkout.PaymentScreenEvent
import app.checkout.OrderState2 as ReactivateOrderAction
import app.checkout.PaymentEvent as RunPaymentAction
import app.checkout.ScreenState
import app.checkout.ShowCommonInfo as ShowCommonInfoAction
import app.checkout.ShowConfirmPaymentDialog as ShowConfirmPaymentDialogAction
import app.checkout.ShowOrderInfo
import app.checkout.ShowOrderOptionalButtonInfo
import app.checkout.ShowOrganizationInfo
import app.checkout.ShowOverallInfo
import app.checkout.ShowPayButtonInfo
import app.checkout.ShowPaymentInfo
import app.checkout.ShowPaymentLimitDialog as ShowPaymentLimitAction
import app.checkout.ShowPromocodeButtonInfo
import app.checkout.ShowTipsInfo
import app.checkout.SwitchToLinkCardScreen as SwitchToLinkCardScreenAction
import app.checkout.TipsAlertEvent
import app.checkout2.CheckParams
import app.checkout2.GPayPaymentParams
import app.checkout2.OrderAppliedCampaignsParams
import app.checkout2.OrderSumLabel
import app.checkout2.TipsData
import app.checkout2.ValidateCodeParams
import app.di.AppComponentProvider
import com.redmadrobot.evnovel.App
import app.order.params.SplitOrderParams
import app.payment.PaymentResultParams
import app.orderpayment.view.OrderPaymentView
import app.rx2.completableIoToMain
import app.rx2.observableIoToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeCompletable
import app.rx2.subscribeListItemsObservable
import app.rx2.subscribeListItemsSingle
import app.rx2.subscribeSingle
import app.resources2.ResourceManager
import android.app.Activity
import android.content.Intent
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState
import com.redmadrobot.plazius.model.ui_data.check.SelectedBonusType
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import mvp.BasePresenter
import com.arellomobile.mvp.InjectViewState
import app.rx2.CurrencyFormatter
import app.rx2.ListUtils
import app.rx2.CollectionsUtils as ObjectUtils
import ru.platius.mobile.R
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import timber.log.Timber
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import javax.inject.Inject

/**
 * presenter для экрана "Обработать чек".
 */
@Suppress("TooManyFunctions")
@InjectViewState
class CheckPresenter(val params: CheckParams) : BasePresenter<OrderPaymentView>() {

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    @Inject
    lateinit var checkUseCase: CheckUseCase

    @Inject
    lateinit var placeLoyaltyUseCase: PlaceLoyaltyUseCase

    @Inject
    internal lateinit var eventDurationTracker: DurationTracker

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    @Inject
    internal lateinit var crashReporter: CrashReporter

    /**
     * Set only inside the onFirstViewAttach callback and then replaced by handlers; reading it
     * before that callback runs throws UninitializedPropertyAccessException, which is why
     * resolvePaymentData checks isInitialized.
     */
    private lateinit var checkContext: CheckContext

    /**
     * Snapshot of payment methods taken at start and again in openPaymentMethods;
     * onPaymentTypeDataSelected uses it as the old side of a payment type change.
     */
    private lateinit var paymentMethodsData: PaymentMethodsData

    override fun onFirstViewAttach() {
        // The steps are ordered: the context is built first, then the payment methods and check
        // blocks are derived from it, the initial order info is rendered, and only then is the
        // action stream subscribed, because that stream reads checkContext.
        safeSubscribe {
            // The Boolean emitted by prepareForPaymentInit is passed as isGooglePayAvailable when
            // the initial context is created.
            checkUseCase.prepareForPaymentInit().subscribeSingle { isApplePayEnabled ->
                checkContext = checkUseCase.createInitialCheckContext(
                    orderElements = params.orderElements,
                    isGooglePayAvailable = isApplePayEnabled
                )
                paymentMethodsData = checkUseCase.getPaymentMethodsData(checkContext)
                loadCheck()
                // With state = null there is no previous order state to compare with, so the
                // actions returned describe the initial screen rather than changes.
                checkUseCase.compareAndUpdateOrderStateCurried(state = null, newOrderState = checkContext.orderState).forEach { action ->
                    applyOrderInfo(action)
                }
                subscribeCheckActions()
            }
        }
    }

    /**
     * Handles outcomes of a payment run started by getOrderPaymentAction, which called dispose()
     * first. The two error branches subscribe to check actions again. The result screen branch
     * does not. DismissEvent goes through reloadOrder, which subscribes again in its doFinally.
     */
    private fun handleRunPaymentAction(event: RunPaymentAction) {
        when (event) {
            is RunPaymentAction.ShowErrorDialog -> {
                viewState.showErrorDialog(event.errorMessage)
                subscribeCheckActions()
            }
            is RunPaymentAction.ShowError -> {
                viewState.showError(event.message)
                subscribeCheckActions()
            }
            is RunPaymentAction.SwitchToPaymentResultScreen -> {
                viewState.switchToPaymentResultScreen(
                        params = PaymentResultParams(
                                isFromCheckIn = params.isFromCheckIn,
                                shouldOpenMain = params.shouldOpenMainAfter,
                                data = event.data
                        )
                )
            }
            RunPaymentAction.DismissEvent -> reloadOrder()
        }
    }

    /**
     * Renders the tips validation result: an alert with the allowed limits, or confirmation to the
     * view that the tips check passed.
     */
    private fun handleTipsAction(event: TipsAlertEvent) {
        when (event) {
            is TipsAlertEvent.ShowTipsAlert -> viewState.showTipsAlert(event.tipsLimits)
            TipsAlertEvent.Hidden -> viewState.onSuccessTipsCheck()
        }
    }

    /**
     * ShowCloseButton shows the toolbar close button with its back flag; HideCloseButton does not
     * hide anything but switches to the spasibo hint screen.
     */
    private fun handleSpasiboAction(state: CloseButtonState) {
        when (state) {
            is CloseButtonState.ShowCloseButton -> {
                viewState.showToolbarCloseButton(isCanGoBack = state.canGoBack)
            }

            CloseButtonState.HideCloseButton -> {
                viewState.switchToSpasiboHintScreen()
            }
        }
    }

    private fun subscribeCheckActions() {
        safeSubscribe {
            // A supplier is passed instead of the current value, so whenever the use case calls
            // it, it sees the latest checkContext even after handlers have reassigned the field.
            checkUseCase.observeCheckContextWithRetry({ checkContext })
                .observableIoToMain()
                .subscribeListItemsObservable(::processOrderActions)
        }
    }

    /**
     * Passing the when as an argument makes it an expression, so the compiler rejects it unless
     * every subtype of the action type has a branch.
     */
    private fun processOrderActions(state: OrderAction) {
        ObjectUtils.exhaustive(
            when (state) {
                is OrderAction.ShowSplitButton -> {
                    viewState.showSplitOrderButton(isShowSplitButton = state.showSplitButton)
                }

                // HighlightedState shows the split hint after a delay; StatusChangedState reloads
                // the whole order; SplitOrderState navigates away.
                OrderAction.HighlightedState -> scheduleSplitHint()

                OrderAction.StatusChangedState -> reloadOrder()

                OrderAction.SplitOrderState -> openSplitOrderScreen()
            }
        )
    }

    private fun openSplitOrderScreen() {
        // dispose() runs before the split params are built from the current params and
        // checkContext and the view switches screens.
        dispose()
        val splitOrderParams = checkUseCase.getSplitOrderParams(params, checkContext)
        viewState.switchToSplitOrderScreen(
            splitOrderParams = splitOrderParams
        )
    }

    private fun scheduleSplitHint() {
        safeSubscribe {
            // After a two second timer whose result is delivered on the main thread, doOnComplete
            // runs before the subscriber's completion callback, so the hint is marked as shown
            // before showSplitHint is called. Errors are only logged under the CheckPresenter tag.
            Completable.timer(2, TimeUnit.SECONDS)
                .completableIoToMain()
                .doOnComplete {
                    checkUseCase.markSplitHintShown()
                }
                .subscribe(
                    { viewState.showSplitHint() },
                    Timber.tag("CheckPresenter")::e
                )
        }
    }

    /**
     * обработчик действий на экране оплаты
     */
    private fun handleLinkCardAction(event: PaymentScreenEvent) {
        when (event) {
            // Close does not close the screen; it runs the payment flow again with allowRequest
            // true.
            PaymentScreenEvent.Close -> getOrderPaymentAction()

            is PaymentScreenEvent.ShowTipsAlert -> viewState.showTipsAlert(event.tipsLimits)

            PaymentScreenEvent.Dismiss -> viewState.onSuccessTipsCheck()

            is PaymentScreenEvent.SwitchToLinkCardHintScreen -> {
                // dispose() before navigating; the whole checkContext is handed over as the
                // selected payment data.
                dispose()
                viewState.switchToLinkCardHintScreen(
                    isMobilePaymentOnly = event.isMobilePaymentOnly,
                    organizationId = event.organizationId,
                    organizationName = event.organizationName,
                    selectedPaymentData = checkContext
                )
            }

            is PaymentScreenEvent.SwitchToValidateCodeScreen -> openValidateCodeScreen(event)

            is PaymentScreenEvent.SwitchToPaymentResultScreen -> {
                viewState.switchToPaymentResultScreen(
                    params = PaymentResultParams(
                        isFromCheckIn = params.isFromCheckIn,
                        shouldOpenMain = params.shouldOpenMainAfter,
                        data = event.data
                    )
                )
            }
            is PaymentScreenEvent.SwitchToLinkCardScreen -> viewState.switchToLinkCardScreen(
                event.isMobilePaymentOnly
            )

            is PaymentScreenEvent.StartGooglePayment -> {
                // dispose() before starting Google Pay; the current checkContext travels with the
                // event's Google Pay data in GPayPaymentParams.
                dispose()
                viewState.startGooglePayment(
                    params = GPayPaymentParams(
                        checkContext,
                        event.googlePayData
                    )
                )
            }
        }
    }

    private fun openValidateCodeScreen(event: PaymentScreenEvent.SwitchToValidateCodeScreen) {
        // dispose() before navigating; the card and hint flags and the order id come from the
        // event.
        dispose()
        viewState.switchToValidateCodeScreen(
            params = ValidateCodeParams(
                isCardAttached = event.isCardAttached,
                showLinkCardHint = event.showLinkCardHint,
                orderId = event.orderId
            )
        )
    }

    /**
     * Dispatches the screen states built by handlePaymentEvents: payment and tips events go to
     * their own handlers, and the limit and confirmation dialogs are formatted here with
     * CurrencyFormatter and the resource manager.
     */
    private fun handlePaymentEvent(state: ScreenState) {
        when (state) {
            is SwitchToLinkCardScreenAction -> {
                dispose()
                viewState.switchToLinkCardScreen(state.isMobilePaymentOnly)
            }
            is ShowPaymentLimitAction -> {
                val limit = state.limit
                // The limit dialog text is maxLimit formatted in the limit's own currency.
                val limitLabel = CurrencyFormatter.format(limit.maxLimit, limit.currency, resourceManager)
                viewState.showPaymentLimitDialog(limitLabel)
            }
            is ShowConfirmPaymentDialogAction -> {
                val amount = CurrencyFormatter.format(
                    currency = state.currency,
                    amount = state.sum,
                    resourceManager = resourceManager
                )
                viewState.showConfirmPaymentDialog(amount)
            }
            is PaymentScreenEvent -> handleLinkCardAction(state)
            is TipsAlertEvent -> handleTipsAction(state)
        }
    }

    private fun resolvePaymentData(): PaymentData {
        // Falls back to the payment data in the launch params while checkContext is not yet set,
        // so public methods called before the first attach callback still have order and
        // organization data.
        return if (::checkContext.isInitialized) checkContext.paymentData else params.orderElements.paymentData
    }

    private fun handleGooglePaySuccess(intent: Intent) {
        // The success result is read as a Serializable extra under KEY_PAYMENT_DATA and cast to
        // PaymentResultData.
        val paymentResultData =
            intent.getSerializableExtra(KEY_PAYMENT_DATA) as PaymentResultData
        viewState.switchToPaymentResultScreen(
            params = PaymentResultParams(
                isFromCheckIn = params.isFromCheckIn,
                shouldOpenMain = params.shouldOpenMainAfter,
                data = paymentResultData
            )
        )
    }

    /**
     * With an intent, the error text stored under KEY_PAYMENT_ERROR_TEXT is shown. The order is
     * reloaded whether an intent was passed or not.
     */
    private fun handleGooglePayError(intent: Intent?) {
        if (intent != null) {
            val error = intent.getStringExtra(KEY_PAYMENT_ERROR_TEXT)!!
            viewState.showError(error)
        }
        reloadOrder()
    }

    private fun handleGooglePayException(e: Throwable) {
        // getErrorMessage turns the throwable into display text using the resource manager and
        // crash reporter; the order is then reloaded.
        viewState.showError(
            message = e.getErrorMessage(
                resourceManager = resourceManager,
                crashReporter = crashReporter,
                tag = "CheckPresenter"
            )
        )
        reloadOrder()
    }

    private fun handleReactivateOrderAction(state: ReactivateOrderAction) {

        when(state) {
            is ReactivateOrderAction.UpdateOrderState -> {
                // A new context is built from the reloaded order elements. The diff has to run
                // before the assignment below, because it reads the old state from
                // checkContext.orderState; assigning first would compare the new state with
                // itself.
                val newCheckContext = checkUseCase.createInitialCheckContext(
                    orderElements = state.orderElements,
                    isGooglePayAvailable = state.isGooglePayAvailableOnDevice
                )

                val actions = checkUseCase.compareAndUpdateOrderStateCurried(
                    state = checkContext.orderState,
                    newOrderState = newCheckContext.orderState
                )
                actions.forEach { action ->
                    applyOrderInfo(action)
                }

                checkContext = newCheckContext
            }

            is ReactivateOrderAction.ShowErrorAndExit -> {
                // The error branches only show a message and leave checkContext unchanged.
                viewState.showErrorDialog(
                    errorMessage = state.message
                )
            }

            is ReactivateOrderAction.ShowError -> {
                viewState.showError(
                    message = state.message
                )
            }

            is ReactivateOrderAction.ShowErrorWithRetry -> {
                viewState.showErrorWithRetry(
                    errorMessage = state.message
                )
            }
        }

    }

    private fun reloadOrder() {
        // dispose() runs first, so an older load or action stream is not left running next to the
        // new one. doOnSubscribe shows the loader. doFinally hides it and subscribes to the check
        // actions again, whether the load succeeds, fails or is disposed.
        dispose()
        safeSubscribe {

            checkUseCase.loadOrderWithPaymentData(
                checkInData = params.checkInData
            )
                .doOnSubscribe {
                    viewState.showLoading()
                }
                .doFinally {
                    viewState.hideLoading()
                    subscribeCheckActions()
                }
                .subscribe(::handleReactivateOrderAction)
        }
    }

    private fun loadCheck() {
        // Called once from the first attach callback: it closes the duration timers, records the
        // check opening and renders the close button blocks for the new context.
        finishEventDurations()
        checkUseCase.trackCheckOpen(checkContext)
        checkUseCase.getCheckBlocks(checkContext).forEach { block ->
            handleSpasiboAction(block)
        }
    }

    /**
     * Calls each of the six duration tracker methods with the organization id from the launch
     * params.
     */
    private fun finishEventDurations() {
        eventDurationTracker.emptyOrderToOrder(params.organizationId)
        eventDurationTracker.tableCheckIn(params.organizationId)
        eventDurationTracker.orderToCheque(params.organizationId)
        eventDurationTracker.subOrderToCheque(params.organizationId)
        eventDurationTracker.talvoVioCheckInToCheque(params.organizationId)
        eventDurationTracker.preorderToCheque(params.organizationId)
    }

    /**
     * Single place where CheckAction values become view calls; every compare-and-update result is
     * passed through here.
     */
    private fun applyOrderInfo(action: CheckAction) {
        when (action) {
            is ShowCommonInfoAction -> viewState.showCompleteOrderInfo(
                checkCompleteScreenState = action.orderPaymentState,
                completeAction = action.isCompleteOrderScreenMode
            )
            is ShowOrderInfo -> viewState.showOrderInfo(action.orderInfo)
            is ShowOrganizationInfo -> viewState.showOrganizationInfo(action.organizationInfo)
            is ShowOrderOptionalButtonInfo -> viewState.showOrderOptionalButtonInfo(action.orderOptionalButtonInfo)
            is ShowOverallInfo -> viewState.showOverallInfo(action.overallInfo)
            is ShowPaymentInfo -> viewState.showPaymentInfo(action.paymentInfo)
            is ShowPromocodeButtonInfo -> {
                // With the promocode carousel flag on, the button state also triggers a campaign
                // load for the carousel; otherwise only the plain button is shown.
                if (appConfigManager.isChequeShowPromocodesCarousel()) {
                    updatePromocodeButton(action.promocodeButtonState)
                } else {
                    viewState.showPromocodeButtonInfo(action.promocodeButtonState)
                }
            }
            is ShowPayButtonInfo -> viewState.showPayButtonInfo(action.payButtonInfo)
            is ShowTipsInfo -> viewState.showTipsInfo(action.tipsInfo)
        }
    }

    private fun getOrderPaymentAction(allowRequest: Boolean = true) {
        // dispose() first, then observeCheckModel, which yields a pair-like result. doOnSuccess
        // stores its first component as the new checkContext before map keeps only the actions.
        // That way handleRunPaymentAction already sees the updated context. allowRequest is passed
        // as isOrderStateOfflinePayment.
        dispose()
        safeSubscribe {
            checkUseCase.observeCheckModel(
                checkContext = checkContext,
                isOrderStateOfflinePayment = allowRequest
            )
                .singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .doOnSuccess { (updatedCheckContext) ->
                    checkContext = updatedCheckContext
                }
                .map { it.second }
                .subscribeListItemsSingle(::handleRunPaymentAction)
        }
    }

    fun loadSpasiboInfo() {
        // Unbinds the user from the current payment data and, on completion, closes the screen
        // without the pre-success activity result.
        safeSubscribe {
            checkUseCase.unbindUser(resolvePaymentData())
                .completableIoToMain()
                .subscribeCompletable {
                    viewState.close(usePreSuccessActivityResult = false)
                }
        }
    }

    fun onExitClicked() {
        safeSubscribe {
            // unbindUser2 decides whether the screen may close at once or must ask first; for a
            // preorder, closing also records the close with the order and organization ids.
            checkUseCase.unbindUser2(resolvePaymentData())
                .singleIoToMain()
                .subscribeSingle { action ->
                    when (action) {
                        is CheckExitAction.Close -> {
                            if (params.orderType == OrderType.PREORDER) {
                                checkUseCase.trackClosePreorderBill(
                                    resolvePaymentData().orderId,
                                    resolvePaymentData().organization.id
                                )
                            }
                            viewState.close(usePreSuccessActivityResult = false)
                        }
                        is CheckExitAction.ConfirmExit -> viewState.showConfirmExitDialog()
                    }
                }
        }
    }

    fun loadTipsCheck() {
        // Runs the tips validation synchronously on the current context and renders the result at
        // once.
        handleTipsAction(checkUseCase.validateCustomTips(checkContext))
    }

    fun openPromocodeScreen() {
        // dispose() before navigating; the place info takes the organization name and its logo
        // URL, which is null when the organization has no logo.
        dispose()
        val logoImageUrl = resolvePaymentData().organization.logoImageUrl
        val organization = PromocodeCampaignPlaceInfo(
            name = resolvePaymentData().organization.name,
            logoUrl = logoImageUrl?.value
        )
        viewState.switchToEnterPromocodeScreen(
            campaignPlaceInfo = organization,
            orderId = resolvePaymentData().orderId,
            orgId = resolvePaymentData().organization.id
        )
    }

    fun processLinkCardEvents() {
        // Renders the payment type blocks derived from the current context, one at a time, through
        // the payment screen event handler.
        checkUseCase.getPaymentTypeBlocks(checkContext).forEach { action ->
            handleLinkCardAction(action)
        }
    }

    fun cancelOrder() {
        // Only records the manual-tips analytics event for the current order id; no other state is
        // changed.
        checkUseCase.trackManualTipsSelected(resolvePaymentData().orderId)
    }

    fun onCloseClicked() {
        // When the screen was not opened from check-in, the main screen is opened before closing;
        // the close passes the pre-success activity result.
        if (!params.isFromCheckIn) { App.openMainScreen() }
        viewState.close(usePreSuccessActivityResult = true)
    }

    fun onCardChangeConfirmedAction() {
        onCardChangeConfirmed()
    }

    private fun updatePromocodeButton(promocodeButtonState: PromocodeButtonState) {
        // An unavailable button gets an empty list with no request. Otherwise the organization's
        // campaigns are loaded, only activatable ones are kept and they are turned into feed
        // items. On failure the error is logged and an empty list is shown, so the view receives
        // showMyPromocodes on both paths.
        if (!promocodeButtonState.isAvailable) {
            viewState.showMyPromocodes(emptyList(), promocodeButtonState)
        } else {
            safeSubscribe {
                val feedCampaignsSingle = placeLoyaltyUseCase
                    .getMarketingCampaigns(params.organizationId)
                    .map { items ->
                        buildFeedItems(items.filter { ObjectUtils.isActivatable(it.activatableCampaignDescriptor) })
                    }

                feedCampaignsSingle
                    .singleIoToMain()
                    .subscribe({
                        viewState.showMyPromocodes(it, promocodeButtonState)
                    }, {
                        viewState.showMyPromocodes(emptyList(), promocodeButtonState)
                        Timber.tag("CheckPresenter").e(it)
                    })
            }
        }
    }

    /**
     * The add item is gated by campaigns.isNotEmpty() through ListUtils.insertIf and comes before
     * one element per campaign, so campaign order is kept after it.
     */
    private fun buildFeedItems(campaigns: List<MarketingCampaign>): List<FeedCampaignAdapterItem> {

        fun buildFeedItemAdd(): FeedCampaignAdapterItem =
            FeedCampaignAdapterItem.ChequeItemPromocodeAdd

        fun buildFeedItemElements(): List<FeedCampaignAdapterItem> {
            return campaigns.map {
                // Each element pairs its campaign with the organization taken from the current
                // payment data.
                val organization = resolvePaymentData().organization

                FeedCampaignAdapterItem.ChequeItemPromocodeElement(
                    data = MarketingCampaignWithOrganizationSafe(it, organization)
                )
            }
        }

        val feedItemsAdd = ListUtils.insertIf(emptyList(), buildFeedItemAdd()) { campaigns.isNotEmpty() }
        val feedItemsElements = buildFeedItemElements()

        val feedItems = feedItemsAdd + feedItemsElements

        return feedItems
    }

    fun splitOrder() {
        // The click is tracked against the current context before the split screen opens.
        checkUseCase.trackSplitOrderButtonClicked(checkContext)
        openSplitOrderScreen()
    }

    fun applyPoints(pointsSum: Int, spendPoints: Int) {
        // pointsSum goes in as tipSum and spendPoints as tipVariant. The updated context is stored
        // before its actions are rendered, the same pattern used by selectBonus and
        // applyPaymentMethod.
        val (updatedCheckContext, actions) = checkUseCase.compareAndUpdateTipsPosition(
            tipSum = pointsSum,
            tipVariant = spendPoints,
            checkContext = checkContext
        )
        checkContext = updatedCheckContext
        actions.forEach { action ->
            applyOrderInfo(action)
        }
    }

    fun reloadOrderPaymentAction(allowRequest: Boolean = true) {
        // Public entry point to getOrderPaymentAction, used by onActivityResult with either
        // allowRequest value.
        getOrderPaymentAction(allowRequest)
    }

    fun openPaymentMethods() {
        // The snapshot is refreshed from the current context before the sheet opens, so a later
        // selection is compared against what the user was shown.
        paymentMethodsData = checkUseCase.getPaymentMethodsData(checkContext = checkContext)
        viewState.openPaymentMethodsScreen(paymentMethodsData)
    }

    fun openMarketingCampaign(marketingCampaign: MarketingCampaign) {
        viewState.switchToMarketingCampaignScreen(
            campaign = marketingCampaign,
            organization = resolvePaymentData().organization
        )
    }

    fun openAppliedCampaigns(
        params: OrderAppliedCampaignsParams,
        preOverAllLabel: OrderSumLabel
    ) {
        checkUseCase.trackPromoInfoClicked(
            checkContext = checkContext,
            preOverAllLabel = preOverAllLabel
        )
        viewState.openOrderAppliedCampaignsPopUp(params)
    }

    fun onPaymentTypeDataSelected(paymentTypeData: PaymentTypeData) {
        // The sheet is dismissed first. The change action is computed from the stored snapshot and
        // the new selection, and the chosen method is tracked before the action is applied.
        viewState.dismissPaymentMethodView()
        val action = checkUseCase.getPaymentTypeChangeAction(
            checkContext = checkContext,
            oldPaymentMethodData = paymentMethodsData,
            newPaymentTypeData = paymentTypeData
        )

        checkUseCase.trackPaymentMethodEvent(
            checkContext = checkContext,
            paymentMethod = paymentTypeData.paymentMethod
        )

        // DismissPaymentAction does nothing; ClosePaymentAction goes to the bind card screen;
        // UpdatePaymentMethod applies the method; ChangePaymentCard asks the user in a dialog.
        ObjectUtils.exhaustive(
            when (action) {
                is PaymentAction.DismissPaymentAction -> Unit
                is PaymentAction.ClosePaymentAction -> onCardChangeConfirmed()
                is PaymentAction.UpdatePaymentMethod -> applyPaymentMethod(action.paymentMethod)
                is PaymentAction.ChangePaymentCard -> {
                    viewState.openChangePaymentCardDialog(
                        oldPaymentTypeData = action.oldPaymentTypeData,
                        newPaymentTypeData = action.newPaymentTypeData
                    )
                }
            }
        )
    }

    private fun applyPaymentMethod(method: PaymentMethod) {
        when (method) {
            // A new bank card or no method needs the order loaded again. Cash, Google Pay and a
            // saved bank card are updated locally through compare-and-update.
            PaymentMethod.NEW_BANK_CARD, PaymentMethod.NOTHING -> reloadOrder()
            PaymentMethod.CASH,
            PaymentMethod.GOOGLE_PAY,
            PaymentMethod.BANK_CARD -> {
                val (updatedCheckContext, actions) = checkUseCase.compareAndUpdatePaymentMethod(
                    paymentMethod = method,
                    checkContext = checkContext
                )
                checkContext = updatedCheckContext

                actions.forEach { action ->
                    applyOrderInfo(action)
                }
            }
        }
    }

    /**
     * Formats an amount in the given currency using the injected resource manager.
     */
    fun getAsMoney(amount: Int, currencyInfo: CurrencyInfo): String {
        return CurrencyFormatter.format(
            amount,
            currencyInfo,
            resourceManager
        )
    }

    fun formatPromoAmount(amount: Int, currencyName: String?): String {
        // The currency is looked up by name, with the organization currency from the launch params
        // as the default.
        val currencyInfo = checkUseCase.getCurrencyByName(
            name = currencyName,
            defaultCurrency = params.orderElements.paymentData.organization.currency
        )
        return CurrencyFormatter.format(amount, currencyInfo, resourceManager)
    }

    /**
     * An empty string gives 0. Otherwise the integer is multiplied by 100, so "15" gives 1500;
     * text that is not an integer makes toInt throw NumberFormatException.
     */
    fun parseAmount(text: String): Int {
        return when {
            text.isEmpty() -> 0
            else -> text.toInt() * 100
        }
    }

    fun onCardChangeConfirmed() {
        // dispose() before switching to the bind card screen; reached from ClosePaymentAction and
        // from onCardChangeConfirmedAction.
        dispose()
        viewState.switchToBindCardScreen()
    }

    fun selectBonus(selectedBonusType: SelectedBonusType) {
        // The switch is tracked with the context as it was before the bonus change is applied.
        checkUseCase.trackBonusesSwitched(checkContext, selectedBonusType)

        val (updatedContext, actions) = checkUseCase.compareAndUpdateSelectedBonus(
            selectedBonusType,
            checkContext
        )
        checkContext = updatedContext
        actions.forEach {
            applyOrderInfo(it)
        }
    }

    fun checkPaymentCardProfile() {
        // The flag is true when the payment data has a payment card; the source screen is recorded
        // as "profile".
        checkUseCase.trackTryToBindCard(
            isGooglePayAvailable = resolvePaymentData().paymentCard != null,
            sourceScreen = "profile"
        )
    }

    fun checkTipsAvailability() {
        // LoadingState starts the payment flow again; LoadedState needs nothing more.
        when (checkUseCase.getCheckCompletionAction(checkContext)) {
            CheckLoadState.LoadingState -> getOrderPaymentAction()
            CheckLoadState.LoadedState -> Unit // no action
        }
    }

    fun handlePaymentEvents() {
        // Builds the payment info events from the current context and dispatches each through
        // handlePaymentEvent.
        val events = checkUseCase.buildPaymentInfoEvent(checkContext)
        events.forEach { action ->
            handlePaymentEvent(action)
        }
    }

    fun buildTipsLabels(size: Int, tipsData: TipsData, lastLabelTitle: String): List<String> {
        // drop(1) leaves size - 1 slots; slot i shows tips variant i formatted, or "empty" when no
        // such variant exists, and lastLabelTitle is appended. For example, size 4 with two
        // variants gives [v0, v1, "empty", last]; size 0 or 1 gives only [last].
        return IntArray(size).drop(1).mapIndexed { index, _ ->
            val tipsSum = tipsData.tipsVariants.getOrNull(index)?.let { variant ->
                CurrencyFormatter.format(variant.tipsSum, tipsData.currency, resourceManager)
            } ?: "empty"
            tipsSum
        } + lastLabelTitle
    }

    fun setTips(index: Int) {
        // Only records the selected tips index with the order id; the context is not changed here.
        checkUseCase.trackTipsSelected(
            index,
            resolvePaymentData().orderId
        )
    }

    fun onPaymentCanceled() {
        // reloadOrder runs asynchronously, so the carousel below is refreshed from the order state
        // held before the reload completes.
        reloadOrder()

        if (appConfigManager.isChequeShowPromocodesCarousel()) {
            updatePromocodeButton(checkContext.orderState.promocodeButtonState)
        }
    }

    private fun handleGooglePaymentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK with data goes to the success path, and without data it is treated as an
        // exception with a localized message. RESULT_CANCELED goes to the error path. Other result
        // codes are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> data?.let { handleGooglePaySuccess(it) }
                ?: handleGooglePayException(IllegalArgumentException(resourceManager.getString(R.string.gpay_payment_error_no_data)))
            Activity.RESULT_CANCELED -> handleGooglePayError(data)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Routes by request code; for the payment method request the result code then chooses
        // between going to the bind card screen and running payment again with or without a
        // request. Unmatched codes are ignored.
        when (requestCode) {
            REQ_CODE_VALIDATE_ORDER -> onErrorRetry()
            REQ_CODE_PAYMENT_ACTIVITY -> onPaymentCanceled()
            PAYMENT_METHOD_REQUEST_CODE -> when (resultCode) {
                CHANGE_PAYMENT_CARD_RESULT_CANCELED_CODE -> onCardChangeConfirmedAction()
                PAYMENT_RESULT_CODE_FAIL -> reloadOrderPaymentAction()
                CLOSE_PAYMENT_RESULT_CODE -> reloadOrderPaymentAction(allowRequest = false)
            }
            REQUEST_CODE_GOOGLE_PAYMENT -> handleGooglePaymentResult(requestCode, resultCode, intent)
        }
    }

    fun onErrorRetry() {
        reloadOrder()
    }

    /**
     * These request and result codes must match the ones used when the activities are launched and
     * when they set results, and the two extra keys must match what the Google Pay result intent
     * carries.
     */
    companion object {
        const val REQ_CODE_VALIDATE_ORDER = 2
        const val REQUEST_CODE_GOOGLE_PAYMENT = 1071
        private const val PAYMENT_METHOD_REQUEST_CODE = 1049
        private const val REQ_CODE_PAYMENT_ACTIVITY = 123
        private const val PAYMENT_RESULT_CODE_FAIL = 1051
        private const val CHANGE_PAYMENT_CARD_RESULT_CANCELED_CODE = 1050
        private const val CLOSE_PAYMENT_RESULT_CODE = 1052
        private const val KEY_PAYMENT_DATA = "params_gpay_payment_data"
        private const val KEY_PAYMENT_ERROR_TEXT = "params_gpay_paymen_error_text"
    }

}
