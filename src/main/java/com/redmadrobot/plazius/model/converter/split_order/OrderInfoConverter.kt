/*
 * Maps an order-history detail response to OrderInfo by unwrapping its data envelope and then
 * taking the order and split flag from it.
 */
package com.redmadrobot.plazius.model.converter.split_order

import com.redmadrobot.plazius.model.app.OrderInfo
import com.redmadrobot.evnovel.model.converter.OrderConverter
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.history.detail.NWHistoryOrderInfoData

object OrderInfoConverter {
    fun fromNetwork(source: NWHistoryOrderInfoData): OrderInfo {
        // Each getOrDie label spells the path inside the response; the order itself is converted
        // by OrderConverter.
        val nwOrderInfo = source.data.getOrDie("OrderInfoData.data")

        val order = nwOrderInfo.order.getOrDie("OrderInfoData.data.order")
        val isSplit = nwOrderInfo.isSplit.getOrDie("OrderInfoData.data.isSplit")

        return OrderInfo(
            order = OrderConverter.fromNetwork(order),
            isSplit = isSplit
        )
    }
}
