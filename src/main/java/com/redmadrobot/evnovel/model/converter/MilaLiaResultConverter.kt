/*
 * Wraps and unwraps the data of a single result, passing both directions to MilaLiaDataConverter.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.MilaLiaResult
import com.redmadrobot.evnovel.model.network.NWMilaLiaResult
import com.redmadrobot.evnovel.model.network.NWMilaLiaData

internal object MilaLiaResultConverter {

    private const val TAG = "MilaLiaResultConverter"

    fun fromNetwork(source: NWMilaLiaResult): MilaLiaResult {
        // data is required here, but its nested order may still come out null (see
        // MilaLiaDataConverter).
        val data: NWMilaLiaData = getOrDie(source.data, "data")

        return MilaLiaResult(
            data = MilaLiaDataConverter.fromNetwork(data)
        )
    }

    /**
     * Inside source.run, data refers to source.data. It goes straight to
     * MilaLiaDataConverter.toNetwork without the getOrDie check that fromNetwork applies.
     */
    fun toNetwork(source: MilaLiaResult): NWMilaLiaResult = source.run {
        NWMilaLiaResult(
            data = MilaLiaDataConverter.toNetwork(data)
        )
    }
}
