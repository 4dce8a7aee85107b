/*
 * Answers which payment methods an order offers by scanning its limits for payment type codes,
 * sometimes also requiring the AVAILABLE state. It pairs the first card or GPay limit with the
 * organization currency, classifies order status, and maps a payment response into PaymentData.
 */
package com.redmadrobot.evnovel.model.app_logic.order

import com.redmadrobot.evnovel.model.app.CardLimit
import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.plazius.model.app.OrderExtraInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentDataResponse
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import ru.evnovel.guestapp.model.payment.PaymentLimitState

fun PaymentData.hasCard(): Boolean = paymentCard != null

fun PaymentData.hasMoneyPayment(): Boolean {
    return limits.any {
        it.paymentTypeCode in listOf(PaymentTypeCode.EVNOVEL_CARD, PaymentTypeCode.CASH, PaymentTypeCode.EVNOVEL_GPAY)
    }
}

/**
 * Unlike hasMoneyPayment, a limit counts only when its state is AVAILABLE, so a blocked card limit
 * alone gives false.
 */
fun PaymentData.hasAvailableMoneyPayment(): Boolean {
    return limits.any {
        it.paymentTypeCode in listOf(PaymentTypeCode.EVNOVEL_CARD, PaymentTypeCode.CASH, PaymentTypeCode.EVNOVEL_GPAY)
                && it.state == PaymentLimitState.AVAILABLE
    }
}

fun PaymentData.hasCashPayment(): Boolean = limits.any { it.paymentTypeCode == PaymentTypeCode.CASH }

fun PaymentData.hasAvailableCashPayment(): Boolean {
    return limits.any {
        it.paymentTypeCode == PaymentTypeCode.CASH && it.state == PaymentLimitState.AVAILABLE
    }
}

/**
 * All three conditions must hold: the screen flag, organization GPay support, and an AVAILABLE
 * GPay limit.
 */
fun PaymentData.hasGPayPayment(isNewPaymentScreensEnabled: Boolean): Boolean {
    return isNewPaymentScreensEnabled
            && organization.supportsMobilePaymentGPay()
            && limits.any {
                it.paymentTypeCode == PaymentTypeCode.EVNOVEL_GPAY && it.state == PaymentLimitState.AVAILABLE
            }
}

fun PaymentData.hasCardPayment(): Boolean {
    return limits.any {
        it.paymentTypeCode == PaymentTypeCode.EVNOVEL_CARD && it.state == PaymentLimitState.AVAILABLE
    }
}

/**
 * Takes the first GPay limit whatever its state, or returns null when there is none.
 */
fun PaymentData.getGPayLimitWithCurrency(): CardLimit? {
    return limits
        .find { it.paymentTypeCode == PaymentTypeCode.EVNOVEL_GPAY }
        ?.let { CardLimit(it.maxLimit, organization.currency) }
}

fun PaymentData.getCardPayLimitWithCurrency(): CardLimit? {
    return limits
        .find { it.paymentTypeCode == PaymentTypeCode.EVNOVEL_CARD }
        ?.let { CardLimit(it.maxLimit, organization.currency) }
}

/**
 * Because && binds tighter than ||, a card limit counts in any state and regardless of
 * isGpayEnabled, while a GPay limit needs both the flag and the AVAILABLE state.
 */
fun PaymentData.hasMobilePayment(isGpayEnabled: Boolean): Boolean {
    return limits.any {
        it.paymentTypeCode == PaymentTypeCode.EVNOVEL_CARD
                || it.paymentTypeCode == PaymentTypeCode.EVNOVEL_GPAY && isGpayEnabled && it.state == PaymentLimitState.AVAILABLE
    }
}

fun PaymentData.hasTips(): Boolean = tipsInfo != null

/**
 * Only PAYMENT and ORDERING count as unfinished; every other status, including any added later,
 * counts as completed.
 */
fun Order.isCompleted(): Boolean =
    when (status) {
        OrderStatus.PAYMENT, OrderStatus.ORDERING -> false
        else -> true
    }

/**
 * Bonus variants are computed here from the limits and the order's sum to pay, so they reflect the
 * response at conversion time.
 */
fun PaymentDataResponse.toPaymentData(
    data: CheckInData,
    extraInfo: OrderExtraInfo,
    organizationInfo: OrganizationInfo,
): PaymentData =
    PaymentData(
        organizationInfo,
        order,
        data,
        limits.calculateBonuses(order.orderSumToPay),
        paymentCard,
        limits,
        tipsInfo,
        isCashPaymentVerification,
        orderType,
        extraInfo
    )
