/*
 * One-off effects for the invite view: open payment, or show an error dialog with an optional
 * sub-order id.
 */
package app.invite

import app.checkout2.CheckParams

sealed class ViewEffect {
    data class SwitchToPaymentScreen(val params: CheckParams) : ViewEffect()
    data class ShowErrorDialog(val message: String, val subOrderId: String?) : ViewEffect()
}
