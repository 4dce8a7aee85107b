/*
 * One-off commands sent from the payment screen's logic, declared as ScreenState subtypes. They
 * cover moving to the result, card linking, link hint or code validation screens, showing a tips
 * alert, dismissing or closing, and starting Google Pay.
 */
package app.checkout

import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.plazius.model.app.TipsLimits

sealed class PaymentScreenEvent : ScreenState() {

    data class SwitchToPaymentResultScreen(
        val data: PaymentResultData
    ) : PaymentScreenEvent()

    data class SwitchToLinkCardScreen(val isMobilePaymentOnly: Boolean) : PaymentScreenEvent()

    data class SwitchToLinkCardHintScreen(
        val isMobilePaymentOnly: Boolean,
        val organizationId: String,
        val organizationName: String
    ) : PaymentScreenEvent()

    data class SwitchToValidateCodeScreen(
        val isCardAttached: Boolean,
        val showLinkCardHint: Boolean,
        val orderId: String
    ) : PaymentScreenEvent()

    /**
     * Carries the tips limits that the alert works with.
     */
    data class ShowTipsAlert(
        val tipsLimits: TipsLimits
    ) : PaymentScreenEvent()

    object Dismiss : PaymentScreenEvent()

    object Close: PaymentScreenEvent()

    data class StartGooglePayment(val googlePayData: GooglePayData) : PaymentScreenEvent()
}
