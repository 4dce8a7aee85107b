/*
 * Results of starting a web order: the repository result with valid URLs, a localized message for
 * bad URLs, or a request failure.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

sealed class InitWebOrderState : WebOrderScreenState() {
    class InitWebOrderSuccess(val webOrderInitResult: WebOrderInitResult) :
        InitWebOrderState()

    class InitWebOrderUrlError(val message: String) : InitWebOrderState()
    class InitWebOrderError(val error: Throwable) : InitWebOrderState()
}
