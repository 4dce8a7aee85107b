/*
 * Builds the shared order state from whether the order is completed, plus the given payment state
 * passed through unchanged.
 */
package app.order

import com.redmadrobot.evnovel.model.app.OrderPaymentState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.CommonState

fun toCommonState(paymentData: PaymentData, orderPaymentState: OrderPaymentState) =
    CommonState(paymentData.order.isCompleted(), orderPaymentState)
