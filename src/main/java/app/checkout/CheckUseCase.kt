/*
 * Drives the checkout screen for one order. It loads the order elements together with Google Pay
 * availability, builds a CheckContext from them, and turns later user choices into new contexts.
 * For payment method, bonuses and tips, it rebuilds the OrderState and diffs it block by block
 * against the old state, so only changed blocks become screen actions. Button and dialog flows
 * pick the next screen event from the button state, tips limits, payment limits and hint flags,
 * and analytics helpers log events along the way. The only mutable state is the currency list:
 * prepareForPaymentInit fills it, and every currency lookup reads it, so that call must finish
 * first.
 */
package app.checkout

import account.FeatureFlags
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.checkout2.OrderBonusesData
import app.checkout2.OrderOverallSumData
import app.checkout2.OrderSumData
import app.checkout2.OrderSumLabel
import app.checkout2.OverallData
import app.checkout2.PaymentInfo
import app.checkout2.PaymentTypeAdditionalData
import app.checkout2.TipsData
import app.data2.PaymentApi
import app.data2.SpasiboHintStore
import app.checkout2.CheckParams
import app.order.buildPaymentStateForMethod
import app.order.buildPaymentMethods
import app.order.createInitialState
import app.order.createPaymentMethodsForCard
import app.order.params.Payment
import app.order.resolveNewCardAttachment
import app.order.resolvePaymentMethod
import app.order.withBonusSelected
import app.order.withPaymentState
import app.order.withTipsSelected
import app.order.params.SplitOrderParams
import app.resources2.ResourceManager
import app.rx2.toSingletonList as asSingletonList
import app.rx2.isSpasiboBonus
import app.rx2.mapSingleWithErrorReturn as mapSingleWithError
import app.rx2.mapWithErrorReturn as mapWithError
import java.util.concurrent.TimeUnit
import app.rx2.retryAfterDelay as retryWhenOrError
import app.rx2.schedulersIoToMain
import app.rx2.toRoublesString
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import logging.Logger
import ru.platius.mobile.R

import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.CardLimit
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.plazius.model.app.OrderExtraInfo
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.plazius.model.app.TipsLimits
import com.redmadrobot.plazius.model.app.contains
import com.redmadrobot.evnovel.model.app.toCheckInPlaceInfo
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.getCardPayLimitWithCurrency
import com.redmadrobot.evnovel.model.app_logic.order.getGPayLimitWithCurrency
import com.redmadrobot.evnovel.model.app_logic.order.hasAvailableCashPayment
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.ManageBonusesState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OverallState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.SelectedTipsData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsViewState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isGPayChosen
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.plazius.model.ui_data.check.SelectedBonusType
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlType
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.payment.PaymentLimitState
import ru.evnovel.guestapp.repository.CurrencyRepository
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError

/**
 * Keeps no per-check state apart from the currency list. Each CheckContext comes in as an argument
 * and changes go back as a copy, so the caller owns the current context. Many public methods take
 * function parameters whose defaults are sibling methods, which lets callers replace single steps.
 */
