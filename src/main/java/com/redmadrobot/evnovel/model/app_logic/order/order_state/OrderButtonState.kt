/*
 * Sealed, serializable set of states for the order's main button, so a when over it can be
 * exhaustive. The Tips cases, LinkCard, PayCash and Continue are singleton objects without data.
 * The GPay, card and bonus payment cases carry payment details.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.plazius.model.app.CurrencyInfo
import java.io.Serializable

sealed class OrderButtonState : Serializable {
    sealed class Tips : OrderButtonState() {
        object DontPayTips : Tips()
        object PayTipsGPay : Tips()
        object PayTipsCard : Tips()
    }

    object LinkCard : OrderButtonState()

    /**
     * The shared base holds sum, currency and needConfirmation, so callers can read them without
     * checking which payment case it is.
     */
    sealed class MobilePayment(
        val sum: Int,
        val currency: CurrencyInfo,
        val needConfirmation: Boolean
    ) : OrderButtonState() {
        class PayGPay(sum: Int, currency: CurrencyInfo, needConfirmation: Boolean) :
            MobilePayment(sum, currency, needConfirmation)

        class PayCard(sum: Int, currency: CurrencyInfo, needConfirmation: Boolean) :
            MobilePayment(sum, currency, needConfirmation)

        class PayBonuses(sum: Int, currency: CurrencyInfo, needConfirmation: Boolean) :
            MobilePayment(sum, currency, needConfirmation)
    }

    object PayCash : OrderButtonState()
    object Continue : OrderButtonState()
}
