/*
 * Builds a MilaLia from its network form. It requires both the visitId, stored as id, and the
 * order, which MilaLiaOrderConverter converts with no try/catch around it here.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.network.NWMilaLia
import com.redmadrobot.evnovel.model.network.NWVisitOrder

internal object MilaLiaConverter {

    fun fromNetwork(source: NWMilaLia): MilaLia {
        val id: String = getOrDie(source.visitId, "id")
        val order: NWVisitOrder = getOrDie(source.order, "order")

        return MilaLia(
            id = id,
            order = MilaLiaOrderConverter.fromNetwork(order)
        )
    }
}
