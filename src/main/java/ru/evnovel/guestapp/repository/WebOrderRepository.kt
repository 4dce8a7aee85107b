package ru.evnovel.guestapp.repository

import io.reactivex.Single
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

interface WebOrderRepository {

    /**
     * Both the order id and its token are needed to start a web order.
     */
    fun initWebOrder(orderId: String, orderToken: String): Single<WebOrderInitResult>

}