class CheckUseCase(
    private val orderRepository: PaymentApi,
    private val orderHintsRepository: SpasiboHintStore,
    private val googlePayUseCase: GooglePayUseCase,
    private val currencyRepository: CurrencyRepository,
    private val appConfigManager: FeatureFlags,
    private val resourceManager: ResourceManager,
    private val eventDurationTracker: DurationTracker,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter,
) {

    /**
     * Starts empty and is replaced as a whole by prepareForPaymentInit; a failed currency load
     * leaves it empty. While it is empty, getCurrencyByName always returns its fallback currency.
     */
    private var currencies: List<CurrencyInfo> = listOf()

    /**
     * Adapter with the one-argument function shape that observeCheckContextWithRetry expects as
     * its default split-hint check.
     */
    private fun shouldShowSplitHintCurried(isDefaultPayment: Boolean) = isSplitHintVisible(isDefaultPayment)

    /**
     * The && short-circuits, so the hint store is asked only when the payment is the default one;
     * a non-default payment never shows the split hint.
     */
    fun isSplitHintVisible(isDefaultPayment: Boolean) =
        isDefaultPayment && orderHintsRepository.shouldShowSplitHint()

    /**
     * All five conditions must hold: the feature flag, organization support, a REGULAR order type,
     * not a sub-order, and an order that is not completed. Any single false hides the split
     * button.
     */
    internal fun shouldShowSplitButton(checkContext: CheckContext, orderExtraInfo: OrderExtraInfo): Boolean {
        val paymentData = checkContext.paymentData

        return appConfigManager.isSplitOnPaymentEnabled() &&
            paymentData.organization.isSplitOrderSupported() &&
            paymentData.orderType == OrderType.REGULAR &&
            !orderExtraInfo.isSubOrder &&
            !paymentData.order.isCompleted()
    }

    internal fun shouldShowSpasiboHint(checkContext: CheckContext): Boolean {
        val paymentData = checkContext.paymentData
        // Without a SPASIBO_BONUS limit there is no hint at all. If several limits carry that
        // code, find uses the first one.
        val limit = paymentData.limits.find { it.paymentTypeCode == PaymentTypeCode.SPASIBO_BONUS } ?: return false

        val isSpasiboUnavailable = limit.state == PaymentLimitState.UNAVAILABLE
        // The hint needs the Spasibo limit to be UNAVAILABLE, the order to be in PAYMENT status
        // and the hint not yet shown; the store is read last and only if the first two checks
        // pass.
        return isSpasiboUnavailable &&
            paymentData.orderStatus == OrderStatus.PAYMENT &&
            !orderHintsRepository.isSpasiboHintShown()
    }

    /**
     * Always returns ShowCloseButton and only varies its flag. The flag is true for ABONEMENT,
     * VITRINA and PREORDER orders whose status is neither PAID nor CLOSED. For example, a PREORDER
     * in PAID status gives false, and a REGULAR order always gives false.
     */
    private fun getHeaderBlocks(checkContext: CheckContext): CloseButtonState {
        val paymentData = checkContext.paymentData
        val order = paymentData.order
        val isOrderStatusPayment =
            paymentData.orderType == OrderType.ABONEMENT ||
                paymentData.orderType == OrderType.VITRINA ||
                paymentData.orderType == OrderType.PREORDER
        val status = if (isOrderStatusPayment && !isPaidOrClosed(order.status)) {
            true
        } else {
            false
        }

        return CloseButtonState.ShowCloseButton(status)
    }

    /**
     * Every business error maps to a retryable error, with text resolved through getErrorMessage
     * under the "CheckUseCase" tag.
     */
    internal fun mapReactivateOrderAppBusinessErrorToOrderAction(error: Throwable): OrderState2 =
        OrderState2.ShowErrorWithRetry(
            error.getErrorMessage(
                resourceManager,
                crashReporter,
                "CheckUseCase",
            ),
        )

    internal fun mapReactivateOrderServerErrorToOrderAction(error: XException): OrderState2 {
        // Branch order matters: the specific XException subtypes are checked before the else
        // branch. Only a closed order leads to an exit, and only a timeout offers a retry.
        return when (error) {
            is XException.WrongParamsException ->
                OrderState2.ShowError(resourceManager.getString(R.string.errorWrongParams))
            is XException.TimeOutException ->
                OrderState2.ShowErrorWithRetry(
                    error.getErrorMessage(resourceManager, crashReporter, "CheckUseCase"),
                )
            is XException.OrderException.OrderIsClosedException ->
                OrderState2.ShowErrorAndExit(resourceManager.getString(R.string.errorOrderClosed))
            is XException.OrderException.InvalidOrderStateException -> {
                // The detailed message is logged and sent to the crash reporter wrapped in an
                // IllegalStateException, while the user sees only the generic invalid-state
                // string.
                val message = error.getErrorMessage(resourceManager, crashReporter, "CheckUseCase")
                Logger.tag("CheckUseCase").log(message)
                crashReporter.recordException(IllegalStateException(message))
                OrderState2.ShowError(resourceManager.getString(R.string.errorInvalidOrderState))
            }
            else -> OrderState2.ShowError(
                error.getErrorMessage(resourceManager, crashReporter, "CheckUseCase"),
            )
        }
    }

    /**
     * Passes processError four handlers, in this order: the server-error mapper, a network
     * fallback that always offers a retry with the network string, the business-error mapper, and
     * a callback that logs. Both mappers are parameters, so callers can swap them; the network
     * fallback and the logging callback are fixed.
     */
    fun processErrorOrderRetrieving(
        error: Throwable,
        mapReactivateOrderServerErrorToOrderAction: (XException) -> OrderState2 =
            ::mapReactivateOrderServerErrorToOrderAction,
        mapReactivateOrderAppBusinessErrorToOrderAction: (Throwable) -> OrderState2 =
            ::mapReactivateOrderAppBusinessErrorToOrderAction,
    ): OrderState2 {
        return error.processError(
            mapReactivateOrderServerErrorToOrderAction,
            { OrderState2.ShowErrorWithRetry(resourceManager.getString(R.string.errorNetwork)) },
            mapReactivateOrderAppBusinessErrorToOrderAction,
            {
                // Only a user-not-bound error adds an analytics event; every error that reaches
                // this callback is logged.
                if (it is XException.OrderException.UserNotBindException) {
                    analytics.logEvent2(Events.orderErrorUserNotBound())
                }
                Logger.tag("CheckUseCase").logError(it)
            },
        )
    }

    /**
     * Adapter so that loadOrderWithPaymentData can use the default mappers through a plain
     * (Throwable) -> OrderState2 reference.
     */
    private fun processErrorOrderRetrievingCurried(error: Throwable): OrderState2 =
        processErrorOrderRetrieving(error)

    /**
     * Matches on exact currencyName equality. A null name matches only a currency whose name is
     * null. An empty or unloaded list always yields defaultCurrency.
     */
    fun getCurrencyByName(name: String?, defaultCurrency: CurrencyInfo): CurrencyInfo {
        return currencies.find { currency -> currency.currencyName == name } ?: defaultCurrency
    }

    /**
     * True for PREORDER, VITRINA and ABONEMENT whatever their status, and for any order that is
     * PAID or CLOSED. unbindUser2 uses it to close without calling the server.
     */
    private fun isNonRegularOrder(status: OrderStatus, type: OrderType): Boolean {
        return setOf(
            OrderType.PREORDER,
            OrderType.VITRINA,
            OrderType.ABONEMENT,
        ).contains(type) || isPaidOrClosed(status)
    }

    /**
     * Shared by the close-button flag and by isNonRegularOrder, so changing the set affects both.
     */
    fun isPaidOrClosed(orderStatus: OrderStatus): Boolean {
        return setOf(
            OrderStatus.PAID,
            OrderStatus.CLOSED,
        ).contains(orderStatus)
    }

    /**
     * Returns the bonuses of the first case with the given calculation type, or null when none
     * matches, so the bonus blocks may carry a null earned amount.
     */
    private fun findBonusesByCalcType(type: BonusesCalculationType, list: List<EarnableBonusesCase>): Int? {
        return list.find {
            it.calcType == type
        }?.bonuses
    }

    /**
     * Precedence is fixed: a payment limit dialog comes first, then a confirmation dialog when the
     * button needs one, and only then the regular payment type blocks. The limit check defaults to
     * the card limit; the GPay path uses getGPayPaymentLimitAction instead.
     */
    fun getPaymentLimitBlocks(
        checkContext: CheckContext,
        overallState: OverallState,
        buttonState: OrderButtonState.MobilePayment,
        getShowPaymentLimitDialogAction: (CheckContext, OverallState) -> ShowPaymentLimitDialog? =
            ::getShowCardPaymentLimitDialogAction,
    ): List<ScreenState> {
        val limitEvent = getShowPaymentLimitDialogAction(checkContext, overallState)
        return if (limitEvent != null) {
            limitEvent.asSingletonList()
        } else if (buttonState.needConfirmation) {
            ShowConfirmPaymentDialog(buttonState.sum, buttonState.currency).asSingletonList()
        } else {
            getPaymentTypeBlocks(checkContext)
        }
    }

    fun getGPayPaymentLimitAction(
        checkContext: CheckContext,
        overallState: OverallState,
    ): ShowPaymentLimitDialog? {
        // Takes the Google Pay limit from the payment data and hands it to the shared comparison
        // with the bonus-adjusted sum.
        val limit = checkContext.paymentData.getGPayLimitWithCurrency()
        return getPaymentLimitAction(limit, overallState)
    }

    /**
     * A null limit gives null. The dialog appears only when orderSumToPayWithBonuses is strictly
     * above maxLimit: with maxLimit 1000, a sum of 1000 gives null and 1001 gives a dialog
     * carrying that limit.
     */
    private fun getPaymentLimitAction(
        limit: CardLimit?,
        state: OverallState,
    ): ShowPaymentLimitDialog? {
        return limit?.run {
            limit.takeIf { state.orderSumToPayWithBonuses > it.maxLimit }?.let {
                ShowPaymentLimitDialog(
                    limit,
                )
            }
        }
    }

    /**
     * Adapter that is the default success step of handleTipsCheckBlocks; it runs the card-limit
     * and confirmation logic.
     */
    private fun handleOnSuccessTipsCheckActionCurried(
        checkContext: CheckContext,
        overallState: OverallState,
        buttonState: OrderButtonState.MobilePayment,
    ): List<ScreenState> {
        return getPaymentLimitBlocks(
            checkContext,
            overallState,
            buttonState,
        )
    }

    private fun getBlocksForOverall(
        checkContext: CheckContext,
        overallState: OverallState,
    ): List<ScreenState> {
        // On the Google Pay path there is no confirmation dialog: it returns either the GPay limit
        // dialog alone or the regular payment type blocks.
        return getGPayPaymentLimitAction(checkContext, overallState)?.let { it.asSingletonList() }
            ?: getPaymentTypeBlocks(checkContext)
    }

    /**
     * Builds the bonus block for the case where rubles and bonuses can be combined. The displayed
     * sum, the optional full sum and the earned-bonus figure all depend on whether the selected
     * bonus type is checked and whether it is Spasibo.
     */
    private fun buildHasBonusesBlock(
        bonuses: ManageBonusesState.HasBonuses,
        state: OverallState,
        list: List<PaymentLimit>,
    ): OrderBonusesData.Available {
        val selectedBonusType = bonuses.selectedBonusType
        val orderSumFull = state.orderSumToPay
        val currency = state.currency

        // When bonuses are checked, the shown sum drops by the selected payment bonus type's
        // maxLimit, or by 0 if none is set. For example, 1500 to pay with a limit of 300 shows
        // 1200, and unchecked shows 1500.
        val orderSum = if (selectedBonusType.isChecked
) {
            orderSumFull - (state.selectedPaymentBonusType?.maxLimit ?: 0)
        } else {
            orderSumFull
        }.toRoublesString(
            currency,
            resourceManager,
        )

        // The full sum string is filled only for a checked, non-Spasibo bonus type; in every other
        // case it is null.
        val orderSumFullRoubles = if (selectedBonusType.isChecked
 && !selectedBonusType.type.isSpasiboBonus()) {
            orderSumFull.toRoublesString(
                currency,
                resourceManager,
            )
        } else {
            null
        }

        // A checked non-Spasibo bonus looks up ROUBLES_AND_BONUSES earnings; an unchecked or
        // Spasibo selection looks up ROUBLES.
        val bonusesEarned = findBonusesByCalcType(
            if (selectedBonusType.isChecked
 && !selectedBonusType.type.isSpasiboBonus()) {
                BonusesCalculationType.ROUBLES_AND_BONUSES
            } else {
                BonusesCalculationType.ROUBLES
            },
            state.earnableBonuses,
        )

        // The trailing flag is true here and false in buildOnlyBonusesBlock; otherwise both build
        // the same Available type.
        return OrderBonusesData.Available(
            list,
            selectedBonusType,
            orderSum,
            orderSumFullRoubles,
            bonusesEarned,
            true,
        )
    }

    /**
     * For OnlyBonuses the sum to pay is shown as is, no full sum is given, and earnings come from
     * the BONUSES calculation type.
     */
    private fun buildOnlyBonusesBlock(
        bonuses: ManageBonusesState.OnlyBonuses,
        state: OverallState,
        list: List<PaymentLimit>,
    ): OrderBonusesData.Available {
        val selectedBonusType = bonuses.selectedBonusType
        val orderSum = state.orderSumToPay.toRoublesString(
            state.currency,
            resourceManager,
        )
        val bonusesEarned = findBonusesByCalcType(BonusesCalculationType.BONUSES, state.earnableBonuses)
        return OrderBonusesData.Available(
            list,
            selectedBonusType,
            orderSum,
            null,
            bonusesEarned,
            false,
        )
    }

    /**
     * Card-limit counterpart of getGPayPaymentLimitAction, and the default limit check for
     * getPaymentLimitBlocks.
     */
    internal fun getShowCardPaymentLimitDialogAction(
        checkContext: CheckContext,
        overallState: OverallState,
    ): ShowPaymentLimitDialog? {
        val limit = checkContext.paymentData.getCardPayLimitWithCurrency()
        return getPaymentLimitAction(limit, overallState)
    }

    /**
     * A tips alert is returned alone and stops the flow. Otherwise the Hidden event stays at the
     * head of the list, ahead of the limit, confirmation or payment blocks.
     */
    fun handleTipsCheckBlocks(
        checkContext: CheckContext,
        buttonState: OrderButtonState.MobilePayment,
        overallState: OverallState,
        handleOnSuccessTipsCheckAction: (CheckContext, OverallState, OrderButtonState.MobilePayment) -> List<ScreenState> =
            ::handleOnSuccessTipsCheckActionCurried,
    ): List<ScreenState> {
        return when (val action = validateCustomTips(checkContext)) {
            is TipsAlertEvent.ShowTipsAlert -> action.asSingletonList()
            TipsAlertEvent.Hidden -> {
                action.asSingletonList() + handleOnSuccessTipsCheckAction.invoke(
                    checkContext,
                    overallState,
                    buttonState,
                )
            }
        }
    }

    /**
     * An alert is raised only when a custom tip sum and tips limits both exist and the limits'
     * contains check rejects the sum. Predefined tips, unavailable tips or missing tipsInfo always
     * give Hidden.
     */
    fun validateCustomTips(
        checkContext: CheckContext,
        getCustomTips: (CheckContext) -> Int? = ::getCustomTips,
        getTipsLimits: (CheckContext) -> TipsLimits? = ::getTipsLimits,
    ): TipsAlertEvent {
        val customTipsSum = getCustomTips(checkContext)
        val tipsLimits = getTipsLimits(checkContext)
        return if (customTipsSum != null && tipsLimits != null && !tipsLimits.contains(customTipsSum)) {
            TipsAlertEvent.ShowTipsAlert(tipsLimits)
        } else {
            TipsAlertEvent.Hidden
        }
    }

    /**
     * Checks are tried in order: the cash-related screens first, then Google Pay, and otherwise
     * Close. A card check runs before Google Pay, so a chosen cash payment never reaches the
     * Google Pay branch.
     */
    fun getGooglePayInfo(checkContext: CheckContext): PaymentScreenEvent {
        val cashPaymentAvailableOnDevice = isCashPaymentAvailableOnDevice(checkContext)
        val cashVerificationRequired = isCashVerificationRequired(checkContext)
        val cardPaymentOffered = isCardPaymentOffered(checkContext)
        val isCardPayment = checkContext.paymentData.paymentCard != null
        return when {
            cashVerificationRequired || cashPaymentAvailableOnDevice -> {
                val paymentData = checkContext.paymentData
                val isPayWithOnlyCard = paymentData.isPayWithOnlyCard
                val organization = paymentData.organization
                if (cashPaymentAvailableOnDevice) {
                    // Resetting the hints happens before the screen is picked, so it also runs
                    // when the verification screen wins.
                    orderHintsRepository.resetHints()
                }
                // Verification takes precedence over the link-card hint when both conditions are
                // true.
                if (cashVerificationRequired) {
                    PaymentScreenEvent.SwitchToValidateCodeScreen(
                        isCardPayment,
                        cardPaymentOffered,
                        checkContext.paymentData.orderId,
                    )
                } else {
                    PaymentScreenEvent.SwitchToLinkCardHintScreen(
                        isPayWithOnlyCard,
                        organization.id,
                        organization.name,
                    )
                }
            }
            checkContext.orderState.paymentState.isGPayChosen() -> {
                val orderSum = computeSumToPay(
                    checkContext.orderState,
                    checkContext.paymentData,
                    checkContext.paymentMethod,
                )
                val tipsSum = orderRepository.getTipsSum(checkContext.orderState)

                val currencyData = checkContext.paymentData.order.getCurrency {
                    getCurrencyByName(it, checkContext.paymentData.organization.currency)
                }
                // Close only when both the order sum and the tips sum are null. If either one
                // exists, Google Pay starts and the missing part is passed through as null.
                if (orderSum == null && tipsSum == null) {
                    PaymentScreenEvent.Close
                } else {
                    PaymentScreenEvent.StartGooglePayment(
                        GooglePayData(
                            currencyData,
                            orderSum,
                            tipsSum,
                        ),
                    )
                }
            }
            else -> PaymentScreenEvent.Close
        }
    }

    /**
     * All six checks must pass. The split-hint flag is read first, and the user permission flag
     * from config is read last.
     */
    fun isCashPaymentAvailableOnDevice(checkContext: CheckContext): Boolean {
        return !orderHintsRepository.wasSplitHintShown() &&
            checkContext.paymentData.organization.supportsMobilePaymentCard() &&
            checkContext.orderState.paymentState.isCashChosen() &&
            checkContext.paymentData.hasAvailableCashPayment() &&
            checkContext.paymentData.paymentCard == null &&
            appConfigManager.isUserPermittedPayByCard()
    }

    fun isCashVerificationRequired(checkContext: CheckContext): Boolean {
        return checkContext.orderState.paymentState.isCashChosen() && checkContext.paymentData.isCashPaymentVerification
    }

    /**
     * нужно ли предложить привязать карту
     */
    fun isCardPaymentOffered(checkContext: CheckContext): Boolean {
        // Same checks as isCashPaymentAvailableOnDevice except the split-hint flag and the
        // cash-availability check, so it can be true when that method is false.
        return checkContext.paymentData.organization.supportsMobilePaymentCard() &&
            checkContext.orderState.paymentState.isCashChosen() &&
            checkContext.paymentData.paymentCard == null &&
            appConfigManager.isUserPermittedPayByCard()
    }

    /**
     * Branches are tried top to bottom. LinkCard and the tips states are decided from the button
     * state alone, and a payment result is looked at only after them. Anything left over closes
     * the screen.
     */
    fun buildOrderButtonInfo(checkContext: CheckContext): PaymentScreenEvent {
        val orderButtonState = checkContext.orderState.orderButtonState
        return when {
            orderButtonState is OrderButtonState.LinkCard -> {
                val isPayWithOnlyCard = checkContext.paymentData.isPayWithOnlyCard
                PaymentScreenEvent.SwitchToLinkCardScreen(isPayWithOnlyCard)
            }
            orderButtonState is OrderButtonState.Tips.DontPayTips ||
                orderButtonState == OrderButtonState.Tips.PayTipsCard -> {
                PaymentScreenEvent.Close
            }
            orderButtonState is OrderButtonState.Tips.PayTipsGPay -> {
                val tipsSum = orderRepository.getTipsSum(checkContext.orderState)

                val currencyData = checkContext.paymentData.order.getCurrency {
                    getCurrencyByName(it, checkContext.paymentData.organization.currency)
                }
                // Tips are paid through Google Pay with a null order sum; if there is no tips sum
                // the screen just closes.
                if (tipsSum != null) {
                    PaymentScreenEvent.StartGooglePayment(
                        GooglePayData(
                            currencyData,
                            null,
                            tipsSum,
                        ),
                    )
                } else {
                    PaymentScreenEvent.Close
                }
            }
            // A stored payment result leads to the result screen, together with the loyalty
            // bonuses and marketing campaign results from the context.
            checkContext.paymentResult != null -> {
                PaymentScreenEvent.SwitchToPaymentResultScreen(
                    PaymentResultData(
                        checkContext.paymentData,
                        checkContext.loyaltyResult.bonuses,
                        checkContext.loyaltyResult.marketingCampaignsResult,
                        checkContext.paymentResult,
                    ),
                )
            }
            else -> {
                PaymentScreenEvent.Close
            }
        }
    }

    fun buildPaymentInfoEvent(
        checkContext: CheckContext,
    ): List<ScreenState> {
        val orderState = checkContext.orderState
        // The when covers every button state with no else, so a new OrderButtonState subtype must
        // be handled here before it compiles.
        return when (val orderButtonState = orderState.orderButtonState) {
            is OrderButtonState.LinkCard -> {
                val isPayWithOnlyCard = checkContext.paymentData.isPayWithOnlyCard
                SwitchToLinkCardScreen(isPayWithOnlyCard).asSingletonList()
            }
            is OrderButtonState.MobilePayment.PayGPay -> {
                // Google Pay goes through tips validation and then the GPay limit only; it never
                // gets the confirmation dialog.
                getCheckInfoBlocks(checkContext, orderState.overallState)
            }
            is OrderButtonState.MobilePayment.PayCard,
            is OrderButtonState.MobilePayment.PayBonuses,
            -> {
                // A branch listing several is-checks gives no smart cast, so the cast to
                // MobilePayment is needed to pass the button state on.
                handleTipsCheckBlocks(
                    checkContext,
                    orderButtonState as OrderButtonState.MobilePayment,
                    orderState.overallState,
                )
            }
            is OrderButtonState.Tips.DontPayTips,
            is OrderButtonState.Tips.PayTipsGPay,
            is OrderButtonState.Tips.PayTipsCard,
            is OrderButtonState.PayCash,
            is OrderButtonState.Continue,
            -> {
                // Tips, cash, continue states skip limit checks and go straight to the payment
                // type blocks.
                getPaymentTypeBlocks(checkContext)
            }
        }
    }

    /**
     * Google Pay version of handleTipsCheckBlocks: the same tips gate, followed by
     * getBlocksForOverall.
     */
    private fun getCheckInfoBlocks(
        checkContext: CheckContext,
        overallState: OverallState,
    ): List<ScreenState> {
        return when (val event = validateCustomTips(checkContext)) {
            is TipsAlertEvent.ShowTipsAlert -> event.asSingletonList()
            TipsAlertEvent.Hidden ->
                event.asSingletonList() + getBlocksForOverall(checkContext, overallState)
        }
    }

    internal fun getCustomTips(checkContext: CheckContext): Int? {
        // The sum counts only if the selection is Custom and the tips view is Available; any other
        // selection or view state gives null.
        with(checkContext.orderState.tipsState) {
            val customTipsSum =
                (selectedTipsData as? SelectedTipsData.Custom)?.takeIf {
                    checkContext.orderState.tipsState.tipsViewState == TipsViewState.Available
                }?.sum
            return if (customTipsSum != null) {
                customTipsSum
            } else {
                null
            }
        }
    }

    /**
     * Null when there is no tipsInfo or when defaultVariantIndex is -1. Any other index is used
     * directly on variants, so it has to be in range.
     */
    internal fun getInitialTips(paymentData: PaymentData): Int? {
        val tips = paymentData.tipsInfo ?: return null
        return if (tips.defaultVariantIndex == -1) {
            null
        } else {
            tips.variants[tips.defaultVariantIndex].percentageOfOrderSum
        }
    }

    /**
     * The limits use the organization's currency, not one resolved from the order. Without
     * tipsInfo the result is null, which turns off custom-tip validation.
     */
    internal fun getTipsLimits(checkContext: CheckContext): TipsLimits? {
        val paymentData = checkContext.paymentData
        val orderCurrency = paymentData.organization.currency
        return paymentData.tipsInfo?.let {
            return TipsLimits(
                it.minLimit,
                it.maxLimit,
                orderCurrency,
            )
        }
    }

    internal fun getTipsInitPosition(
        selectedTipsData: SelectedTipsData,
    ): Int {
        // A predefined tip keeps its own position, and a custom tip always maps to position 3.
        return when (selectedTipsData) {
            is SelectedTipsData.Predefined -> {
                selectedTipsData.position
            }
            is SelectedTipsData.Custom -> {
                3
            }
        }
    }

    internal fun getTipsViewState(
        tipsViewInfo: TipsState,
    ): TipsViewState {
        // Only an Unavailable tips view is turned into Gone, and only when the user may not pay by
        // card; every other view state passes through unchanged.
        return if (!appConfigManager.isUserPermittedPayByCard() && tipsViewInfo.tipsViewState is TipsViewState.Unavailable) {
            TipsViewState.Gone
        } else tipsViewInfo.tipsViewState
    }

    fun buildTipsViewInfo(
        tipsViewInfo: TipsState,
        getTipsViewState: (TipsState) -> TipsViewState =
            ::getTipsViewState,
        getTipsInitPosition: (SelectedTipsData) -> Int = ::getTipsInitPosition,
    ): ShowTipsInfo {
        // Builds the tips block from the injected view-state and position functions, plus the
        // subtitle, currency and variants taken straight from the tips state.
        val tipsData = TipsData(
            getTipsViewState.invoke(tipsViewInfo),
            tipsViewInfo.subtitle,
            getTipsInitPosition.invoke(tipsViewInfo.selectedTipsData),
            tipsViewInfo.currency,
            tipsViewInfo.tipsInfo.variants,
        )
        return ShowTipsInfo(tipsData)
    }

    internal fun getPaymentTypeAdditionalData(
        paymentState: PaymentState,
    ): PaymentTypeAdditionalData {
        val name = paymentState.controlState.name
        return when (paymentState.controlState.type) {
            PaymentControlType.CARD -> {
                // The payment system string is matched exactly and with case, so "VISA" and
                // "MasterCard" get icons and any other value, or null, gets no icon.
                val cardIcon = paymentState.controlState.cardPaymentSystem?.let {
                    when (it) {
                        "VISA" -> R.drawable.ic_visa
                        "MasterCard" -> R.drawable.ic_master_card
                        else -> null
                    }
                }
                PaymentTypeAdditionalData.Card(
                    name,
                    cardIcon,
                )
            }
            // Google Pay reuses the Card shape, with the Google Pay logo as its icon.
            PaymentControlType.GOOGLE_PAY -> {
                PaymentTypeAdditionalData.Card(
                    title = name,
                    cardTypeIcon = R.drawable.ic_gpay_logo_button,
                )
            }
            // Adding a new card shows no extra data; every control type not listed here falls back
            // to Other, with just the name.
            PaymentControlType.ADD_NEW_CARD -> {
                PaymentTypeAdditionalData.PaymentTypeEmpty
            }
            else -> PaymentTypeAdditionalData.Other(
                title = name,
            )
        }
    }

    /**
     * Only CARD_NOT_SUPPORTED counts as unsupported, so any other control type, including cash,
     * counts as supported.
     */
    internal fun isCardSupported(
        paymentState: PaymentState,
    ) = paymentState.controlState.type != PaymentControlType.CARD_NOT_SUPPORTED

    /**
     * Requires the user-permission flag, a supported control type and a visible payment state, all
     * three together.
     */
    internal fun isPaymentAvailable(
        paymentState: PaymentState,
    ): Boolean = appConfigManager.isUserPermittedPayByCard() && isCardSupported(paymentState) && paymentState.isVisible

    /**
     * The three values are computed independently from the same payment state and packed into
     * PaymentInfo in the order available, supported, additional data.
     */
    fun buildPaymentTypeInfo(
        paymentState: PaymentState,
        isCardSupported: (PaymentState) -> Boolean = ::isCardSupported,
        isPaymentAvailable: (PaymentState) -> Boolean =
            ::isPaymentAvailable,
        getPaymentTypeAdditionalData: (PaymentState) -> PaymentTypeAdditionalData = ::getPaymentTypeAdditionalData,
    ): ShowPaymentInfo {
        val cardSupported = isCardSupported.invoke(
            paymentState,
        )
        val paymentAvailable = isPaymentAvailable.invoke(paymentState)
        val additionalData = getPaymentTypeAdditionalData.invoke(paymentState)
        val paymentInfo = PaymentInfo(
            paymentAvailable,
            cardSupported,
            additionalData,
        )
        return ShowPaymentInfo(paymentInfo)
    }

    /**
     * Adapter that is the default payment-info builder for compareAndShowPaymentInfo.
     */
    private fun getShowPaymentInfoActionCurried(state: PaymentState): ShowPaymentInfo {
        return buildPaymentTypeInfo(state)
    }

    /**
     * Adapter that is the default tips-info builder for compareAndShowTipsInfo.
     */
    private fun getShowTipsInfoActionCurried(state: TipsState): ShowTipsInfo {
        return buildTipsViewInfo(state)
    }

    /**
     * Shows ROUBLES earnings when no bonus payment block applies. The available message appears
     * when earning is visible or bonus payment is available, and the unavailable message
     * otherwise.
     */
    private fun buildNoBonusesBlock(state: OverallState): OrderBonusesData.Unavailable {
        val earnedBonuses = findBonusesByCalcType(
            BonusesCalculationType.ROUBLES,
            state.earnableBonuses,
        )

        val isPaymentAvailable = state.earnableBonusesVisible || state.paymentBonusAvailable
        val message = if (isPaymentAvailable) {
            resourceManager.getString(R.string.bonusesAvailable)
        } else {
            resourceManager.getString(R.string.bonusesUnavailable)
        }
        return OrderBonusesData.Unavailable(
            state.currency,
            earnedBonuses,
            message,
        )
    }

    /**
     * The amount label is formatted from orderSumFull. The amount used in both the pre-overall
     * line and the total line is formatted from orderSumToPay.
     */
    private fun getOverallBlockState(state: OverallState, isUpdate: Boolean): OverallData {
        val amountLabel = state.orderSumFull.toRoublesString(
            state.currency,
            resourceManager,
        )
        val amount = state.orderSumToPay.toRoublesString(
            state.currency,
            resourceManager,
        )
        val paymentInfo = OrderSumData(
            state.orderPreOverallLabel,
            amount,
            state.orderPreOverallPopupInfo,
        )

        val formattedSum = OrderOverallSumData(
            resourceManager.getString(R.string.orderTotal),
            amount,
        )
        // When the bonus switch is hidden the block is empty. WithoutBonuses always gets the
        // no-bonuses block. The other states need both payment-bonus availability and a non-null
        // list of bonus types; OnlyBonuses and HasBonuses then get their own builders, and
        // anything else falls back to the no-bonuses block.
        val bonusesState = if (!state.showBonusesSwitch) {
            OrderBonusesData.OrderBonusesEmpty
        } else {
            when (val manageBonusesState = state.manageBonusesState) {
                is ManageBonusesState.WithoutBonuses -> {
                    buildNoBonusesBlock(state)
                }
                else -> {
                    val bonuses = state.availablePaymentBonusTypes

                    when {
                        state.paymentBonusAvailable &&
                            bonuses != null &&
                            manageBonusesState is ManageBonusesState.OnlyBonuses ->
                            buildOnlyBonusesBlock(
                                manageBonusesState,
                                state,
                                bonuses,
                            )
                        state.paymentBonusAvailable &&
                            bonuses != null &&
                            manageBonusesState is ManageBonusesState.HasBonuses ->
                            buildHasBonusesBlock(manageBonusesState, state, bonuses)
                        else -> {
                            buildNoBonusesBlock(state)
                        }
                    }
                }
            }
        }

        // The switch-visibility argument needs both showBonusesSwitch and paymentBonusAvailable,
        // which matches the condition that chooses a bonus-payment block.
        return OverallData(
            paymentInfo,
            amountLabel,
            formattedSum,
            isUpdate,
            state.earnableBonusesVisible,
            state.showBonusesSwitch && state.paymentBonusAvailable,
            state.spasiboNAVisible,
            bonusesState,
            state.currency,
        )
    }

    /**
     * The overall block is emitted only when overallState differs by equality. With no previous
     * state, isUpdate is false for the first render, and it is true for every later diff.
     */
    fun getOverallUpdate(
        state: OrderState?,
        newOrderState: OrderState,
        getOverallBlockState: (OverallState, Boolean) -> OverallData = ::getOverallBlockState,
    ): ShowOverallInfo? = if (state?.overallState != newOrderState.overallState) {
        val data = getOverallBlockState(
            newOrderState.overallState,
            state != null,
        )
        ShowOverallInfo(data)
    } else {
        null
    }

    internal fun shouldShowOrganizationInfo(state: OrderState?, newOrderState: OrderState): ShowOrganizationInfo? {
        // With no previous state the safe call gives null, so the comparison is against null and
        // the block is emitted unless the new value is null too. The same pattern drives every
        // compare method below.
        return if (state?.organizationState != newOrderState.organizationState) {
            ShowOrganizationInfo(newOrderState.organizationState)
        } else {
            null
        }
    }

    internal fun shouldShowOrderInfo(state: OrderState?, newOrderState: OrderState): ShowOrderInfo? {
        return if (state?.orderItemsState != newOrderState.orderItemsState) {
            ShowOrderInfo(newOrderState.orderItemsState)
        } else {
            null
        }
    }

    internal fun shouldShowOrderOptionalButtonInfo(state: OrderState?, newOrderState: OrderState): ShowOrderOptionalButtonInfo? {
        return if (state?.orderOptionalButtonState != newOrderState.orderOptionalButtonState) {
            ShowOrderOptionalButtonInfo(newOrderState.orderOptionalButtonState)
        } else {
            null
        }
    }

    fun compareAndShowPaymentInfo(
        state: OrderState?,
        newOrderState: OrderState,
        getShowPaymentInfoAction: (PaymentState) -> ShowPaymentInfo =
            ::getShowPaymentInfoActionCurried,
    ): ShowPaymentInfo? {
        // The payment block is built only when the payment state changed, so an unchanged state
        // avoids calling the injected builder.
        return if (state?.paymentState != newOrderState.paymentState) {
            getShowPaymentInfoAction(newOrderState.paymentState)
        } else {
            null
        }
    }

    private fun shouldShowPaymentInfoCurried(state: OrderState?, newOrderState: OrderState): ShowPaymentInfo? {
        return compareAndShowPaymentInfo(state, newOrderState)
    }

    internal fun shouldShowPayButtonInfo(state: OrderState?, newOrderState: OrderState): ShowPayButtonInfo? {
        return if (state?.orderButtonState != newOrderState.orderButtonState) {
            ShowPayButtonInfo(newOrderState.orderButtonState)
        } else {
            null
        }
    }

    internal fun shouldShowPromocodeButtonInfo(state: OrderState?, newOrderState: OrderState): ShowPromocodeButtonInfo? {
        return if (state?.promocodeButtonState != newOrderState.promocodeButtonState) {
            ShowPromocodeButtonInfo(newOrderState.promocodeButtonState)
        } else {
            null
        }
    }

    fun compareAndShowTipsInfo(
        state: OrderState?,
        newOrderState: OrderState,
        getShowTipsInfoAction: (TipsState) -> ShowTipsInfo = ::getShowTipsInfoActionCurried,
    ): ShowTipsInfo? {
        // Same diff pattern for the tips state; the injected builder runs only on a change.
        return if (state?.tipsState != newOrderState.tipsState) {
            getShowTipsInfoAction(newOrderState.tipsState)
        } else {
            null
        }
    }

    private fun shouldShowTipsInfoCurried(
        state: OrderState?,
        newOrderState: OrderState,
    ): ShowTipsInfo? = compareAndShowTipsInfo(state, newOrderState)

    private fun shouldShowOverallInfoCurried(state: OrderState?, newOrderState: OrderState): ShowOverallInfo? = getOverallUpdate(state, newOrderState)

    /**
     * Runs the nine diff checks in a fixed order, and listOfNotNull drops the unchanged ones. With
     * a null previous state this yields the blocks for a full first render, and each later call
     * yields only the changed ones. Each check can be replaced separately.
     */
    fun buildOrderUpdateBlocks(
        state: OrderState?,
        newOrderState: OrderState,
        shouldShowCommonInfo: (OrderState?, OrderState) -> ShowCommonInfo? =
            ::shouldShowCommonInfo,
        shouldShowOrganizationInfo: (OrderState?, OrderState) -> ShowOrganizationInfo? =
            ::shouldShowOrganizationInfo,
        shouldShowOrderInfo: (OrderState?, OrderState) -> ShowOrderInfo? =
            ::shouldShowOrderInfo,
        shouldShowOverallInfo: (OrderState?, OrderState) -> ShowOverallInfo? =
            ::shouldShowOverallInfoCurried,
        shouldShowPromocodeButtonInfo: (OrderState?, OrderState) -> ShowPromocodeButtonInfo? =
            ::shouldShowPromocodeButtonInfo,
        shouldShowTipsInfo: (OrderState?, OrderState) -> ShowTipsInfo? =
            ::shouldShowTipsInfoCurried,
        shouldShowPaymentInfo: (OrderState?, OrderState) -> ShowPaymentInfo? =
            ::shouldShowPaymentInfoCurried,
        shouldShowPayButtonInfo: (OrderState?, OrderState) -> ShowPayButtonInfo? =
            ::shouldShowPayButtonInfo,
        shouldShowOrderOptionalButtonInfo: (OrderState?, OrderState) -> ShowOrderOptionalButtonInfo? =
            ::shouldShowOrderOptionalButtonInfo,
    ): List<CheckAction> = listOfNotNull(
        shouldShowCommonInfo(state, newOrderState),
        shouldShowOrganizationInfo(state, newOrderState),
        shouldShowOrderInfo(state, newOrderState),
        shouldShowOverallInfo(state, newOrderState),
        shouldShowPromocodeButtonInfo(state, newOrderState),
        shouldShowTipsInfo(state, newOrderState),
        shouldShowPaymentInfo(state, newOrderState),
        shouldShowPayButtonInfo(state, newOrderState),
        shouldShowOrderOptionalButtonInfo(state, newOrderState),
    )

    /**
     * Public adapter used as the default diff step by compareAndUpdatePaymentMethod,
     * compareAndUpdateSelectedBonus and compareAndUpdateTipsPosition.
     */
    fun compareAndUpdateOrderStateCurried(state: OrderState?, newOrderState: OrderState): List<CheckAction> =
        buildOrderUpdateBlocks(state, newOrderState)

    /**
     * An invalid custom tip yields only its alert. Otherwise the Hidden state is emitted first,
     * followed by the Google Pay or cash screen event.
     */
    fun getPaymentInfoBlocks(checkContext: CheckContext): List<PaymentScreenEvent> {
        return when (val event = validateCustomTips(checkContext)) {
            is TipsAlertEvent.ShowTipsAlert -> event.toUiState().asSingletonList()
            TipsAlertEvent.Hidden -> listOf(
                event.toUiState(),
                getGooglePayInfo(checkContext),
            )
        }
    }

    /**
     * A completed order skips tips validation and uses only the button-driven event; an open order
     * goes through getPaymentInfoBlocks.
     */
    fun getPaymentTypeBlocks(checkContext: CheckContext): List<PaymentScreenEvent> {
        val isOrderPayed = checkContext.paymentData.order.isCompleted()

        return if (isOrderPayed) {
            buildOrderButtonInfo(checkContext).asSingletonList()
        } else {
            getPaymentInfoBlocks(checkContext)
        }
    }

    /**
     * The diff compares the whole commonState, but only the completion flag and payment state are
     * passed on.
     */
    internal fun shouldShowCommonInfo(state: OrderState?, newOrderState: OrderState): ShowCommonInfo? = if (state?.commonState != newOrderState.commonState) {
        ShowCommonInfo(newOrderState.commonState.isOrderCompleted, newOrderState.commonState.orderPaymentState)
    } else {
        null
    }

    fun getPaymentMethodEvent(
        paymentMethod: PaymentMethod,
        name: String,
        id: String,
        orderId: String,
        getCheckCardDisabledEvent: (
            organizationName: String,
            organizationId: String,
            orderId: String,
        ) -> AnalyticEvent = Events::checkCardDisabled,
        getCheckCardEnabledEvent: (
            organizationName: String,
            organizationId: String,
            orderId: String,
        ) -> AnalyticEvent = Events::checkCardEnabled,
        getGPayEnabledEvent: (
            organizationName: String,
            organizationId: String,
            orderId: String,
        ) -> AnalyticEvent = Events::checkGPayEnabled,
    ): AnalyticEvent? {
        // CASH maps to the card-disabled event, BANK_CARD to card-enabled and GOOGLE_PAY to
        // GPay-enabled; NEW_BANK_CARD and NOTHING give no event. The when has no else, so a new
        // PaymentMethod value must be added here.
        return when (paymentMethod) {
            PaymentMethod.CASH -> {
                getCheckCardDisabledEvent(name, id, orderId)
            }

            PaymentMethod.BANK_CARD -> {
                getCheckCardEnabledEvent(name, id, orderId)
            }

            PaymentMethod.GOOGLE_PAY -> {
                getGPayEnabledEvent(name, id, orderId)
            }

            PaymentMethod.NEW_BANK_CARD,
            PaymentMethod.NOTHING,
            -> null
        }
    }

    /**
     * For a completed order only the methods built around the existing card are offered; an open
     * order gets the full list built from the whole context.
     */
    fun getPaymentMethodsData(checkContext: CheckContext): PaymentMethodsData {
        val paymentData = checkContext.paymentData
        val isGooglePayAvailable = checkContext.isGooglePayAvailableOnDevice
        val isOrderCompleted = paymentData.order.isCompleted()
        val paymentTypesData = if (isOrderCompleted) {
            createPaymentMethodsForCard(
                paymentData.paymentCard,
                isGooglePayAvailable,
                resourceManager,
            )
        } else {
            buildPaymentMethods(
                checkContext,
                isGooglePayAvailable,
                resourceManager,
            )
        }
        return paymentTypesData
    }

    fun trackCardAttached(
        checkContext: CheckContext,
        data: PaymentTypeData?,
        orderId: String,
        getCheckCardAttached: (
            organizationName: String,
            organizationId: String,
            paymentAccountNumber: String,
        ) -> AnalyticEvent = Events::checkCardAttached,
    ) {
        // Nothing is logged when data is null; otherwise one event is logged with the
        // organization's name and id and the given orderId.
        data?.let {
            val organization = checkContext.paymentData.organization
            analytics.logEvent2(
                getCheckCardAttached(
                    organization.name,
                    organization.id,
                    orderId,
                ),
            )
        }
    }

    fun getPaymentTypeChangeAction(
        checkContext: CheckContext,
        oldPaymentMethodData: PaymentMethodsData,
        newPaymentTypeData: PaymentTypeData,
    ): PaymentAction {
        // Choosing the type that is already selected just dismisses the picker. Any other choice
        // goes to resolveNewCardAttachment, which gets a callback for logging card attachment.
        return if (newPaymentTypeData.selected) {
            PaymentAction.DismissPaymentAction
        } else {
            resolveNewCardAttachment(
                checkContext,
                oldPaymentMethodData,
                newPaymentTypeData,
            ) { data, orderId ->
                trackCardAttached(
                    checkContext,
                    data,
                    orderId,
                )
            }
        }
    }

    fun loadOrderWithPaymentData(
        checkInData: CheckInData,
        loadPaymentData: (CheckInData) -> Single<OrderElements> = orderRepository::getOrderElements,
        processErrorOrderRetrieving: (Throwable) -> OrderState2 = ::processErrorOrderRetrievingCurried,
    ): Single<OrderState2> {
        // zip waits for both the order elements and the Google Pay state; if either fails, the
        // combined Single fails.
        val reactiveStream = Single.zip(
            loadPaymentData(checkInData),
            googlePayUseCase.getGooglePayState(),
            BiFunction { orderElements: OrderElements, isGooglePayAvailableOnDevice: Boolean ->
                orderElements to isGooglePayAvailableOnDevice
            },
        )

        // Success becomes UpdateOrderState. An error goes through the injected mapper, which by
        // default is processErrorOrderRetrieving. Threading is set last by schedulersIoToMain.
        return reactiveStream
            .mapSingleWithError(
                { (orderElements, isGooglePayAvailableOnDevice) ->
                    OrderState2.UpdateOrderState(orderElements, isGooglePayAvailableOnDevice)
                },
                { processErrorOrderRetrieving.invoke(it) },
            )
            .schedulersIoToMain()
    }

    fun prepareForPaymentInit(): Single<Boolean> {
        // A failed currency load becomes an empty list, so only a Google Pay failure can fail this
        // Single. The map assigns the field as a side effect and emits Unit, which the zip
        // function ignores; the result is just Google Pay availability.
        val reactiveStream = Single.zip(
            currencyRepository.getCurrenciesList()
                .onErrorReturn { emptyList() }
                .map { currencies = it },
            googlePayUseCase.getGooglePayState(),
            BiFunction { _: Unit, isGooglePayAvailableOnDevice: Boolean -> isGooglePayAvailableOnDevice },
        )

        return reactiveStream.schedulersIoToMain()
    }

    fun markSplitHintShown() {
        orderHintsRepository.setSplitHintWasShown()
    }

    /**
     * Non-regular, paid or closed orders close at once without a server call. An organization that
     * blocks check-in after the precheque gets an exit confirmation, again without a call. Only
     * the remaining orders are unbound, and they close after the Completable finishes; an unbind
     * error reaches the subscriber.
     */
    fun unbindUser2(paymentData: PaymentData): Single<out CheckExitAction> {
        return if (isNonRegularOrder(paymentData.orderStatus, paymentData.orderType)) {
            Single.just(CheckExitAction.Close)
        } else if (paymentData.organization.isCheckInAfterPrechequeBlocked()) {
            Single.just(CheckExitAction.ConfirmExit)
        } else {
            unbindUser(paymentData)
                .toSingle { CheckExitAction.Close }
        }
    }

    fun unbindUser(paymentData: PaymentData): Completable = orderRepository.unbindUser(paymentData.orderId)

    fun trackPaymentMethodEvent(checkContext: CheckContext, paymentMethod: PaymentMethod) {
        val organization = checkContext.paymentData.organization
        // NEW_BANK_CARD and NOTHING produce no event, so nothing is logged for them.
        getPaymentMethodEvent(
            paymentMethod,
            organization.name,
            organization.id,
            checkContext.paymentData.orderId,
        )?.let {
            val event = it
            analytics.logEvent2(event)
        }
    }

    fun compareAndUpdatePaymentMethod(
        paymentMethod: PaymentMethod,
        checkContext: CheckContext,
        compareAndUpdateOrderState: (
            oldState: OrderState,
            newState: OrderState,
        ) -> List<CheckAction> = ::compareAndUpdateOrderStateCurried,
    ): Pair<CheckContext, List<CheckAction>> {
        val elements = checkContext.toOrderElements()
        val orderState = checkContext.orderState
        // The payment state is rebuilt for the chosen method. If the builder returns null, the old
        // payment state is kept, yet the context still records the new paymentMethod.
        val newPaymentState = buildPaymentStateForMethod(
            paymentMethod,
            checkContext.paymentData,
            checkContext.isGooglePayAvailableOnDevice,
            resourceManager,
        )

        // The whole order state is recomputed around the payment state, using the loaded currency
        // list for currency lookups.
        val newOrderState = withPaymentState(
            elements,
            orderState,
            newPaymentState ?: checkContext.orderState.paymentState,
            ::getCurrencyByName,
            resourceManager,
        )

        // The diff runs between the context's old state and the new one, before the copy, so the
        // returned actions describe exactly the change stored in the new context.
        val updateBlocks = compareAndUpdateOrderState.invoke(checkContext.orderState, newOrderState)
        return checkContext.copy(
            orderState = newOrderState,
            paymentMethod = paymentMethod,
        ) to updateBlocks
    }

    /**
     * Thin pass-through to runPayment with this class's repository, duration tracker, resources
     * and analytics; the returned events come entirely from there.
     */
    fun observeCheckModel(
        checkContext: CheckContext,
        isOrderStateOfflinePayment: Boolean,
    ): Single<Pair<CheckContext, List<PaymentEvent>>> =
        runPayment(
            checkContext,
            isOrderStateOfflinePayment,
            orderRepository,
            eventDurationTracker,
            resourceManager,
            analytics,
            crashReporter,
        )

    fun compareAndUpdateSelectedBonus(
        selectedBonusType: SelectedBonusType,
        checkContext: CheckContext,
        compareAndUpdateOrderState: (
            oldState: OrderState,
            newState: OrderState,
        ) -> List<CheckAction> = ::compareAndUpdateOrderStateCurried,
    ): Pair<CheckContext, List<CheckAction>> {
        // Recomputes the order state with the new bonus selection from the context's order
        // elements. Only orderState changes in the returned context.
        val newOrderState = withBonusSelected(
            selectedBonusType,
            checkContext.orderState,
            checkContext.toOrderElements(),
            ::getCurrencyByName,
        )
        val changedBlocks = compareAndUpdateOrderState.invoke(checkContext.orderState, newOrderState)
        val newContext = checkContext.copy(orderState = newOrderState)
        return newContext to changedBlocks
    }

    fun compareAndUpdateTipsPosition(
        tipSum: Int,
        tipVariant: Int,
        checkContext: CheckContext,
        compareAndUpdateOrderState: (
            oldState: OrderState,
            newState: OrderState,
        ) -> List<CheckAction> = ::compareAndUpdateOrderStateCurried,
    ): Pair<CheckContext, List<CheckAction>> {
        // Recomputes the order state for the chosen tip sum and variant. The context keeps its
        // payment data and method, and only orderState is replaced.
        val orderState = withTipsSelected(
            checkContext.paymentData,
            checkContext.orderState,
            tipSum,
            tipVariant,
            ::getCurrencyByName,
            resourceManager,
        )
        val changedBlocks = compareAndUpdateOrderState.invoke(checkContext.orderState, orderState)
        val context = checkContext.copy(orderState = orderState)
        return context to changedBlocks
    }

    fun trackCheckOpen(
        checkContext: CheckContext,
        getCheckOpenEvent: (
            String,
            String,
            String,
            Boolean,
            Int?,
            Boolean,
            Boolean,
            Boolean,
            Boolean,
            Boolean,
            OrderStatus?,
            String,
        ) -> AnalyticEvent = Events::checkOpen,
        getInitialTips: (PaymentData) -> Int? = ::getInitialTips,
    ) {
        val paymentData = checkContext.paymentData
        // The event factory takes twelve positional arguments, so their order here must match the
        // signature of Events.checkOpen exactly.
        val event = getCheckOpenEvent(
            paymentData.organization.id,
            paymentData.orderType.toString(),
            paymentData.organization.name,
            paymentData.paymentCard != null,
            getInitialTips(paymentData),
            paymentData.paymentCard != null,
            paymentData.organization.supportsMobilePaymentCard(),
            paymentData.organization.supportsPaymentCardTips(),
            paymentData.organization.supportsEvnovelLoyality(),
            paymentData.organization.supportsSpasiboLoyalty(),
            paymentData.orderStatus,
            checkContext.paymentData.orderId,
        )
        analytics.logEvent2(event)
    }

    fun trackSplitOrderButtonClicked(
        checkContext: CheckContext,
        getSplitOrderButtonClickedEvent: (
            organizationName: String,
            organizationId: String,
            orderId: String,
            buttonPressed: Boolean,
        ) -> AnalyticEvent = Events::checkInSplitTapEvent,
    ) {
        val orderItem = checkContext.paymentData
        val organization = orderItem.organization
        // The last argument is always true, and the order id comes from the order object instead
        // of paymentData.orderId.
        val event = getSplitOrderButtonClickedEvent(
            organization.id,
            organization.name,
            orderItem.order.orderId,
            true,
        )
        analytics.logEvent2(event)
    }

    fun trackBonusesSwitched(
        checkContext: CheckContext,
        selectedBonusType: SelectedBonusType,
        getCheckBonusesEnabledEvent: (String, String, PaymentTypeCode?, String) -> AnalyticEvent =
            Events::checkBonusesEnabled,
        getCheckBonusesDisabledEvent: (String, String, PaymentTypeCode?, String) -> AnalyticEvent =
            Events::checkBonusesEnabled,
    ) {
        val organization = checkContext.paymentData.organization
        // The checked flag picks which factory builds the event; both get the organization name,
        // id, bonus type and order id.
        if (selectedBonusType.isChecked
) {
            val event = getCheckBonusesEnabledEvent(
                organization.name,
                organization.id,
                selectedBonusType.type,
                checkContext.paymentData.orderId,
            )
            analytics.logEvent2(event)
        } else {
            val event = getCheckBonusesDisabledEvent(
                organization.name,
                organization.id,
                selectedBonusType.type,
                checkContext.paymentData.orderId,
            )
            analytics.logEvent2(event)
        }
    }

    fun trackTipsSelected(
        tipsPercentage: Int,
        orderId: String,
        getCheckTipsSelectEvent: (String, String) -> AnalyticEvent = Events::checkTipsSelect,
    ) {
        // The tip percentage is logged as its decimal string, for example 10 becomes "10".
        analytics.logEvent2(getCheckTipsSelectEvent(tipsPercentage.toString(), orderId))
    }

    fun trackManualTipsSelected(
        orderId: String,
        getCheckTipsSelectEvent: (String, String) -> AnalyticEvent = Events::checkTipsSelect,
    ) {
        // Manual tips reuse the tips-select event, with the fixed label "manual" in place of a
        // percentage.
        analytics.logEvent2(getCheckTipsSelectEvent("manual", orderId))
    }

    fun trackClosePreorderBill(orderId: String, orgId: String) {
        analytics.logEvent2(Events.checkClosePreorderBillScreen(orgId, orderId))
    }

    fun trackTryToBindCard(isGooglePayAvailable: Boolean, sourceScreen: String) {
        val event = Events.tryToBindCard(
            isGooglePayAvailable,
            sourceScreen,
        )
        analytics.logEvent2(event)
    }

    fun trackPromoInfoClicked(checkContext: CheckContext, preOverAllLabel: OrderSumLabel) {
        val organization = checkContext.paymentData.organization
        analytics.logEvent2(
            Events.checkPromoInfoClicked(
                organization.name,
                organization.id,
                checkContext.paymentData.orderId,
                preOverAllLabel,
            ),
        )
    }

    fun getCheckCompletionAction(
        checkContext: CheckContext,
    ): CheckLoadState {
        // A completed order reports LoadingState. An open one logs the payment data and reports
        // LoadedState.
        val isOrderCompleted = checkContext.paymentData.order.isCompleted()
        return if (isOrderCompleted) {
            CheckLoadState.LoadingState
        } else {
            Logger.tag("CheckUseCase").log("do nothing if state is ${checkContext.paymentData}")
            CheckLoadState.LoadedState
        }
    }

    /**
     * The header block is always present and comes first; the Spasibo hint block is added only
     * when it applies.
     */
    fun getCheckBlocks(checkContext: CheckContext): List<CloseButtonState> =
        listOfNotNull(getHeaderBlocks(checkContext), getSpasiboHintBlock(checkContext))

    fun getSpasiboHintBlock(
        checkContext: CheckContext,
        shouldShowSpasiboHint: (CheckContext) -> Boolean = ::shouldShowSpasiboHint,
    ): CloseButtonState.HideCloseButton? {
        // Writes to the hint store before returning HideCloseButton, so each non-null result has
        // that side effect; otherwise it returns null and touches nothing.
        return if (shouldShowSpasiboHint.invoke(checkContext)) {
            orderHintsRepository.markSplitHintShown()
            CloseButtonState.HideCloseButton
        } else {
            null
        }
    }

    fun getSplitOrderParams(params: CheckParams, checkContext: CheckContext): SplitOrderParams {
        // The order id and organization come from the params' order elements. The return params
        // carry the current context's elements, so coming back from splitting rebuilds from the
        // latest state.
        val elements = params.orderElements
        val orderId = elements.paymentData.orderId
        val organization = elements.paymentData.organization
        val returnParams = Payment(
            params.isFromCheckIn,
            params.shouldOpenMainAfter,
            params.orderType,
            params.checkInType,
            checkContext.toOrderElements(),
        )
        return SplitOrderParams(
            orderId,
            null,
            params.checkInType,
            true,
            returnParams,
            organization.toCheckInPlaceInfo(),
        )
    }

    fun createInitialCheckContext(
        orderElements: OrderElements,
        isGooglePayAvailable: Boolean,
    ): CheckContext {
        // Currency lookups go through getCurrencyByName, so prepareForPaymentInit should finish
        // first or the organization's default currency is used.
        val orderState = createInitialState(
            orderElements,
            isGooglePayAvailable,
            appConfigManager.isPromocodesAvailable(),
            ::getCurrencyByName,
            resourceManager,
        )

        // The payment method is resolved only from the payment data and Google Pay availability,
        // not from the initial order state built just above.
        return CheckContext(
            orderState,
            orderElements.paymentData,
            orderElements.earnableBonuses,
            resolvePaymentMethod(
                orderElements.paymentData,
                isGooglePayAvailable,
            ),
            isGooglePayAvailable,
            orderElements.loyaltyResult,
        )
    }

    fun observeCheckContextWithRetry(
        getCheckContext: () -> CheckContext,
        shouldShowSplitButton: (CheckContext, OrderExtraInfo) -> Boolean =
            ::shouldShowSplitButton,
        shouldShowSplitHint: (Boolean) -> Boolean = ::shouldShowSplitHintCurried,
    ): Observable<List<CheckButtonState>> {
        // The order id is read once, when the stream is built. repeatWhen resubscribes 3 seconds
        // after each successful completion, so polling goes on for as long as there is a
        // subscriber, and errors go through retryWhenOrError.
        val paymentDataModelObservable =
            orderRepository.getOrderExtraInfo(getCheckContext().paymentData.orderId)
                .toObservable()
                .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
                .retryWhen { it.retryWhenOrError() }

        // Each emission is mapped with the context supplier rather than a snapshot, so the mapper
        // sees the latest context. An error that gets past the retry is mapped to an empty list of
        // button states.
        return paymentDataModelObservable.mapWithError(
            OrderStatusActionsMapper(getCheckContext, shouldShowSplitButton, shouldShowSplitHint),
            { emptyList() },
        )
    }

    companion object
}
