/*
 * Works out the payment block for an order: whether a payment is still pending, and which payment
 * control to show (saved card, Google Pay, cash, add card or card not supported).
 * buildPaymentState shows the default control derived from the order data.
 * buildPaymentStateForMethod first tries the control for a payment method the user chose, and
 * falls back to that same default when the method yields nothing. Both paths split on orderType:
 * REGULAR orders use one set of rules, while ABONEMENT, PREORDER and VITRINA share another. The
 * label helpers read their text through ResourceManager on every call.
 */
package app.order

import ru.platius.mobile.R
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.hasAvailableCashPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasCardPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasGPayPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasMobilePayment
import com.redmadrobot.evnovel.model.app_logic.order.hasMoneyPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasTips
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlState
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlType

/**
 * Sends REGULAR orders and the three other order types to separate builders. Because the when is
 * used as a value, it must cover every OrderType, so adding a new type stops compilation until it
 * is routed here and in buildControlState.
 */
fun buildPaymentStateForMethod(
    paymentMethod: PaymentMethod,
    paymentData: PaymentData,
    preferGPayForCard: Boolean,
    resourceManager: ResourceManager
): PaymentState = when (paymentData.orderType) {
    OrderType.REGULAR -> regularPaymentState(paymentMethod, paymentData, preferGPayForCard, resourceManager)
    OrderType.ABONEMENT,
    OrderType.PREORDER,
    OrderType.VITRINA -> nonRegularPaymentState(paymentMethod, paymentData, preferGPayForCard, resourceManager)
}

/**
 * && binds tighter than ||, so the check reads: has a money payment, sum to pay is not 0, and
 * either the order is not completed or it has tips paid through a mobile payment. For example, a
 * completed order with sum 150, tips and a mobile payment is pending, while the same order without
 * tips is not; orderSumToPay 0 is never pending.
 */
private fun isPaymentPending(paymentData: PaymentData, preferGPayForCard: Boolean) =
    paymentData.hasMoneyPayment() &&
            paymentData.order.orderSumToPay != 0 &&
            (!paymentData.order.isCompleted() ||
                    paymentData.hasTips() &&
                    paymentData.hasMobilePayment(preferGPayForCard))

/**
 * Maps the chosen method to a control for non-regular orders; a null result means "keep the
 * default". Unlike the regular builder, BANK_CARD without a saved card and CASH on a card-only
 * order both show ADD_NEW_CARD instead of falling back.
 */
private fun nonRegularPaymentState(
    paymentState: PaymentMethod,
    paymentData: PaymentData,
    preferGPayForCard: Boolean,
    resourceManager: ResourceManager
): PaymentState {
    // Computed before the when so that it can be used as the fallback for NOTHING and
    // NEW_BANK_CARD, which map to null.
    val paymentControlState = buildControlState(paymentData, preferGPayForCard, resourceManager)
    val controlState = when (paymentState) {
        PaymentMethod.NOTHING -> {
            // Ничего не актулиазируем
            null
        }
        PaymentMethod.NEW_BANK_CARD -> {
            null
        }
        PaymentMethod.BANK_CARD -> {
            val paymentCard = paymentData.paymentCard
            if (paymentCard != null) {
                PaymentControlState(
                    PaymentControlType.CARD,
                    paymentCard.description,
                    paymentCard.cardType
                )
            } else {
                // With no saved card there is nothing to describe, so the user is asked to add
                // one.
                PaymentControlState(PaymentControlType.ADD_NEW_CARD, addCardLabel(resourceManager))
            }
        }
        PaymentMethod.GOOGLE_PAY -> {
            PaymentControlState(
                PaymentControlType.GOOGLE_PAY,
                googlePayLabel(resourceManager)
            )
        }
        PaymentMethod.CASH -> {
            if (paymentData.isPayWithOnlyCard) {
                // Нельзя перейти на наличные, когда оплата обязательно картой
                PaymentControlState(PaymentControlType.ADD_NEW_CARD, addCardLabel(resourceManager))
            } else {
                PaymentControlState(PaymentControlType.CASH, cashLabel(resourceManager))
            }
        }
    }
    // The pending flag does not depend on the chosen method, only on the order data.
    return PaymentState(
        isPaymentPending(paymentData, preferGPayForCard),
        controlState ?: paymentControlState
    )
}

/**
 * Same mapping as the non-regular builder, except that BANK_CARD without a saved card gives null
 * and so shows the default control, and CASH is shown even when isPayWithOnlyCard is set.
 */
private fun regularPaymentState(
    paymentState: PaymentMethod,
    paymentData: PaymentData,
    preferGPayForCard: Boolean,
    resourceManager: ResourceManager
): PaymentState {
    val paymentControlState = buildControlState(paymentData, preferGPayForCard, resourceManager)
    val controlState = when (paymentState) {
        PaymentMethod.NOTHING -> {
            // Ничего не актулиазируем
            null
        }
        PaymentMethod.NEW_BANK_CARD -> {
            null
        }
        PaymentMethod.BANK_CARD -> {
            paymentData.paymentCard?.let {
                PaymentControlState(
                    PaymentControlType.CARD,
                    it.description,
                    it.cardType
                )
            }
        }
        PaymentMethod.GOOGLE_PAY -> {
            PaymentControlState(
                PaymentControlType.GOOGLE_PAY,
                googlePayLabel(resourceManager)
            )
        }
        PaymentMethod.CASH -> {
            PaymentControlState(PaymentControlType.CASH, cashLabel(resourceManager))
        }
    }

    return PaymentState(
        isPaymentPending(paymentData, preferGPayForCard),
        controlState ?: paymentControlState
    )
}

