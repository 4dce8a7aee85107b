package app.viewstate

import checkin5.OrderScreen
import app.checkout2.CheckParams
import app.order.params.SubOrderParams
import app.splitorder.SplitOrderUiData
import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.split_order.SplitOrderProcessDialogType

/**
 * Commands the split order presenter sends to its screen: status, dialogs, payment, sharing and
 * closing.
 */
interface SplitOrderView : MvpView {
    fun showLoading()
    fun showOrderStatus(params: SubOrderParams)
    fun showSplitOrderProcessDialog(dialogType: SplitOrderProcessDialogType)
    fun showPaymentDetails(order: OrderScreen)
    fun showStub()
    fun switchToPaymentScreen(params: CheckParams)
    fun showMessage(message: String)
    fun showPromoDialog(viewState: SplitOrderUiData)
    /**
     * Progress here is separate from the full-screen showLoading.
     */
    fun setProgressVisible(visible: Boolean)
    fun navigateToSharing(shareLink: ShareLink)
    fun showStubDialog()
    fun showWebPage(url: String)
    /**
     * Dialog text arrives ready to show, with a prefilled message the user can edit.
     */
    fun showEmailDialog(title: String,
                        description: String,
                        defaultMessage: String)

    fun showErrorDialog(message: String)
    fun close()
}
