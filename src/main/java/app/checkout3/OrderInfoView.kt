/*
 * Declares the callbacks a presenter uses to drive the order-info screen: loading state, initial
 * data, error messages and dialogs, and moving on to the split-order or check screen.
 */
package app.checkout3

import app.checkin4.CheckInTalvoVioData
import checkin5.TalvoVioParams
import app.checkout2.CheckParams
import app.order.params.SplitOrderParams
import com.arellomobile.mvp.MvpView

interface OrderInfoView : MvpView {

    fun showLoading()

    fun hideLoading()

    fun initViews(data: CheckInTalvoVioData)

    fun showError(message: String)

    fun showErrorDialog(message: String)

    /**
     * Takes the TalvoVioParams along with the message, so the view has what it needs to repeat the
     * same request.
     */
    fun showTimeoutErrorWithRetry(message: String, params: TalvoVioParams)

    fun switchToSplitOrderScreen(params: SplitOrderParams)

    fun switchToCheckScreen(params: CheckParams)

    fun close()
}
