/*
 * Converts visit creation data between network and app forms. Reading requires visitId and barcode
 * and also reads an optional order. Writing sends only visitId and barcode.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.CreateVisitData
import com.redmadrobot.evnovel.model.network.NWCreateVisitData
import ru.evnovel.guestapp.exception.XException
import timber.log.Timber

internal object CreateVisitDataConverter {

    fun fromNetwork(source: NWCreateVisitData): CreateVisitData = CreateVisitData(
        visitId = getOrDie(source.visitId, "visitId"),
        barcode = getOrDie(source.barcode, "barcode").toInt(),
        order = source.order?.let {
            try {
                MilaLiaOrderConverter.fromNetwork(it)
            } catch (ex: XException.ConvertException) {
                Timber.d(ex)
                null
            }
        }
    )

    fun toNetwork(source: CreateVisitData): NWCreateVisitData {
        return NWCreateVisitData(
            visitId = source.visitId,
            barcode = source.barcode,
        )
    }
}
