/*
 * Data returned when a visit is created: its id, barcode and optional order.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.evnovel.model.app.VisitOrder

data class CreateVisitData(
        val visitId: String,
        val barcode: Int,
        val order: VisitOrder?
)
