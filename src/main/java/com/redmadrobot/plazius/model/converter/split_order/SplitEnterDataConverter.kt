/*
 * Reduces the response from entering a split order to its order id, read through getOrDie.
 */
package com.redmadrobot.plazius.model.converter.split_order

import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitEnterData

object SplitEnterDataConverter {
    fun fromNetwork(source: NWSplitEnterData): String {
        return source.orderId.getOrDie("orderId")
    }
}