/**
 * Picks the default control for regular orders in priority order: saved card (card payment and a
 * card present), then Google Pay, then cash, else CARD_NOT_SUPPORTED. For example, card payment
 * allowed but no saved card, no Google Pay and cash available gives CASH.
 */
private fun regularControlState(
    paymentData: PaymentData,
    preferGPayForCard: Boolean,
    resourceManager: ResourceManager
): PaymentControlState {
    val hasCardPayment = paymentData.hasCardPayment()
    val hasGPayPayment = paymentData.hasGPayPayment(preferGPayForCard)
    val hasMoneyPayment = paymentData.hasAvailableCashPayment()
    val card = paymentData.paymentCard
    return when {
        hasCardPayment && card != null -> {
            PaymentControlState(
                PaymentControlType.CARD,
                name = card.description,
                cardPaymentSystem = card.cardType
            )
        }
        hasGPayPayment -> {
            PaymentControlState(
                PaymentControlType.GOOGLE_PAY,
                googlePayLabel(resourceManager)
            )
        }
        hasMoneyPayment -> {
            PaymentControlState(PaymentControlType.CASH, cashLabel(resourceManager))
        }
        else -> {
            PaymentControlState(
                PaymentControlType.CARD_NOT_SUPPORTED,
                cardNotSupportedLabel(resourceManager)
            )
        }
    }
}

/**
 * Same priority as regularControlState for card and Google Pay. After that, a missing cash option
 * leads to an ADD_NEW_CARD prompt instead of CARD_NOT_SUPPORTED. For example, no card payment, no
 * Google Pay and no cash gives ADD_NEW_CARD.
 */
private fun nonRegularControlState(
    paymentData: PaymentData,
    preferGPayForCard: Boolean,
    resourceManager: ResourceManager
): PaymentControlState {
    val hasCardPayment = paymentData.hasCardPayment()
    val hasGPayPayment = paymentData.hasGPayPayment(preferGPayForCard)
    val hasMoneyPayment = paymentData.hasAvailableCashPayment()
    val card = paymentData.paymentCard
    return when {
        hasCardPayment && card != null -> {
            PaymentControlState(
                PaymentControlType.CARD,
                name = card.description,
                cardPaymentSystem = card.cardType
            )
        }
        hasGPayPayment -> {
            PaymentControlState(
                PaymentControlType.GOOGLE_PAY,
                googlePayLabel(resourceManager)
            )
        }
        !hasMoneyPayment -> {
            PaymentControlState(PaymentControlType.ADD_NEW_CARD, addCardLabel(resourceManager))
        }
        hasMoneyPayment -> {
            PaymentControlState(PaymentControlType.CASH, cashLabel(resourceManager))
        }
        else -> {
            PaymentControlState(
                PaymentControlType.CARD_NOT_SUPPORTED,
                cardNotSupportedLabel(resourceManager)
            )
        }
    }
}

/**
 * Chooses the default-control rules by order type, using the same grouping as
 * buildPaymentStateForMethod.
 */
private fun buildControlState(
    paymentData: PaymentData,
    preferGPayForCard: Boolean,
    resourceManager: ResourceManager
): PaymentControlState {

    return when (paymentData.orderType) {
        OrderType.REGULAR -> regularControlState(paymentData, preferGPayForCard, resourceManager)
        OrderType.ABONEMENT,
        OrderType.PREORDER,
        OrderType.VITRINA -> nonRegularControlState(
            paymentData,
            preferGPayForCard,
            resourceManager
        )
    }
}

/**
 * Each helper resolves one string on each call, so the text follows whatever ResourceManager
 * returns at that moment.
 */
fun cashLabel(resourceManager: ResourceManager) = resourceManager.getString(R.string.cash_label)
fun googlePayLabel(resourceManager: ResourceManager) = resourceManager.getString(R.string.credit_card_gpay_label)
fun cardNotSupportedLabel(resourceManager: ResourceManager) = resourceManager.getString(R.string.card_auth_do_not_support_label)
fun addCardLabel(resourceManager: ResourceManager) = resourceManager.getString(R.string.order_payment_card_add)

/**
 * Gives the same result as buildPaymentStateForMethod with PaymentMethod.NOTHING, because both
 * builders map NOTHING to null and so use this default control.
 */
fun buildPaymentState(
    paymentData: PaymentData,
    preferGPayForCard: Boolean,
    resourceManager: ResourceManager
): PaymentState {
    val isPaymentPending = isPaymentPending(paymentData, preferGPayForCard)
    val paymentControlState = buildControlState(paymentData, preferGPayForCard, resourceManager)

    return PaymentState(isPaymentPending, paymentControlState)
}
