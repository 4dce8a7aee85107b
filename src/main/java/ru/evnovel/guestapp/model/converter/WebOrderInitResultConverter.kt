/*
 * Copies the token, cancel URL and web-view URL of a web order start response into
 * WebOrderInitResult, unwrapping each through getOrDie.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.network.web_order.NWWebOrderInitResult
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

object WebOrderInitResultConverter {

    fun fromNetwork(source: NWWebOrderInitResult): WebOrderInitResult = WebOrderInitResult(
        token = source.token.getOrDie("token"),
        cancelUrl = source.cancelUrl.getOrDie("cancelUrl"),
        webOrderUrl = source.webViewUrl.getOrDie("webViewUrl")
    )

}
