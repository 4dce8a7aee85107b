/*
 * Two destinations, each carrying its screen parameters, so a when over them needs no else branch.
 */
package app.invite

import app.order.params.SplitOrderParams
import checkin5.OrderUpdatingParams as OrderScreen

/**
 * Where paying for one's part of a split bill goes on: the sub-order's screen, or back to the split.
 */
sealed class PaymentNavigation {
    /**
     * OrderScreen is the import alias of OrderUpdatingParams.
     */
    data class ToOrderScreen(val params: OrderScreen) : PaymentNavigation()
    data class ToSplitOrder(val params: SplitOrderParams) : PaymentNavigation()
}
