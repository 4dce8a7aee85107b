/*
 * Shows a Skip button only when the main button asks to link a card on an already completed order;
 * in every other case the optional button is hidden.
 */
package app.order

import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState

fun OrderButtonState.toOptionalButtonState(paymentData: PaymentData): OrderOptionalButtonState {
    return when {
        this is OrderButtonState.LinkCard && paymentData.order.isCompleted() -> OrderOptionalButtonState.Skip()
        else -> OrderOptionalButtonState.Gone()
    }
}
