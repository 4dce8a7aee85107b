/*
 * Turns a network list response into a MilaLiaListResult holding the visits that converted.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.MilaLiaListResult
import com.redmadrobot.evnovel.model.network.NWMilaLiaListResult
import ru.evnovel.guestapp.exception.XException
import timber.log.Timber

internal object MilaLiaListResultConverter {

    private const val TAG = "ActiveVisitsResultConverter"

    fun fromNetwork(source: NWMilaLiaListResult): MilaLiaListResult {
        // A missing data or visits field gives an empty list. Each visit that throws
        // ConvertException is logged and dropped, so five visits with one bad one give four.
        val visits: List<MilaLia> = source.data?.visits?.map {
            try {
                MilaLiaConverter.fromNetwork(it)
            } catch (ex: XException.ConvertException) {
                Timber.tag(TAG).d(ex)
                null
            }
        }?.filterNotNull() ?: emptyList()

        return MilaLiaListResult(
            visits = visits
        )
    }

}
