/*
 * Outcomes of finishing a web order: checkout parameters, a load failure, or a plain submission
 * without checkout data.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import app.checkout2.CheckParams

sealed class FinishWebOrderState : WebOrderScreenState() {
    class OrderCreated(val checkParams: CheckParams) : FinishWebOrderState()
    class OrderError(val error: Throwable) : FinishWebOrderState()
    object OrderSubmitted : FinishWebOrderState()
}
