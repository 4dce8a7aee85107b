/*
 * Check-in data holding a single order identifier, equal when the ids match.
 */
package com.redmadrobot.evnovel.model.app_logic.order

data class VitrinaOrder(val orderId: String) : CheckInData()
