/*
 * Builds and updates the whole order screen state. createInitialState derives every part from the
 * loaded order elements. Each with* function takes the previous OrderState and copies it,
 * replacing only the parts that one user action affects. The parts depend on each other in a fixed
 * order: the payment state decides how tips count (cash, Google Pay), the overall state supplies
 * the bonus-reduced and full sums, both feed the main button, and the main button's kind decides
 * the optional button. Any update that changes an earlier part must rebuild the later ones, or the
 * buttons would show stale sums.
 */
package app.order

import app.resources2.ResourceManager
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.SelectedTipsData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isGPayChosen
import com.redmadrobot.plazius.model.ui_data.check.SelectedBonusType

fun createInitialState(
    elements: OrderElements,
    isPaymentMethodChooserEnabled: Boolean,
    isPromocodeInputEnabled: Boolean,
    getCurrencyByName: (String?, CurrencyInfo) -> CurrencyInfo,
    resourceManager: ResourceManager,
): OrderState {
    val data = elements.paymentData
    // Built first because the tips default and the overall sums both read the chosen payment
    // method.
    val paymentState = buildPaymentState(data, isPaymentMethodChooserEnabled, resourceManager)
    val tipsState = defaultTipsState(
        data,
        paymentState.isCashChosen(),
        paymentState.isGPayChosen(),
        resourceManager
    )
    // No bonus type is passed here, so the overall state starts from that parameter's default.
    val overallState =
        createOverallState(
            elements,
            paymentState,
            getCurrencyByName
        )
    val orderButtonState = data.toOrderButtonState(
        tipsState,
        paymentState,
        overallState.orderSumToPayWithBonuses,
        overallState.orderSumFull,
        getCurrencyByName
    )

    // The optional button is derived from the main button built just above, so the two stay
    // consistent.
    return OrderState(
        toCommonState(data, elements.orderPaymentState),
        data.toOrganizationState(),
        data.toOrderItemsState(),
        overallState,
        createPromocodeButtonState(elements, isPromocodeInputEnabled),
        tipsState,
        paymentState,
        orderButtonState,
        orderButtonState.toOptionalButtonState(data)
    )
}

fun withTipsSelected(
    paymentData: PaymentData,
    oldOrderState: OrderState,
    selectedTipsButtonIndex: Int,
    customTipsSum: Int,
    getCurrencyByName: (String?, CurrencyInfo) -> CurrencyInfo,
    resourceManager: ResourceManager
): OrderState {
    // Indexes 0 to 2 pick predefined tip variants, and any index from 3 up means the custom
    // amount; for example, index 3 with customTipsSum 120 gives Custom(120).
    val newTipsState = createTipsState(
        if (selectedTipsButtonIndex < 3) SelectedTipsData.Predefined(selectedTipsButtonIndex) else SelectedTipsData.Custom(
            customTipsSum
        ),
        paymentData,
        oldOrderState.paymentState.isCashChosen(),
        oldOrderState.paymentState.isGPayChosen(),
        resourceManager
    )

    // A tips choice leaves the payment and overall state unchanged, so their old sums are reused.
    val orderButtonState = paymentData.toOrderButtonState(
        newTipsState,
        oldOrderState.paymentState,
        oldOrderState.overallState.orderSumToPayWithBonuses,
        oldOrderState.overallState.orderSumFull,
        getCurrencyByName
    )
    return oldOrderState.copy(
        tipsState = newTipsState,
        orderButtonState = orderButtonState,
        orderOptionalButtonState = orderButtonState.toOptionalButtonState(paymentData)
    )
}

fun withPaymentState(
    orderElements: OrderElements,
    oldOrderState: OrderState,
    newPaymentState: PaymentState,
    getCurrencyByName: (String?, CurrencyInfo) -> CurrencyInfo,
    resourceManager: ResourceManager
): OrderState {
    val paymentData = orderElements.paymentData
    // The previously selected bonus type is kept while the sums are recomputed for the new payment
    // method.
    val overallState = createOverallState(
        orderElements,
        newPaymentState,
        getCurrencyByName,
        oldOrderState.overallState.selectedBonusType
    )
    // The tips selection is kept but rebuilt with the new cash and Google Pay flags.
    val tipsStateWithNewPaymentState =
        createTipsState(
            oldOrderState.tipsState.selectedTipsData,
            paymentData,
            newPaymentState.isCashChosen(),
            newPaymentState.isGPayChosen(),
            resourceManager
        )
    val orderButtonState = paymentData.toOrderButtonState(
        tipsStateWithNewPaymentState,
        newPaymentState,
        overallState.orderSumToPayWithBonuses,
        overallState.orderSumFull,
        getCurrencyByName
    )

    return oldOrderState.copy(
        overallState = overallState,
        paymentState = newPaymentState,
        tipsState = tipsStateWithNewPaymentState,
        orderButtonState = orderButtonState,
        orderOptionalButtonState = orderButtonState.toOptionalButtonState(paymentData)
    )
}

fun withBonusSelected(
    selectedBonusType: SelectedBonusType,
    oldOrderState: OrderState,
    orderElements: OrderElements,
    getCurrencyByName: (String?, CurrencyInfo) -> CurrencyInfo
): OrderState {
    // Only the overall sums and the buttons change; tips and payment state carry over from the old
    // state.
    val newOverallState = createOverallState(
        elements = orderElements,
        paymentState = oldOrderState.paymentState,
        getCurrencyByName = getCurrencyByName,
        selectedBonusType = selectedBonusType,
    )
    val paymentData = orderElements.paymentData
    val updatedOrderButtonState = paymentData.toOrderButtonState(
        tipsState = oldOrderState.tipsState,
        paymentState = oldOrderState.paymentState,
        orderSumToPayWithBonuses = newOverallState.orderSumToPayWithBonuses,
        orderSumFull = newOverallState.orderSumFull,
        getCurrencyByName = getCurrencyByName
    )
    return oldOrderState.copy(
        overallState = newOverallState,
        orderButtonState = updatedOrderButtonState,
        orderOptionalButtonState = updatedOrderButtonState.toOptionalButtonState(paymentData)
    )
}

private fun defaultTipsState(
    data: PaymentData,
    cashChosen: Boolean,
    gPayChosen: Boolean,
    resourceManager: ResourceManager
): TipsState {
    // Missing tips info falls back to the first variant, index 0, while -1 means the custom amount
    // starting at 0.
    val defaultTipsIndex = data.tipsInfo?.defaultVariantIndex ?: 0
    return createTipsState(
        if (defaultTipsIndex == -1) SelectedTipsData.Custom(0) else SelectedTipsData.Predefined(
            defaultTipsIndex
        ),
        data,
        cashChosen,
        gPayChosen,
        resourceManager
    )
}
