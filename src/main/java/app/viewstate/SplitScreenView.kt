package app.viewstate

import checkin5.OrderScreen
import app.checkout2.CheckParams
import app.order.params.SplitOrderParams
import com.arellomobile.mvp.MvpView

/**
 * Screen that shows payment details and moves on to payment or splitting.
 */
interface SplitScreenView : MvpView {
    fun showPaymentDetails(order: OrderScreen)
    fun switchToPaymentScreen(params: CheckParams)
    fun switchToSplitScreen(params: SplitOrderParams)
    /**
     * Errors carry a separate title and message.
     */
    fun showPaymentError(title: String, message: String)
}
