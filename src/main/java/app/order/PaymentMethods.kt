/*
 * Chooses an order's initial payment method and builds the list of payment methods the user can
 * pick from. The list also turns a pick into a PaymentAction. buildPaymentTypes assembles entries
 * for saved card, Google Pay, new card and cash from the organization's support, the saved card,
 * Google Pay availability and the card-only rule. buildPaymentMethods then marks as selected the
 * entry that matches the CheckContext's current method. createPaymentMethodsForCard builds a
 * simpler list from a saved card and a Google Pay flag alone.
 */
package app.order

import ru.platius.mobile.R
import app.checkout.CheckContext
import app.checkout.PaymentAction
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.hasCardPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasGPayPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasMoneyPayment
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData

/**
 * Rules are checked top to bottom. For example, an order with a money payment, no saved card, no
 * Google Pay and card-only off resolves to CASH, and with card-only on it resolves to
 * NEW_BANK_CARD.
 */
fun resolvePaymentMethod(paymentData: PaymentData, preferGPayForCard: Boolean): PaymentMethod = when {
    !paymentData.hasMoneyPayment() -> PaymentMethod.NOTHING
    paymentData.hasCardPayment() && paymentData.paymentCard != null -> PaymentMethod.BANK_CARD
    paymentData.hasGPayPayment(preferGPayForCard) -> PaymentMethod.GOOGLE_PAY
    paymentData.isPayWithOnlyCard -> PaymentMethod.NEW_BANK_CARD
    else -> PaymentMethod.CASH
}

/**
 * Google Pay is forced off, so without a card the list holds only the add-card entry.
 */
fun createDefaultPaymentMethods(cardData: PaymentCard?, resourceManager: ResourceManager) =
    createPaymentMethodsForCard(cardData, false, resourceManager)

fun buildPaymentMethods(
    checkContext: CheckContext,
    hasGooglePayMethod: Boolean,
    resourceManager: ResourceManager
): PaymentMethodsData {
    val types = buildPaymentTypes(checkContext.paymentData, hasGooglePayMethod, resourceManager)

    // The selected flags set while building are replaced here: an entry is selected only when its
    // method equals the context's method, so NOTHING leaves no entry selected.
    val list = types.map { it.copy(selected = it.paymentMethod == checkContext.paymentMethod) }
    return PaymentMethodsData(list)
}

/**
 * Choosing an existing method just updates it. Choosing NEW_BANK_CARD looks for the previous
 * BANK_CARD entry and always calls the logging callback first, even with null, and only then
 * decides between ChangePaymentCard and ClosePaymentAction.
 */
fun resolveNewCardAttachment(
    checkContext: CheckContext,
    oldPaymentMethodData: PaymentMethodsData,
    newPaymentTypeData: PaymentTypeData,
    logCheckCardAttachedEventIfNeeded: (oldBankCardMethod: PaymentTypeData?, orderId: String) -> Unit
): PaymentAction = when (newPaymentTypeData.paymentMethod) {
    PaymentMethod.BANK_CARD,
    PaymentMethod.GOOGLE_PAY,
    PaymentMethod.NOTHING,
    PaymentMethod.CASH -> PaymentAction.UpdatePaymentMethod(newPaymentTypeData.paymentMethod)
    PaymentMethod.NEW_BANK_CARD -> {
        val oldBankCardMethod = oldPaymentMethodData.findBankCardType()
        logCheckCardAttachedEventIfNeeded(oldBankCardMethod, checkContext.paymentData.orderId)

        if (oldBankCardMethod != null) {
            PaymentAction.ChangePaymentCard(oldBankCardMethod, newPaymentTypeData)
        } else {
            PaymentAction.ClosePaymentAction
        }
    }
}

/**
 * The new-card entry is always last, and its title depends on whether a card is saved. A saved
 * card takes precedence over Google Pay at index 0, marked selected. For example, no card and
 * Google Pay available gives GOOGLE_PAY (selected), then NEW_BANK_CARD.
 */
