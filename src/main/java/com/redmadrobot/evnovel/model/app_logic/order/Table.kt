package com.redmadrobot.evnovel.model.app_logic.order

/**
 * A check-in at a table: the order that the table's bill is paid from.
 */
data class Table(val orderId: String) : CheckInData()
