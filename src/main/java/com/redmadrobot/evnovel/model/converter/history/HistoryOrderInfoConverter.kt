/*
 * Maps a network order-history detail response into app models, starting from the envelope's data
 * field and going down into the order, transactions, delivery part and pre-order part. Required
 * fields go through getOrDie with a dotted label naming their place in the response. Optional
 * parts are read through a safe call and handed to runSafe, so a null part stays null. The order
 * and transaction items reuse OrderConverter and HistoryItemConverter, and each fromNetwork
 * overload is picked by its parameter's network type.
 */
package com.redmadrobot.evnovel.model.converter.history

import com.redmadrobot.evnovel.model.app.hisotry.DeliveryOrderInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfoData
import com.redmadrobot.evnovel.model.app.hisotry.PreOrderInfo
import com.redmadrobot.evnovel.model.converter.HistoryItemConverter
import com.redmadrobot.evnovel.model.converter.OrderConverter
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.converter.runSafe
import com.redmadrobot.evnovel.model.network.history.detail.NWDeliveryOrderInfo
import com.redmadrobot.evnovel.model.network.history.detail.NWHistoryOrderInfo
import com.redmadrobot.evnovel.model.network.history.detail.NWHistoryOrderInfoData
import com.redmadrobot.evnovel.model.network.history.detail.NWPreorderOrderInfo

object HistoryOrderInfoConverter {

    fun fromNetwork(source: NWHistoryOrderInfoData): HistoryOrderInfoData {
        return HistoryOrderInfoData(
            data = fromNetwork(source.data.getOrDie("HistoryOrderInfoData.data")),
        )
    }

    /**
     * Callers reach this only through the envelope overload above. The ::fromNetwork references
     * below pick the delivery or pre-order overload by the type of the value being converted.
     */
    private fun fromNetwork(info: NWHistoryOrderInfo): HistoryOrderInfo {
        return HistoryOrderInfo(
            order = OrderConverter.fromNetwork(info.order.getOrDie("HistoryOrderInfoData.data.order")),
            isSplit = info.isSplit,
            transactions = info.transactions?.runSafe { map(HistoryItemConverter::fromNetwork) },
            deliveryOrderInfo = info.deliveryInfo?.runSafe(::fromNetwork),
            preOrderInfo = info.preOrderInfo?.runSafe(::fromNetwork),
        )
    }

    fun fromNetwork(source: NWDeliveryOrderInfo): DeliveryOrderInfo {
        return DeliveryOrderInfo(
            deliveryDate = source.deliveryDate.getOrDie("DeliveryOrderInfo.deliveryDate"),
            description = source.description,
            address = source.address.getOrDie("DeliveryOrderInfo.address"),
        )
    }

    fun fromNetwork(source: NWPreorderOrderInfo): PreOrderInfo {
        return PreOrderInfo(
            address = source.address.getOrDie("PreOrderInfo.address"),
        )
    }
}