fun createPaymentMethodsForCard(cardData: PaymentCard?, hasGooglePayMethod: Boolean, resourceManager: ResourceManager): PaymentMethodsData {
    val newCardType = PaymentTypeData(
        PaymentMethod.NEW_BANK_CARD,
        resourceManager.getString(if (cardData == null) R.string.add_credit_card_label else R.string.other_credit_card_label)
    )
    val listWithoutSelect = mutableListOf<PaymentTypeData>(newCardType)
    if (cardData != null) {
        listWithoutSelect.add(
            0,
            PaymentTypeData(PaymentMethod.BANK_CARD, cardData.description, selected = true)
        )
    } else if (hasGooglePayMethod) {
        listWithoutSelect.add(
            0,
            PaymentTypeData(
                PaymentMethod.GOOGLE_PAY,
                resourceManager.getString(R.string.credit_card_gpay_label),
                selected = true
            )
        )
    }
    return PaymentMethodsData(listWithoutSelect)
}

/**
 * Needs both card support from the organization and a saved card; otherwise no entry.
 */
private fun createBankCardType(
    organizationInfo: OrganizationInfo,
    paymentCard: PaymentCard?
): PaymentTypeData? =
    if (organizationInfo.supportsMobilePaymentCard() && paymentCard != null) {
        PaymentTypeData(PaymentMethod.BANK_CARD, paymentCard.description, selected = true)
    } else null

/**
 * Entries come in the order saved card, Google Pay, new card, cash, and Google Pay is only offered
 * when there is no saved-card entry. For example, card support, no saved card, Google Pay
 * available and card-only off gives GOOGLE_PAY selected, with NEW_BANK_CARD and CASH unselected.
 */
private fun buildPaymentTypes(
    paymentData: PaymentData,
    hasGooglePayMethod: Boolean,
    resourceManager: ResourceManager
): List<PaymentTypeData> {
    val paymentCard = paymentData.paymentCard
    val organizationInfo = paymentData.organization
    val isPayWithOnlyCard = paymentData.isPayWithOnlyCard

    val bankCardType = createBankCardType(organizationInfo, paymentCard)
    val googlePayType =
        if (bankCardType == null) createGooglePayType(
            organizationInfo,
            hasGooglePayMethod,
            resourceManager
        ) else null
    val newBankCardType = createNewBankCardType(
        organizationInfo, paymentCard,
        isPayWithOnlyCard && bankCardType == null && googlePayType == null,
        resourceManager
    )
    val cashType = createCashType(
        isPayWithOnlyCard,
        !organizationInfo.supportsMobilePaymentCard() || bankCardType == null && googlePayType == null
    )
    // Absent types are dropped, so the list can be empty when the organization lacks card support
    // and the order is card-only.
    return listOfNotNull(bankCardType, googlePayType, newBankCardType, cashType)
}

/**
 * Uses a different string resource from the Google Pay entry in createPaymentMethodsForCard.
 */
private fun createGooglePayType(
    organizationInfo: OrganizationInfo,
    hasGooglePayMethod: Boolean,
    resourceManager: ResourceManager
) =
    if (organizationInfo.supportsMobilePaymentGPay() && hasGooglePayMethod) {
        PaymentTypeData(PaymentMethod.GOOGLE_PAY, resourceManager.getString(R.string.google_pay_method_label), selected = true)
    } else null

private fun newBankCardTitleRes(paymentCard: PaymentCard?): Int =
    if (paymentCard != null) R.string.other_credit_card_label else R.string.add_credit_card_label

/**
 * Cash is left out entirely on card-only orders.
 */
private fun createCashType(isPayWithOnlyCard: Boolean, selected: Boolean) =
    if (!isPayWithOnlyCard) {
        PaymentTypeData(PaymentMethod.CASH, selected = selected)
    } else null

/**
 * The entry appears only if the organization supports card payments; its title switches to the
 * other-card text when a card is already saved.
 */
private fun createNewBankCardType(
    organizationInfo: OrganizationInfo,
    paymentCard: PaymentCard?,
    selected: Boolean,
    resourceManager: ResourceManager
): PaymentTypeData? {
    return if (organizationInfo.supportsMobilePaymentCard()) {
        val bankCardTitleRes = newBankCardTitleRes(paymentCard)
        PaymentTypeData(
            PaymentMethod.NEW_BANK_CARD,
            resourceManager.getString(bankCardTitleRes),
            selected
        )
    } else null
}

/**
 * Returns the first BANK_CARD entry, or null when the list has none.
 */
private fun PaymentMethodsData.findBankCardType(): PaymentTypeData? =
    this.list.firstOrNull { it.paymentMethod == PaymentMethod.BANK_CARD }
