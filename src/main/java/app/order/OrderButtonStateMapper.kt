/*
 * Chooses the main action button of an order screen from the order's completion, its payment
 * methods, the organization's card support and the user's payment and tips choices. The branches
 * are tried top to bottom, so card linking outranks tips on completed orders and cash outranks
 * every pay-now variant. Pay-now states carry three things: the sum to charge, the order currency
 * looked up through getCurrencyByName with the organization currency passed alongside, and whether
 * that sum is non-zero.
 */
package app.order

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.hasCard
import com.redmadrobot.evnovel.model.app_logic.order.hasCardPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasMoneyPayment
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState.Continue
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState.LinkCard
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState.MobilePayment.PayBonuses
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState.MobilePayment.PayCard
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState.MobilePayment.PayGPay
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState.PayCash
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState.Tips
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isGPayChosen

fun PaymentData.toOrderButtonState(
    tipsState: TipsState,
    paymentState: PaymentState,
    orderSumToPayWithBonuses: Int,
    orderSumFull: Int,
    getCurrencyByName: (String?, CurrencyInfo) -> CurrencyInfo,
): OrderButtonState {
    // LinkCard needs no saved card, mobile card payment support and Google Pay not chosen. A
    // completed order also needs card tips support, while an open one also needs a money payment
    // and isPayWithOnlyCard.
    return when {
        (order.isCompleted() && !hasCard() && organization.supportsMobilePaymentCard() && organization.supportsPaymentCardTips() && !paymentState.isGPayChosen()) ||
                (!order.isCompleted() && hasMoneyPayment() && !hasCard() && organization.supportsMobilePaymentCard() && isPayWithOnlyCard && !paymentState.isGPayChosen()) -> LinkCard
        order.isCompleted() -> {
            // Zero tips is checked before the Google Pay choice, so a Google Pay user who picks no
            // tips still gets DontPayTips.
            if (tipsState.zeroTipsSelected())
                Tips.DontPayTips
            else if (paymentState.isGPayChosen())
                Tips.PayTipsGPay
            else
                Tips.PayTipsCard
        }
        paymentState.isCashChosen() -> PayCash
        else -> {
            // Cash is ruled out by the branch above, so tips are always added here: a sum of 500
            // with 50 in tips gives 550.
            val tipsSumToPay = tipsState.sumWithTips(paymentState, orderSumToPayWithBonuses)
            if (!hasMoneyPayment()) {
                // With no money payment, the button uses the full order sum plus tips instead of
                // the bonus-reduced sum, and a result of 0 marks it as nothing to pay.
                tipsState.sumWithTips(paymentState, orderSumFull).run {
                    PayBonuses(
                        this,
                        order.getCurrency { getCurrencyByName(it, organization.currency) },
                        this != 0
                    )
                }
            } else if (hasCardPayment()) {
                PayCard(
                    tipsSumToPay,
                    order.getCurrency { getCurrencyByName(it, organization.currency) },
                    tipsSumToPay != 0
                )
            } else if (paymentState.isGPayChosen()) {
                PayGPay(
                    tipsSumToPay,
                    order.getCurrency { getCurrencyByName(it, organization.currency) },
                    tipsSumToPay != 0
                )
            } else {
                // Reached for a money payment without card payment when Google Pay is not chosen.
                Continue
            }
        }
    }
}

// Tips are added to the sum unless cash is chosen
private fun TipsState.sumWithTips(paymentState: PaymentState, sum: Int): Int =
    sum + if (paymentState.isCashChosen()) 0 else tipsSum
