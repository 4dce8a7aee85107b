/*
 * Declares the callbacks a presenter uses on the order screen. They cover loading and content,
 * rendering an OrderUpdatingState, payment and exit confirmations, error dialogs and snacks, an
 * email dialog, the pull-to-refresh toggle, and moving to the split-order or check screen.
 */
package app.checkout3

import app.checkin4.OrderUpdatingState
import app.checkout2.CheckParams
import app.order.params.SplitOrderParams
import com.arellomobile.mvp.MvpView

interface OrderView : MvpView {

    fun showContent()

    fun showLoading()

    fun showOrder(state: OrderUpdatingState)

    fun showErrorDialog(message: String)

    fun showConfirmPaymentDialog()

    fun showExitDialog()

    fun switchToSplitOrder(params: SplitOrderParams)

    fun showCheckScreen(params: CheckParams)

    fun showErrorAndExit(message: String)

    fun showErrorSnack(message: String)

    fun showSplitHint()

    fun toggleSwipeRefresh(enabled: Boolean)

    fun showEmailDialog(email: String, message: String, title: String)

    fun showOrderItemsWaitingState()

    fun close()

}
