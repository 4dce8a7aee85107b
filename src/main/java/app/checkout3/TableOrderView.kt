/*
 * Declares the callbacks a presenter uses on the table-order screen: table and general error
 * dialogs, snacks, the pull-to-refresh toggle, navigation to the order, split-order or check
 * screen, and closing.
 */
package app.checkout3

import checkin5.OrderUpdatingParams as OrderScreen
import app.checkout2.CheckParams
import app.order.params.SplitOrderParams
import com.arellomobile.mvp.MvpView

interface TableOrderView : MvpView {

    fun showErrorTableDialog(message: String)

    fun showErrorDialog(message: String)

    /**
     * OrderScreen is the import alias of OrderUpdatingParams from checkin5.
     */
    fun switchToOrderScreen(orderScreen: OrderScreen)

    fun switchToSplitOrderScreen(params: SplitOrderParams)

    fun switchToCheckScreen(params: CheckParams)

    fun close()

    fun showErrorSnack(message: String)

    fun toggleSwipeRefresh(enabled: Boolean)

}
