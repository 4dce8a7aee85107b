/*
 * Builds the app VisitOrder from its network form.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.VisitOrder
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.model.network.NWVisitOrder

internal object MilaLiaOrderConverter {

    fun fromNetwork(source: NWVisitOrder): VisitOrder {
        // Id, organizationId and status are required. The status is already an OrderStatus and is
        // used with no further mapping.
        val id: String = getOrDie(source.id, "id")
        val organizationId: String = getOrDie(source.organizationId, "organizationId")
        val status: OrderStatus = getOrDie(source.status, "status")
        // Missing split flags mean false, so an order without them counts as neither split nor a
        // sub-order.
        val isSplit: Boolean = source.isSplit ?: false
        val isSubOrder: Boolean = source.isSubOrder ?: false

        return VisitOrder(
            id = id,
            organizationId = organizationId,
            status = status,
            isSplit = isSplit,
            isSubOrder = isSubOrder
        )
    }
}
