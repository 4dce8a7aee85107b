/*
 * MVP view contract for the order-splitting screen. It covers loading and data display, waiting on
 * a sub-order, process dialogs, several error forms, sharing an invite link, and the e-mail step
 * for a receipt. It also moves on to ordering or payment, or closes.
 */
package app.viewstate

import checkin5.OrderUpdatingParams as OrderScreen
import app.checkout2.CheckParams
import app.order.params.SubOrderParams
import app.splitorder.SplitOrderUiData
import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.split_order.SplitOrderProcessDialogType

interface SplitOrderView : MvpView {
    fun showLoading()
    fun showSubOrderWaiting(subOrder: SubOrderParams)
    fun showProcessDialog(processType: SplitOrderProcessDialogType)
    /**
     * OrderScreen is the import alias for checkin5.OrderUpdatingParams.
     */
    fun switchToOrderingScreen(orderData: OrderScreen)
    fun showStub()
    fun switchToPaymentScreen(paymentData: CheckParams)
    fun showStubErrorSnack(stubMessage: String)
    fun showData(data: SplitOrderUiData)
    /**
     * Turns the loading indicator of the split payment on or off.
     */
    fun toggleSplitPaymentLoading(enabled: Boolean)
    fun navigateToSharing(shareLink: ShareLink)
    fun showInfoScreen()
    fun showSplitInviteError(errorMessage: String)
    /**
     * Opens the e-mail step for the receipt of the order before paying for one's part.
     */
    fun showEmailDialog(subject: String,
                        title: String,
                        text: String)

    fun showErrorDialog(message: String)
    fun close()
}
