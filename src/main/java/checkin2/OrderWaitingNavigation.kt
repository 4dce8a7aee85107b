/*
 * Each case wraps the params its target screen needs, so a when over the sealed class covers every
 * destination and hands each screen its own params.
 */
package checkin2

import app.checkout2.CheckParams
import app.order.params.SplitOrderParams
import checkin5.OrderUpdatingParams

/**
 * Where the table check-in leads once the visit has an order: the split order, the order itself
 * (still being taken) or straight to the check (already in payment).
 */
sealed class OrderWaitingNavigation {
    data class SplitOrder(val value: SplitOrderParams) : OrderWaitingNavigation()
    data class OrderScreen(val value: OrderUpdatingParams) : OrderWaitingNavigation()
    data class CheckIn(val value: CheckParams) : OrderWaitingNavigation()
}
