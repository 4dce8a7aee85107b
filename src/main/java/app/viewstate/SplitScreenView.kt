package app.viewstate

import checkin5.OrderUpdatingParams as OrderScreen
import app.checkout2.CheckParams
import app.order.params.SplitOrderParams
import com.arellomobile.mvp.MvpView

/**
 * Waiting for one's part of a split bill: moves on to the sub-order, its payment or back to the
 * split. Commands are described in [SplitScreenViewState].
 */
interface SplitScreenView : MvpView {
    fun switchToOrderingScreen(order: OrderScreen)
    fun switchToPaymentScreen(payment: CheckParams)
    fun switchToSplitScreen(split: SplitOrderParams)
    /**
     * The error text and the sub-order it is about (null when none was received yet).
     */
    fun showDetailedError(title: String, message: String?)
}
