/*
 * Wraps and unwraps the data of a create-visit response, handing the inner conversion to
 * CreateVisitDataConverter in both directions.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.CreateVisitResult
import com.redmadrobot.evnovel.model.network.NWCreateVisitData
import com.redmadrobot.evnovel.model.network.NWCreateVisitResult

internal object CreateVisitResultConverter {

    fun fromNetwork(source: NWCreateVisitResult): CreateVisitResult {
        // Data is required here. A round trip does not give back the same value, because the data
        // written back carries no order.
        val data: NWCreateVisitData = getOrDie(source.data, "data")

        return CreateVisitResult(
            data = CreateVisitDataConverter.fromNetwork(data)
        )
    }

    fun toNetwork(source: CreateVisitResult): NWCreateVisitResult {
        return NWCreateVisitResult(
            data = CreateVisitDataConverter.toNetwork(source.data)
        )
    }
}
