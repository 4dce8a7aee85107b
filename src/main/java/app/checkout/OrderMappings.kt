/*
 * Builds OrderElements from a check context's payment data, bonuses, loyalty result and common
 * payment state, and maps tips-alert events to payment screen events, where a hidden alert becomes
 * Dismiss.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.OrderElements

fun CheckContext.toOrderElements(): OrderElements =
    OrderElements(
        paymentData,
        earnableBonuses,
        loyaltyResult,
        orderState.commonState.orderPaymentState
    )

fun TipsAlertEvent.toUiState(): PaymentScreenEvent =
    when (this) {
        is TipsAlertEvent.ShowTipsAlert -> PaymentScreenEvent.ShowTipsAlert(tipsLimits)
        TipsAlertEvent.Hidden -> PaymentScreenEvent.Dismiss
    }
