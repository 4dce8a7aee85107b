/*
 * Closed set of split-order events: new order and user data, a blocking dialog shown or hidden,
 * and hiding the split order.
 */
package app.invite

import app.order.params.OrderAndUsersData

sealed class SplitOrderAction {

    data class OrderDataUpdate(val orderAndUsersData: OrderAndUsersData) : SplitOrderAction()

    data class ShowBlockProcessDialog(val message: String) : SplitOrderAction()

    object HideBlockProcessDialog : SplitOrderAction()

    object HideSplitOrder : SplitOrderAction()
}
