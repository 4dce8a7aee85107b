/*
 * Commands telling the invite flow where to go: the order-updating screen or payment screen with
 * their parameters, or nowhere.
 */
package app.invite

import app.checkout2.CheckParams
import checkin5.OrderUpdatingParams as OrderScreen

sealed class NavigationCommand {
    data class SwitchToOrderingScreen(
        val params: OrderScreen
    ) : NavigationCommand()

    data class SwitchToPaymentScreen(
        val params: CheckParams
    ) : NavigationCommand()

    object NoOp : NavigationCommand()
}
