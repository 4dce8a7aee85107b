/*
 * Unwraps the data envelope of a web order start response and hands its contents to
 * WebOrderInitResultConverter, so the outer object is unwrapped before the inner one is converted.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.network.web_order.NWWebOrderInitResultData
import ru.evnovel.guestapp.model.web_order.WebOrderInitResultData

object WebOrderInitResultDataConverter {

    fun fromNetwork(source: NWWebOrderInitResultData): WebOrderInitResultData =
        WebOrderInitResultData(
            data = source.data.getOrDie("data").let { WebOrderInitResultConverter.fromNetwork(it) }
        )

}
