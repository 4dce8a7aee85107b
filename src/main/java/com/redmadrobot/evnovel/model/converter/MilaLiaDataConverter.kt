/*
 * Converts the data holder that carries an optional order, using OrderConverter in both
 * directions.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.MilaLiaData
import com.redmadrobot.evnovel.model.network.NWMilaLiaData
import ru.evnovel.guestapp.exception.XException
import timber.log.Timber

internal object MilaLiaDataConverter {

    fun fromNetwork(source: NWMilaLiaData): MilaLiaData = MilaLiaData(
        order = source.order?.let {
            try {
                OrderConverter.fromNetwork(it)
            } catch (ex: XException.ConvertException) {
                Timber.d(ex)
                null
            }
        }
    )

    fun toNetwork(source: MilaLiaData): NWMilaLiaData {
        return NWMilaLiaData(
            order = source.order?.let {
                try {
                    OrderConverter.toNetwork(it)
                } catch (ex: XException.ConvertException) {
                    Timber.d(ex)
                    null
                }
            }
        )
    }
}
