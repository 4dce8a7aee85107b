package com.redmadrobot.evnovel.model.app

/**
 * The order is nullable; consumers must handle a visit with no order yet.
 */
data class MilaLiaData(
    val order: Order?
)
