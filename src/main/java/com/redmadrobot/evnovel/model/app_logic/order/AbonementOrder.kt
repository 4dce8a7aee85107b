/*
 * A check-in data variant that carries only the order identifier.
 */
package com.redmadrobot.evnovel.model.app_logic.order

data class AbonementOrder(
    val orderId: String
) : CheckInData()
