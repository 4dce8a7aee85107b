/*
 * Two serializable cases without data; as plain classes, each instance equals only itself.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import java.io.Serializable

sealed class OrderOptionalButtonState : Serializable {
    class Skip : OrderOptionalButtonState()
    class Gone: OrderOptionalButtonState()
}
