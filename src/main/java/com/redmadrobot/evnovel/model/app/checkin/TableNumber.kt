/*
 * Pairs a table number string with the source it came from.
 */
package com.redmadrobot.evnovel.model.app.checkin

import java.io.Serializable

data class TableNumber(val tableNumber: String, val tableNumberSource: TableNumberSource): Serializable
