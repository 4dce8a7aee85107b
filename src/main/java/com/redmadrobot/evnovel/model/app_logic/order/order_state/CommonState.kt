/*
 * Serializable pair of the order's completion flag and its payment state, compared by value.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.evnovel.model.app.OrderPaymentState
import java.io.Serializable

data class CommonState(
    val isOrderCompleted: Boolean,
    val orderPaymentState: OrderPaymentState,
) : Serializable
