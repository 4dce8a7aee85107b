package ru.evnovel.guestapp.repository

import io.reactivex.Single
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

interface WebOrderRepository {

    /**
     * Both the place's id and the section of its web order are needed to start a web order.
     */
    fun initWebOrder(organizationId: String, section: String): Single<WebOrderInitResult>

}
