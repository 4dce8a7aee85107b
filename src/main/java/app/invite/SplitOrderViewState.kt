/*
 * A closed set of screen states, one per update: order data, a sub-order payment in progress, a
 * typed dialog, error text, or hidden. Because the set is sealed, a `when` over it is exhaustive
 * without an else branch.
 */
package app.invite

import app.order.params.SubOrderParams
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderData
import com.redmadrobot.plazius.model.app.split_order.SplitOrderProcessDialogType

/**
 * What the split bill's screen shows after each update of the split order.
 */
sealed class SplitOrderViewState {
    /** The split order's participants, items and the user's choice. */
    data class Data(val data: SplitOrderData) : SplitOrderViewState()

    /** The user's part is being paid: wait for its sub-order. */
    data class SubOrder(val params: SubOrderParams) : SplitOrderViewState()

    data class Dialog(val dialogType: SplitOrderProcessDialogType) : SplitOrderViewState()

    data class ErrorMessage(val message: String) : SplitOrderViewState()

    /** The split order can't be shown. */
    object Hidden : SplitOrderViewState()
}
