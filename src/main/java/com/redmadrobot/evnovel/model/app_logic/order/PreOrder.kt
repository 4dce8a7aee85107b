/*
 * Check-in data holding a single order identifier, compared by value.
 */
package com.redmadrobot.evnovel.model.app_logic.order

data class PreOrder(val orderId: String) : CheckInData()
