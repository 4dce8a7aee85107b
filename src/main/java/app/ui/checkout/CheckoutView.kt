/*
 * Checkout screen contract extending the loading view: callers move to the check or split-order
 * screens, report errors in three ways (plain, with retry params, dialog) or close it.
 */
package app.ui.checkout

import app.checkout2.CheckParams
import app.loading.LoadingView
import app.order.params.SplitOrderParams
import checkin5.TalvoVioParams

interface CheckoutView : LoadingView {
    fun switchToCheckScreen(params: CheckParams)
	fun switchToSplitOrderScreen(params: SplitOrderParams)

    fun showError(message: String)
    fun showErrorWithRetry(message: String, params: TalvoVioParams)
    fun showErrorDialog(message: String)

    fun close()
}
