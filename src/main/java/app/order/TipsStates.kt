/*
 * Builds the tips section for an order. getTipsViewState decides whether tips are Available,
 * Unavailable with a reason string, or Gone. createTipsState fills in the real tips info, the
 * waiter subtitle and the chosen amount only when the state is Available and the payment data
 * carries tips info. Otherwise it returns a placeholder with a zero sum and no wallet payments.
 * The chosen tip is either a predefined variant, given by index, or a custom sum, and it is passed
 * on as a single wallet payment.
 */
package app.order

import ru.platius.mobile.R
import app.resources2.ResourceManager
import com.redmadrobot.plazius.model.app.TipsInfo
import com.redmadrobot.plazius.model.app.TipsVariant
import com.redmadrobot.plazius.model.app.WalletPayment
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.hasCard
import com.redmadrobot.evnovel.model.app_logic.order.hasTips
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.SelectedTipsData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsViewState
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode

fun createTipsState(
    selectedTipsData: SelectedTipsData,
    paymentData: PaymentData,
    hasTipsViaCard: Boolean,
    hasMobilePayments: Boolean,
    resourceManager: ResourceManager
): TipsState {
    val tipsViewState = getTipsViewState(paymentData, hasMobilePayments, hasTipsViaCard)
    // tipsInfo ends up null either when tips are not Available or when the order has no tips info,
    // and both cases take the placeholder branch.
    val tipsInfo = paymentData.tipsInfo?.takeIf { tipsViewState == TipsViewState.Available }

    return if (tipsInfo == null) {
        TipsState(
            tipsViewState = tipsViewState,
            subtitle = null,
            tipsInfo = defaultTipsInfo,
            selectedTipsData = selectedTipsData,
            walletPaymentList = emptyList(),
            tipsSum = 0,
            currency = paymentData.organization.currency,
            manual = null,
            percentage = null
        )
    } else {
        // Falls back to the default waiter label when the order has no waiter.
        val waiterName = paymentData.order.waiter?.let { waiterName ->
            resourceManager.formatString(R.string.waiter_name, waiterName)
        } ?: resourceManager.getString(R.string.waiter_name_default)

        // A Predefined selection indexes into variants, so a position outside the list throws. A
        // Custom selection uses its own sum with no percentage and is flagged manual. Any other
        // subtype throws. For example, position 1 takes the sum and percentage of the second
        // variant.
        val (
            selectedTips,
            percent,
            isCustomTips
        ) = if (selectedTipsData is SelectedTipsData.Predefined) {
            Triple(
                tipsInfo.variants[selectedTipsData.position].tipsSum,
                tipsInfo.variants[selectedTipsData.position].percentageOfOrderSum,
                false
            )
        } else if (selectedTipsData is SelectedTipsData.Custom) {
            Triple(selectedTipsData.sum, null, true)
        } else {
            throw NoWhenBranchMatchedException()
        }

        TipsState(
            tipsViewState = tipsViewState,
            subtitle = waiterName,
            tipsInfo = tipsInfo,
            selectedTipsData = selectedTipsData,
            walletPaymentList = listOf(
                WalletPayment(
                    if (hasMobilePayments)
                        PaymentTypeCode.EVNOVEL_GPAY
                    else
                        PaymentTypeCode.EVNOVEL_CARD,
                    selectedTips
                )
            ),
            tipsSum = selectedTips,
            currency = paymentData.organization.currency,
            manual = isCustomTips,
            percentage = percent
        )
    }
}

/**
 * Checks run in order: organization card support, then card-tips support, then existing tips. If
 * tips already exist, they are Unavailable when they went via card and Available otherwise. Orders
 * without tips then depend on completion and type. For example, a non-completed REGULAR order
 * without tips gets Unavailable with the tips-already-added label.
 */
private fun getTipsViewState(
    paymentData: PaymentData,
    hasMobilePayments: Boolean,
    hasTipsViaCard: Boolean
): TipsViewState {
    return when {
        !paymentData.organization.supportsMobilePaymentCard() ->
            TipsViewState.Unavailable(R.string.tips_unavailable_no_mobile_payments_label)
        !paymentData.organization.supportsPaymentCardTips() ->
            TipsViewState.Unavailable(R.string.tips_unavailable_type_order_label)
        paymentData.hasTips() -> {
            if (hasTipsViaCard) TipsViewState.Unavailable(R.string.tips_unavailable_tips_already_added_label)
            else TipsViewState.Available
        }
        paymentData.organization.supportsPaymentCardTips() -> {
            when {
                // A completed order with no card and no mobile payments cannot take tips, so it
                // gets a reason; any other completed order hides the section.
                paymentData.order.isCompleted() && !paymentData.hasCard() && !hasMobilePayments ->
                    TipsViewState.Unavailable(R.string.tips_unavailable_regular_order_label)
                paymentData.order.isCompleted() -> TipsViewState.Gone
                paymentData.orderType == OrderType.REGULAR -> TipsViewState.Unavailable(R.string.tips_unavailable_tips_already_added_label)
                else -> TipsViewState.Gone
            }
        }
        else -> TipsViewState.Unavailable(R.string.tips_unavailable_type_order_label)
    }
}

/**
 * Placeholder tip settings used whenever tips are unavailable (limits: the largest and smallest variant sums).
 */
private val defaultTipsInfo = TipsInfo(
    variants = listOf(
        TipsVariant(0, 200),
        TipsVariant(0, 500),
        TipsVariant(0, 1000)
    ),
    defaultVariantIndex = 0,
    maxLimit = 1000,
    minLimit = 0
)
