/*
 * Wraps a single Order, which may be null, for MilaLiaResult.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.Order

data class MilaLiaData(
    val order: Order?
)
